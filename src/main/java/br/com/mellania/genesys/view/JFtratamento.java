/*
 * Builds the treatment-plan window from public final Swing components, using static helpers that
 * create and arrange widgets; no listeners are attached here. A toolbar and a read-only patient
 * line sit above the main tabs. The odontogram tab stacks four toolbars of tooth labels. The form
 * tab nests a second tab pane for procedure entry with its item table, the professional choice and
 * the payment fields, and the search tab holds filters, results and a pager. Apart from the
 * components, the frame keeps only the record id, through getId and setId.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Plano de tratamento do paciente com odontograma: aba 0 odontograma, 1 formulário, 2 pesquisa.
 */
public class JFtratamento extends JFrame {

    private long id;

    public final JTextField jTnomeClienteApresentaNome = somenteLeitura(25);
    public final JTextField jTnomeClienteApresentaTelefone = somenteLeitura(12);

    public final JButton jBatalhoCadastro = new JButton("Novo tratamento");
    public final JButton jBcadastroSalvar = new JButton("Salvar");
    public final JButton jBcadastroExcluir = new JButton("Excluir");
    public final JButton jBatalhoPesquisa = new JButton("Pesquisar");
    public final JButton jBatalhoAprovar = new JButton("Aprovar");
    public final JButton jBatalhoImprimir = new JButton("Imprimir orçamento");

    public final JTabbedPane jTabaPrincipal = new JTabbedPane();
    public final JTabbedPane jTabaSecundaria = new JTabbedPane();
    public final JTabbedPane jTabaTerciaria = new JTabbedPane();

    public final JDateChooser jDprocedimentoData = data();
    /**
     * Teeth use the two-digit FDI numbering, in which the first digit is the quadrant: 1 to 4 are
     * permanent quadrants with teeth 1 to 8, and 5 to 8 are deciduous quadrants with teeth 1 to 5.
     * The last six entries name whole arches.
     */
    public final JComboBox<String> jCtratamentoDentes = new JComboBox<>(new String[]{
        "11", "12", "13", "14", "15", "16", "17", "18",
        "21", "22", "23", "24", "25", "26", "27", "28",
        "31", "32", "33", "34", "35", "36", "37", "38",
        "41", "42", "43", "44", "45", "46", "47", "48",
        "51", "52", "53", "54", "55",
        "61", "62", "63", "64", "65",
        "71", "72", "73", "74", "75",
        "81", "82", "83", "84", "85",
        "Arcada superior permanentes", "Arcada inferior permanentes",
        "Arcada superior e inferior permanentes", "Arcada superior deciduos",
        "Arcada inferior deciduos", "Arcada superior e inferior deciduos"});
    public final JComboBox<String> jCtratamentoFaces = new JComboBox<>(new String[]{
        "Vestibular", "Lingual", "Palatina", "Mesial", "Distal", "Oclusal", "Incisal"});
    /**
     * Starts empty, and no items are added to it anywhere in this class.
     */
    public final JComboBox<String> jCtratamentoProcedimento = new JComboBox<>();
    public final JButton jBrefreshCadastroProcedimento = new JButton("Atualizar");
    public final JButton jBtratamentoAdicionaItem = new JButton("Adicionar");
    public final JButton jBtratamentoRemoveItem = new JButton("Remover");
    public final JButton jBtratamentoLimpaItem = new JButton("Limpar");
    /**
     * Item rows hold tooth, face, service and value; tabela makes them read-only.
     */
    public final JTable jTtratamentoItens = tabela("Dente", "Face", "Serviço", "Valor (R$)");
    public final JTextField jTtratamentoValorTotal = somenteLeitura(12);

    public final JComboBox<String> jCtratamentoColaborador = new JComboBox<>();
    public final JButton jBrefreshCadastroColaborador = new JButton("Atualizar");

    public final JComboBox<String> jCpagamentoForma = new JComboBox<>(new String[]{
        "Dinheiro", "Pix", "Cartão de débito", "Cartão de crédito", "Boleto", "Transferência", "Cheque"});
    public final JTextField jTpagamentoDesconto = new JTextField(10);
    public final JTextArea jTpagamentoObservacao = new JTextArea(5, 50);

    public final JDateChooser jDpesquisaData = data();
    public final JComboBox<String> jCPesquisatratamentoColaborador = new JComboBox<>();
    public final JButton jBPesquisarefreshCadastroColaborador = new JButton("Atualizar");
    public final JComboBox<String> jCpesquisaFinalizado = new JComboBox<>(new String[]{"Todos", "Sim", "Nao"});
    public final JButton jBpesquisa = new JButton("Pesquisar");
    public final JButton jBpesquisaReseta = new JButton("Resetar filtros");
    public final JComboBox<String> jCpaginador = new JComboBox<>();
    public final JButton jBpaginador = new JButton("Abrir");
    public final JTable jTresultados = tabela("Código", "Data", "Subtotal", "Desconto", "Total", "Profissional", "Finalizado");

    /**
     * The four arch bars must be declared before the tooth labels: field initialisers run in
     * source order, and each dente call adds its label to one of these bars, which would still be
     * null if they were declared later.
     */
    public final JToolBar jToolBar2 = arcada();
    public final JToolBar jToolBar3 = arcada();
    public final JToolBar jToolBar4 = arcada();
    public final JToolBar jToolBar5 = arcada();

    /**
     * Declaration order is screen order, because each dente call appends to its bar; the upper
     * permanent bar therefore reads 18 down to 11 and then 21 up to 28, from left to right.
     */
    public final JLabel jCdente18 = dente(jToolBar2, "18"), jCdente17 = dente(jToolBar2, "17"),
            jCdente16 = dente(jToolBar2, "16"), jCdente15 = dente(jToolBar2, "15"),
            jCdente14 = dente(jToolBar2, "14"), jCdente13 = dente(jToolBar2, "13"),
            jCdente12 = dente(jToolBar2, "12"), jCdente11 = dente(jToolBar2, "11"),
            jCdente21 = dente(jToolBar2, "21"), jCdente22 = dente(jToolBar2, "22"),
            jCdente23 = dente(jToolBar2, "23"), jCdente24 = dente(jToolBar2, "24"),
            jCdente25 = dente(jToolBar2, "25"), jCdente26 = dente(jToolBar2, "26"),
            jCdente27 = dente(jToolBar2, "27"), jCdente28 = dente(jToolBar2, "28");
    public final JLabel jCdente48 = dente(jToolBar3, "48"), jCdente47 = dente(jToolBar3, "47"),
            jCdente46 = dente(jToolBar3, "46"), jCdente45 = dente(jToolBar3, "45"),
            jCdente44 = dente(jToolBar3, "44"), jCdente43 = dente(jToolBar3, "43"),
            jCdente42 = dente(jToolBar3, "42"), jCdente41 = dente(jToolBar3, "41"),
            jCdente31 = dente(jToolBar3, "31"), jCdente32 = dente(jToolBar3, "32"),
            jCdente33 = dente(jToolBar3, "33"), jCdente34 = dente(jToolBar3, "34"),
            jCdente35 = dente(jToolBar3, "35"), jCdente36 = dente(jToolBar3, "36"),
            jCdente37 = dente(jToolBar3, "37"), jCdente38 = dente(jToolBar3, "38");
    /**
     * Deciduous bars hold five teeth per quadrant: 55 to 51 then 61 to 65 here, and 85 to 81 then
     * 71 to 75 in the lower bar.
     */
    public final JLabel jCdente55 = dente(jToolBar4, "55"), jCdente54 = dente(jToolBar4, "54"),
            jCdente53 = dente(jToolBar4, "53"), jCdente52 = dente(jToolBar4, "52"),
            jCdente51 = dente(jToolBar4, "51"), jCdente61 = dente(jToolBar4, "61"),
            jCdente62 = dente(jToolBar4, "62"), jCdente63 = dente(jToolBar4, "63"),
            jCdente64 = dente(jToolBar4, "64"), jCdente65 = dente(jToolBar4, "65");
    public final JLabel jCdente85 = dente(jToolBar5, "85"), jCdente84 = dente(jToolBar5, "84"),
            jCdente83 = dente(jToolBar5, "83"), jCdente82 = dente(jToolBar5, "82"),
            jCdente81 = dente(jToolBar5, "81"), jCdente71 = dente(jToolBar5, "71"),
            jCdente72 = dente(jToolBar5, "72"), jCdente73 = dente(jToolBar5, "73"),
            jCdente74 = dente(jToolBar5, "74"), jCdente75 = dente(jToolBar5, "75");

    public JFtratamento() {
        setTitle("Tratamento - Genesys Clinic");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JToolBar acoes = new JToolBar();
        acoes.setFloatable(false);
        // The order of this array is the left-to-right order of the action buttons.
        for (JButton botao : new JButton[]{jBatalhoCadastro, jBcadastroSalvar, jBcadastroExcluir,
            jBatalhoPesquisa, jBatalhoAprovar, jBatalhoImprimir}) {
            acoes.add(botao);
        }
        JPanel topo = new JPanel(new BorderLayout());
        topo.add(acoes, BorderLayout.NORTH);
        topo.add(linha("Paciente:", jTnomeClienteApresentaNome, "Telefone:", jTnomeClienteApresentaTelefone), BorderLayout.SOUTH);

        // A 4×1 GridLayout gives the four arch rows the same height.
        JPanel odontograma = new JPanel(new GridLayout(4, 1));
        odontograma.add(titulo(jToolBar2, "Permanentes superiores"));
        odontograma.add(titulo(jToolBar3, "Permanentes inferiores"));
        odontograma.add(titulo(jToolBar4, "Decíduos superiores"));
        odontograma.add(titulo(jToolBar5, "Decíduos inferiores"));
        JPanel abaOdontograma = new JPanel(new BorderLayout());
        abaOdontograma.add(odontograma, BorderLayout.NORTH);

        JPanel procedimentos = new JPanel(new BorderLayout());
        // Lays out three equal rows: the date; then tooth, face and procedure with its refresh
        // button; then the add, remove and clear buttons.
        JPanel campos = new JPanel(new GridLayout(3, 1));
        campos.add(linha("Data:", jDprocedimentoData));
        campos.add(linha("Dente:", jCtratamentoDentes, "Face:", jCtratamentoFaces,
                "Procedimento:", jCtratamentoProcedimento, jBrefreshCadastroProcedimento));
        campos.add(linha(jBtratamentoAdicionaItem, jBtratamentoRemoveItem, jBtratamentoLimpaItem));
        procedimentos.add(campos, BorderLayout.NORTH);
        // The item table sits in a one-tab inner pane that fills the centre, between the entry
        // rows and the total.
        jTabaTerciaria.addTab("Itens", new JScrollPane(jTtratamentoItens));
        procedimentos.add(jTabaTerciaria, BorderLayout.CENTER);
        procedimentos.add(linha("Valor total R$:", jTtratamentoValorTotal), BorderLayout.SOUTH);

        jTabaSecundaria.addTab("Procedimentos", procedimentos);
        // topoDe pins the single professional row to the top of its tab at its preferred height
        // instead of letting it fill the tab.
        jTabaSecundaria.addTab("Profissional", topoDe(linha("Profissional:", jCtratamentoColaborador, jBrefreshCadastroColaborador)));
        JPanel pagamento = new JPanel(new GridLayout(3, 1));
        pagamento.add(linha("Forma de pagamento:", jCpagamentoForma));
        pagamento.add(linha("Desconto R$:", jTpagamentoDesconto));
        pagamento.add(linha("Observação:", new JScrollPane(jTpagamentoObservacao)));
        jTabaSecundaria.addTab("Pagamento", topoDe(pagamento));

        JPanel pesquisa = new JPanel(new BorderLayout());
        pesquisa.add(linha("Data:", jDpesquisaData, "Profissional:", jCPesquisatratamentoColaborador,
                jBPesquisarefreshCadastroColaborador, "Finalizado:", jCpesquisaFinalizado, jBpesquisa, jBpesquisaReseta), BorderLayout.NORTH);
        pesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        pesquisa.add(linha("Página:", jCpaginador, jBpaginador), BorderLayout.SOUTH);

        jTabaPrincipal.addTab("Odontograma", abaOdontograma);
        jTabaPrincipal.addTab("Formulário", jTabaSecundaria);
        jTabaPrincipal.addTab("Pesquisa", pesquisa);

        // Breaks long observation lines at the area's edge, mid-word, because word wrap style is
        // not set.
        jTpagamentoObservacao.setLineWrap(true);
        // Fixed preferred sizes matter because FlowLayout rows use them; these combos keep a set
        // width whether they are empty or hold long entries such as the whole-arch names.
        jCtratamentoColaborador.setPreferredSize(new Dimension(250, 25));
        jCPesquisatratamentoColaborador.setPreferredSize(new Dimension(250, 25));
        jCtratamentoProcedimento.setPreferredSize(new Dimension(380, 25));
        jCtratamentoDentes.setPreferredSize(new Dimension(260, 25));
        jCpaginador.setPreferredSize(new Dimension(70, 25));

        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(jTabaPrincipal, BorderLayout.CENTER);
        // Centring uses the window's size, so setLocationRelativeTo has to follow setSize.
        setSize(1100, 650);
        setLocationRelativeTo(null);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private static JTextField somenteLeitura(int colunas) {
        JTextField campo = new JTextField(colunas);
        campo.setEditable(false);
        return campo;
    }

    /**
     * Uses the dd/MM/yyyy format, the same as the other screens' choosers, at a size of 130×25.
     */
    private static JDateChooser data() {
        JDateChooser data = new JDateChooser();
        data.setDateFormatString("dd/MM/yyyy");
        data.setPreferredSize(new Dimension(130, 25));
        return data;
    }

    /**
     * Package-private so that JFtratamentoPesquisa builds its results table the same way: an empty
     * model with the given headers in which every cell refuses editing.
     */
    static JTable tabela(String... colunas) {
        return new JTable(new DefaultTableModel(new Object[][]{}, colunas) {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        });
    }

    /** A row of labels (given as text) and components, left aligned. */
    static JPanel linha(Object... itens) {
        JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Object item : itens) {
            // Strings become JLabels, and anything else is cast to Component, so passing any other
            // type throws ClassCastException; linha("Data:", chooser), for example, gives a label
            // followed by the chooser.
            painel.add(item instanceof String ? new JLabel((String) item) : (Component) item);
        }
        return painel;
    }

    private static JPanel topoDe(JComponent componente) {
        // A component in NORTH of a BorderLayout keeps its preferred height at the top of the tab
        // instead of filling it.
        JPanel painel = new JPanel(new BorderLayout());
        painel.add(componente, BorderLayout.NORTH);
        return painel;
    }

    private static JToolBar arcada() {
        // A non-floatable bar cannot be dragged out of the window.
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        return barra;
    }

    private static JPanel titulo(JToolBar barra, String texto) {
        JPanel painel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        painel.setBorder(BorderFactory.createTitledBorder(texto));
        painel.add(barra);
        return painel;
    }

    /** A tooth of the odontogram: only its background colour changes. */
    private static JLabel dente(JToolBar barra, String numero) {
        JLabel dente = new JLabel(numero, SwingConstants.CENTER);
        // A JLabel paints its background only when it is opaque, so without this the colour set
        // below would not show.
        dente.setOpaque(true);
        dente.setBackground(Color.decode("#eeeeee"));
        dente.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        // Preferred, minimum and maximum size all share 40×40, so the toolbar lays out each tooth
        // as a fixed square.
        Dimension tamanho = new Dimension(40, 40);
        dente.setPreferredSize(tamanho);
        dente.setMinimumSize(tamanho);
        dente.setMaximumSize(tamanho);
        // The label is added to the bar as a side effect, so the order of the calls decides the
        // order of the teeth on screen.
        barra.add(dente);
        return dente;
    }
}
