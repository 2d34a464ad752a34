/*
 * Lays out the cautela window as two equal halves. The left half is a search panel with a two-tab
 * filter, shared search buttons, a read-only result table and a page selector. The right half
 * shows the open cautela's number, its item table, a note area and four action buttons. Both
 * tables start from JFbaixaInicia.modelo. No listeners are attached here; all actions work once
 * wired to these public fields.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Cautelas (items lent to a collaborator): search on the left, the open cautela on the right.
 */
public class JFcautela extends JFrame {

    /** Tab 0 searches by code, tab 1 by status and exit date. */
    public JTabbedPane jTabaPesquisa = new JTabbedPane();
    public JTextField jTpesquisaCodigo = new JTextField(8);
    /**
     * The first entry means no status filter; the other two are the status values that also appear
     * in the result column.
     */
    public JComboBox<String> jCpesquisaStatus = new JComboBox<>(new String[]{"Todos", "PENDENTE", "DEVOLVIDO"});
    public JDateChooser jDpesquisaDataSaida = new JDateChooser();
    /**
     * This button sits below the tab pane and serves both tabs, so only the selected tab shows
     * which filter set applies.
     */
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Limpar");

    /** Columns: 0 id (Long), 1 exit date, 2 return date, 3 collaborator, 4 status. */
    public JTable jTresultados = new JTable(JFbaixaInicia.modelo("Código", "Saída", "Retorno", "Colaborador", "Status"));
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Ir");

    /**
     * Shows 0000 until its text is set for a loaded cautela.
     */
    public JLabel jLnumeroCautela = new JLabel("0000");
    /** Its model is replaced when a cautela is opened: item, quantity, returned (editable). */
    public JTable jTitensSelecionados = new JTable(JFbaixaInicia.modelo("ITEM", "QTDE", "DEVOLVIDO"));
    public JTextArea jThistorico = new JTextArea(5, 30);
    public JButton jBsalvaHistorico = new JButton("Salvar histórico");
    public JButton jBconfirmaDevolucao = new JButton("Confirmar devolução");
    public JButton jBexclui = new JButton("Excluir");
    public JButton jBimprime = new JButton("Imprimir");

    public JFcautela() {
        setTitle("Cautelas");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Panel for tab 0: the code filter only.
        JPanel porCodigo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        porCodigo.add(new JLabel("Código"));
        porCodigo.add(jTpesquisaCodigo);
        jDpesquisaDataSaida.setDateFormatString("dd/MM/yyyy");
        jDpesquisaDataSaida.setPreferredSize(new Dimension(120, 24));
        // Panel for tab 1: status plus exit date.
        JPanel porStatus = new JPanel(new FlowLayout(FlowLayout.LEFT));
        porStatus.add(new JLabel("Status"));
        porStatus.add(jCpesquisaStatus);
        porStatus.add(new JLabel("Data de saída"));
        porStatus.add(jDpesquisaDataSaida);
        jTabaPesquisa.addTab("Código", porCodigo);
        jTabaPesquisa.addTab("Status e data", porStatus);

        JPanel botoesPesquisa = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoesPesquisa.add(jBpesquisa);
        botoesPesquisa.add(jBpesquisaReseta);
        // Tabs go in the center and the buttons below them, so the buttons stay visible whichever
        // tab is shown.
        JPanel filtros = new JPanel(new BorderLayout());
        filtros.add(jTabaPesquisa, BorderLayout.CENTER);
        filtros.add(botoesPesquisa, BorderLayout.SOUTH);

        JPanel paginas = new JPanel(new FlowLayout(FlowLayout.LEFT));
        paginas.add(new JLabel("Página"));
        paginas.add(jCpaginador);
        paginas.add(jBpaginador);

        jTresultados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel pesquisa = new JPanel(new BorderLayout());
        pesquisa.setBorder(BorderFactory.createTitledBorder("Pesquisa"));
        pesquisa.add(filtros, BorderLayout.NORTH);
        pesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        pesquisa.add(paginas, BorderLayout.SOUTH);

        JPanel numero = new JPanel(new FlowLayout(FlowLayout.LEFT));
        numero.add(new JLabel("Cautela nº"));
        numero.add(jLnumeroCautela);
        JPanel historico = new JPanel(new BorderLayout());
        historico.add(new JLabel("Histórico"), BorderLayout.NORTH);
        historico.add(new JScrollPane(jThistorico), BorderLayout.CENTER);
        // A 2x2 grid of equal-sized buttons: save note and confirm return on the first row, delete
        // and print on the second.
        JPanel botoes = new JPanel(new GridLayout(2, 2, 4, 4));
        botoes.add(jBsalvaHistorico);
        botoes.add(jBconfirmaDevolucao);
        botoes.add(jBexclui);
        botoes.add(jBimprime);
        // The note area and the buttons share the SOUTH of the cautela panel, so the item table in
        // the center gets the spare height.
        JPanel rodape = new JPanel(new BorderLayout());
        rodape.add(historico, BorderLayout.CENTER);
        rodape.add(botoes, BorderLayout.SOUTH);

        JPanel cadastro = new JPanel(new BorderLayout());
        cadastro.setBorder(BorderFactory.createTitledBorder("Cautela"));
        cadastro.add(numero, BorderLayout.NORTH);
        cadastro.add(new JScrollPane(jTitensSelecionados), BorderLayout.CENTER);
        cadastro.add(rodape, BorderLayout.SOUTH);

        // A 1x2 grid gives search the left half and the cautela the right half.
        JPanel centro = new JPanel(new GridLayout(1, 2));
        centro.add(pesquisa);
        centro.add(cadastro);
        add(centro);
        setSize(1024, 600);
        setLocationRelativeTo(null);
    }
}
