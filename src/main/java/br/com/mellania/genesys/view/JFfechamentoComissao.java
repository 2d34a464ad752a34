/*
 * Builds the commission-closing window: a row of filters (professional, status, date range) with
 * search and reset, a row of action buttons, a results table and a footer with a pager and a total
 * label. The controls are public final, so outside code reads the filters, fills the table and the
 * total, and reacts to the buttons. The table model lets the user edit only the last column, the
 * one used to mark rows.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fechamento de comissões: as comissões pendentes marcadas na última coluna viram contas a pagar.
 */
public class JFfechamentoComissao extends JFrame {

    public final JComboBox<String> jCpesquisaColaborador = new JComboBox<>();
    public final JComboBox<String> jCpesquisaStatus = new JComboBox<>(new String[]{"Todos", "PENDENTE", "FECHADA", "PAGA"});
    public final JDateChooser jDpesquisaInicio = new JDateChooser();
    public final JDateChooser jDpesquisaFim = new JDateChooser();
    public final JButton jBpesquisa = new JButton("Pesquisar");
    public final JButton jBpesquisaReseta = new JButton("Resetar filtros");
    public final JButton jBatalhoRegras = new JButton("Regras");
    public final JButton jBexcluir = new JButton("Excluir comissão");
    public final JButton jBgerar = new JButton("Fechar selecionadas");
    public final JComboBox<String> jCpaginador = new JComboBox<>();
    public final JButton jBpaginador = new JButton("Abrir");
    public final JLabel jLtotal = new JLabel();
    /**
     * The model starts with zero rows and nine columns, 0 through 8, in the order given here.
     */
    public final JTable jTresultados = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
        "Código", "Data", "Profissional", "Serviço", "Base (R$)", "Regra", "Comissão (R$)", "Status", "Fechar"}) {
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            // Only index 8, the "Fechar" column, is editable; if a column is inserted or removed
            // before it, this index must move with it.
            return coluna == 8;
        }
    });

    public JFfechamentoComissao() {
        setTitle("Fechamento de comissões - Genesys Clinic");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        for (JDateChooser data : new JDateChooser[]{jDpesquisaInicio, jDpesquisaFim}) {
            // Both date pickers share the dd/MM/yyyy format and a 130-pixel width, so the start
            // and end fields look the same.
            data.setDateFormatString("dd/MM/yyyy");
            data.setPreferredSize(new Dimension(130, 25));
        }
        jCpesquisaColaborador.setPreferredSize(new Dimension(250, 25));
        jCpaginador.setPreferredSize(new Dimension(70, 25));

        JPanel filtros = new JPanel(new GridLayout(2, 1));
        filtros.add(JFtratamento.linha("Profissional:", jCpesquisaColaborador, "Status:", jCpesquisaStatus,
                "De:", jDpesquisaInicio, "Até:", jDpesquisaFim, jBpesquisa, jBpesquisaReseta));
        // The second filter row holds the actions, so they stay visible above the table whatever
        // the filters are.
        filtros.add(JFtratamento.linha(jBgerar, jBexcluir, jBatalhoRegras));

        JPanel rodape = new JPanel(new BorderLayout());
        // The pager sits at WEST and the total at EAST, so the two stay at opposite ends of the
        // footer as the window is resized.
        rodape.add(JFtratamento.linha("Página:", jCpaginador, jBpaginador), BorderLayout.WEST);
        rodape.add(JFtratamento.linha("Total R$:", jLtotal), BorderLayout.EAST);

        getContentPane().add(filtros, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(1100, 600);
        setLocationRelativeTo(null);
    }
}
