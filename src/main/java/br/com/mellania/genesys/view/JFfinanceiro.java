/*
 * Builds the finance window: a menu bar with OFX, report and notification menus, a toolbar, and
 * three main tabs. The layouts come from four static helpers: linha places a label and a field on
 * one GridBagLayout row, fila lays components out left to right, rotulado wraps a table in a
 * titled scroll pane, and tabela makes six-column read-only tables. The search tab has filters on
 * top, a nested tabbed pane in the middle and a pager with a balance label at the bottom. The
 * frame only builds components and stores an id; it registers no listeners.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

/**
 * Finance window: the chart (tab 0), the entry form (tab 1) and the search (tab 2), whose results
 * tab 0 lists the entries and tab 1 the OFX reconciliation. Its components are wired by
 * FinanceiroController and FinanceiroEventos.
 */
public class JFfinanceiro extends JFrame {

    /**
     * Defaults to 0; the frame only stores it through getId and setId.
     */
    private long id;

    public JTabbedPane jTabaPrincipal = new JTabbedPane();
    /**
     * Nested inside the "Pesquisa" tab of jTabaPrincipal, not a second top-level pane.
     */
    public JTabbedPane jTabaPesquisa = new JTabbedPane();

    public JButton jBatalhoCadastro = new JButton("Novo");
    public JButton jBcadastroSalvar = new JButton("Salvar");
    public JButton jBcadastroExcluir = new JButton("Excluir");
    public JButton jBatalhoPesquisa = new JButton("Pesquisar");

    public JDateChooser jDcadastroData = new JDateChooser();
    public JTextField jTcadastroValor = new JTextField(12);
    public JTextField jTcadastroDescricao = new JTextField(40);
    public JComboBox<String> jCcadastroCentroCusto = new JComboBox<>();
    public JComboBox<String> jCcadastroCarteira = new JComboBox<>();
    /**
     * Created from an array, so "Dinheiro" is selected until something else is chosen.
     */
    public JComboBox<String> jCcadastroFormaPagamento = new JComboBox<>(new String[]{
        "Dinheiro", "Pix", "Cartão de débito", "Cartão de crédito", "Boleto", "Transferência", "Cheque"});
    public JCheckBox jCcadastroPago = new JCheckBox("Pago");
    /**
     * Starts at 1 with a step of 1, and the arrows stop at 1 and 360, so the installment count
     * cannot be stepped to 0 or past 360.
     */
    public JSpinner jScadastroParcelas = new JSpinner(new SpinnerNumberModel(1, 1, 360, 1));

    public JDateChooser jDpesquisaDataInicio = new JDateChooser();
    public JDateChooser jDPesquisaDataFim = new JDateChooser();
    public JCheckBox jCpesquisaDataAnterior = new JCheckBox("Data anterior");
    /**
     * The empty first entry is the starting selection, so a fresh search has neither "Sim" nor
     * "Nao" chosen; jCpesquisaIsDespesa works the same way.
     */
    public JComboBox<String> jCpesquisaPago = new JComboBox<>(new String[]{"", "Sim", "Nao"});
    public JComboBox<String> jCpesquisaIsDespesa = new JComboBox<>(new String[]{"", "Pagar", "Receber"});
    public JComboBox<String> jCpesquisaCentroCusto = new JComboBox<>();
    public JComboBox<String> jCpesquisaCarteira = new JComboBox<>();
    public JCheckBox jCpesquisaDecrescente = new JCheckBox("Mais recentes primeiro");
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Limpar");
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Abrir");
    public JLabel jLsaldo = new JLabel();

    /**
     * All three tables share the first five columns; only the last header differs, "Centro de
     * custo" for the results and "Carteira" for both reconciliation tables.
     */
    public JTable jTresultados = tabela("Centro de custo");
    public JTable jTresultadosConciliarOFX = tabela("Carteira");
    public JTable jTresultadosConciliarLancamentos = tabela("Carteira");
    public JButton jBconciliarOFX = new JButton("Conciliar");
    /**
     * Left empty here, with a BorderLayout, so content added later can fill the whole first tab.
     */
    public JPanel jPainelGrafico = new JPanel(new BorderLayout());

    public JMenuItem jMIimportarOFX = new JMenuItem("Importar arquivo OFX");
    public JMenuItem jMImarcarTodosComoPagos = new JMenuItem("Marcar todos como pagos");
    public JMenuItem jMImarcarSomenteOFXComoPagos = new JMenuItem("Marcar OFX como pagos");
    public JMenuItem jMImarcarSomenteOFXComoNaoPagos = new JMenuItem("Marcar OFX como não pagos");
    public JMenuItem jMImarcarSomenteEntradasOFXComoPagas = new JMenuItem("Marcar entradas OFX como pagas");
    public JMenuItem jMImarcarSomenteSaidasOFXComoPagas = new JMenuItem("Marcar saídas OFX como pagas");
    public JMenuItem jMImarcarSomenteEntradasOFXComoNaoPagas = new JMenuItem("Marcar entradas OFX como não pagas");
    public JMenuItem jMImarcarSomenteSaidasOFXComoNaoPagas = new JMenuItem("Marcar saídas OFX como não pagas");
    public JMenuItem jMImarcarTodosComoConciliados = new JMenuItem("Marcar lançamentos como conciliados");
    public JMenuItem jMIrelatorioDetalhado = new JMenuItem("Extrato detalhado (PDF)");
    public JMenuItem jMIrelatorioAgrupado = new JMenuItem("Agrupado por centro de custo (PDF)");
    public JMenuItem jMIrelatorioExcel = new JMenuItem("Movimentação (Excel)");
    public JMenuItem jMIrelatorioDRE = new JMenuItem("DRE (Excel)");
    /**
     * Public, unlike the other menus, which are local variables in the constructor, so outside
     * code can reach this menu and its items.
     */
    public JMenu jMnotificacoes = new JMenu("Notificações");
    public JMenuItem jMfinanceiroPagar = new JMenuItem("Pagar");
    public JMenuItem jMfinanceiroReceber = new JMenuItem("Receber");

    public JFfinanceiro() {
        setTitle("Financeiro");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JMenuBar jMenuBar = new JMenuBar();
        JMenu jMofx = new JMenu("OFX");
        jMofx.add(jMIimportarOFX);
        jMofx.addSeparator();
        // The eight marking items are added in this order under the import item and a separator;
        // the menu order is the array order.
        for (JMenuItem item : new JMenuItem[]{jMImarcarTodosComoPagos, jMImarcarSomenteOFXComoPagos,
            jMImarcarSomenteOFXComoNaoPagos, jMImarcarSomenteEntradasOFXComoPagas, jMImarcarSomenteSaidasOFXComoPagas,
            jMImarcarSomenteEntradasOFXComoNaoPagas, jMImarcarSomenteSaidasOFXComoNaoPagas, jMImarcarTodosComoConciliados}) {
            jMofx.add(item);
        }
        JMenu jMrelatorios = new JMenu("Relatórios");
        jMrelatorios.add(jMIrelatorioDetalhado);
        jMrelatorios.add(jMIrelatorioAgrupado);
        jMrelatorios.add(jMIrelatorioExcel);
        jMrelatorios.add(jMIrelatorioDRE);
        jMnotificacoes.add(jMfinanceiroPagar);
        jMnotificacoes.add(jMfinanceiroReceber);
        jMenuBar.add(jMofx);
        jMenuBar.add(jMrelatorios);
        jMenuBar.add(jMnotificacoes);
        setJMenuBar(jMenuBar);

        JToolBar jToolBar = new JToolBar();
        jToolBar.setFloatable(false);
        jToolBar.add(jBatalhoCadastro);
        jToolBar.add(jBcadastroSalvar);
        jToolBar.add(jBcadastroExcluir);
        jToolBar.add(jBatalhoPesquisa);

        // Each call passes its own row index, 0 to 7; reusing an index would put two label-field
        // pairs in the same grid row.
        JPanel jPcadastro = new JPanel(new GridBagLayout());
        linha(jPcadastro, 0, "Vencimento", jDcadastroData);
        linha(jPcadastro, 1, "Valor", jTcadastroValor);
        linha(jPcadastro, 2, "Descrição", jTcadastroDescricao);
        linha(jPcadastro, 3, "Centro de custo", jCcadastroCentroCusto);
        linha(jPcadastro, 4, "Carteira", jCcadastroCarteira);
        linha(jPcadastro, 5, "Forma de pagamento", jCcadastroFormaPagamento);
        linha(jPcadastro, 6, "Parcelas", jScadastroParcelas);
        // The empty label fills the label column so the checkbox lines up with the fields above
        // it.
        linha(jPcadastro, 7, "", jCcadastroPago);
        JPanel jPcadastroTopo = new JPanel(new BorderLayout());
        jPcadastroTopo.add(jPcadastro, BorderLayout.NORTH);

        jDpesquisaDataInicio.setPreferredSize(new Dimension(130, 26));
        jDPesquisaDataFim.setPreferredSize(new Dimension(130, 26));
        // The prototype sizes the pager for four characters, whatever page numbers it holds.
        jCpaginador.setPrototypeDisplayValue("0000");
        // Three equal-height filter rows: dates, the combo filters, then ordering and the buttons.
        JPanel jPfiltros = new JPanel(new GridLayout(3, 1));
        jPfiltros.add(fila(new JLabel("Data inicial"), jDpesquisaDataInicio, new JLabel("Data final"), jDPesquisaDataFim,
                jCpesquisaDataAnterior));
        jPfiltros.add(fila(new JLabel("Pago"), jCpesquisaPago, new JLabel("Tipo"), jCpesquisaIsDespesa,
                new JLabel("Centro de custo"), jCpesquisaCentroCusto, new JLabel("Carteira"), jCpesquisaCarteira));
        jPfiltros.add(fila(jCpesquisaDecrescente, jBpesquisa, jBpesquisaReseta));

        JPanel jPconciliar = new JPanel(new GridLayout(1, 2));
        jPconciliar.add(rotulado("Importados do OFX", jTresultadosConciliarOFX));
        jPconciliar.add(rotulado("Lançamentos", jTresultadosConciliarLancamentos));
        JPanel jPconciliacao = new JPanel(new BorderLayout());
        jPconciliacao.add(jPconciliar, BorderLayout.CENTER);
        jPconciliacao.add(fila(jBconciliarOFX), BorderLayout.SOUTH);
        // Starts disabled; nothing in this class enables it again.
        jBconciliarOFX.setEnabled(false);
        // Tab index 0 holds the entries and index 1 the OFX reconciliation pair.
        jTabaPesquisa.addTab("Resultados", new JScrollPane(jTresultados));
        jTabaPesquisa.addTab("Conciliação OFX", jPconciliacao);

        JPanel jPpesquisa = new JPanel(new BorderLayout());
        jPpesquisa.add(jPfiltros, BorderLayout.NORTH);
        jPpesquisa.add(jTabaPesquisa, BorderLayout.CENTER);
        // The leading spaces in "   Saldo:" separate the balance from the pager controls in the
        // same flow row.
        jPpesquisa.add(fila(new JLabel("Página"), jCpaginador, jBpaginador, new JLabel("   Saldo:"), jLsaldo), BorderLayout.SOUTH);

        // Added in this order, so index 0 is the chart, 1 the form and 2 the search.
        jTabaPrincipal.addTab("Painel", jPainelGrafico);
        jTabaPrincipal.addTab("Cadastro", jPcadastroTopo);
        jTabaPrincipal.addTab("Pesquisa", jPpesquisa);

        getContentPane().add(jToolBar, BorderLayout.NORTH);
        getContentPane().add(jTabaPrincipal, BorderLayout.CENTER);
        setSize(1100, 650);
        setLocationRelativeTo(null);
    }

    /** Columns as FinanceiroPesquisa fills them: id (Long), due date, income, expense, description, last. */
    private static JTable tabela(String ultimaColuna) {
        // The model starts with zero rows; rows are added later by whoever fills the table.
        return new JTable(new DefaultTableModel(new Object[]{"Código", "Vencimento", "Entrada", "Saída", "Descrição", ultimaColuna}, 0) {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                // Every cell is read-only whatever its column, so users cannot type into these
                // tables.
                return false;
            }
        });
    }

    /**
     * gridx is left at RELATIVE, so the label takes the next cell on row y and the field the cell
     * after it. fill and weightx are set only after the label is added, so the label keeps its
     * natural width while the field stretches across the extra space.
     */
    private static void linha(JPanel painel, int y, String rotulo, Component campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        // 4 pixels above and below, 8 left and right, around both the label and the field.
        c.insets = new Insets(4, 8, 4, 8);
        c.anchor = GridBagConstraints.WEST;
        painel.add(new JLabel(rotulo), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        painel.add(campo, c);
    }

    /**
     * An empty argument list gives an empty left-aligned panel.
     */
    private static JPanel fila(Component... componentes) {
        JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component componente : componentes) {
            painel.add(componente);
        }
        return painel;
    }

    private static JScrollPane rotulado(String titulo, JTable tabela) {
        JScrollPane jScrollPane = new JScrollPane(tabela);
        // The titled border replaces the scroll pane's default border and labels the table it
        // wraps.
        jScrollPane.setBorder(BorderFactory.createTitledBorder(titulo));
        return jScrollPane;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
