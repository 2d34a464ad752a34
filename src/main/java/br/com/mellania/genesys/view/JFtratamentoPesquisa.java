/*
 * Builds a search-only window for treatments, reusing tabela and linha from JFtratamento so that
 * its table and rows match that screen. Two filter rows sit above a read-only results table and a
 * pager row, all inside a pane with a single tab. The frame has no listeners and no state beyond
 * its public components.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Pesquisa avançada de tratamentos de todos os pacientes; o duplo clique abre o tratamento.
 */
public class JFtratamentoPesquisa extends JFrame {

    public final JTabbedPane jTabaPesquisa = new JTabbedPane();
    public final JDateChooser jDpesquisaDataInicio = new JDateChooser();
    public final JDateChooser jDPesquisaDataFim = new JDateChooser();
    public final JComboBox<String> jCPesquisaTratamentoDentista = new JComboBox<>();
    public final JButton jBPesquisaRefreshDentista = new JButton("Atualizar");
    public final JComboBox<String> jCPesquisaTratamentoCliente = new JComboBox<>();
    public final JButton jBPesquisaRefreshCliente = new JButton("Atualizar");
    public final JComboBox<String> jCpesquisaFinalizado = new JComboBox<>(new String[]{"Todos", "Sim", "Nao"});
    public final JButton jBpesquisa = new JButton("Pesquisar");
    public final JButton jBpesquisaReseta = new JButton("Resetar filtros");
    public final JComboBox<String> jCpaginador = new JComboBox<>();
    public final JButton jBpaginador = new JButton("Abrir");
    public final JTable jTresultados = JFtratamento.tabela("Código", "Data", "Profissional", "Paciente", "Total (R$)", "Finalizado");

    public JFtratamentoPesquisa() {
        setTitle("Pesquisa de tratamentos - Genesys Clinic");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Both ends of the date range get the same dd/MM/yyyy format and 130×25 size as the
        // choosers on the treatment screen.
        for (JDateChooser data : new JDateChooser[]{jDpesquisaDataInicio, jDPesquisaDataFim}) {
            data.setDateFormatString("dd/MM/yyyy");
            data.setPreferredSize(new Dimension(130, 25));
        }
        // These three combos start empty, and a fixed preferred width keeps the FlowLayout rows
        // from shrinking them to their empty size.
        jCPesquisaTratamentoDentista.setPreferredSize(new Dimension(250, 25));
        jCPesquisaTratamentoCliente.setPreferredSize(new Dimension(250, 25));
        jCpaginador.setPreferredSize(new Dimension(70, 25));

        // The upper row holds the date range and the Finalizado choice, and the lower row holds
        // the professional and patient combos with their refresh buttons and the search and reset
        // buttons.
        JPanel filtros = new JPanel(new BorderLayout());
        filtros.add(JFtratamento.linha("Data inicial:", jDpesquisaDataInicio, "Data final:", jDPesquisaDataFim,
                "Finalizado:", jCpesquisaFinalizado), BorderLayout.NORTH);
        filtros.add(JFtratamento.linha("Profissional:", jCPesquisaTratamentoDentista, jBPesquisaRefreshDentista,
                "Paciente:", jCPesquisaTratamentoCliente, jBPesquisaRefreshCliente, jBpesquisa, jBpesquisaReseta), BorderLayout.SOUTH);

        JPanel pesquisa = new JPanel(new BorderLayout());
        pesquisa.add(filtros, BorderLayout.NORTH);
        // In CENTER the results take the space left between the filters and the pager.
        pesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        pesquisa.add(JFtratamento.linha("Página:", jCpaginador, jBpaginador), BorderLayout.SOUTH);
        jTabaPesquisa.addTab("Pesquisa", pesquisa);

        // The tab pane goes in the centre of the content pane, the only region this frame uses.
        getContentPane().add(jTabaPesquisa, BorderLayout.CENTER);
        setSize(1100, 650);
        setLocationRelativeTo(null);
    }
}
