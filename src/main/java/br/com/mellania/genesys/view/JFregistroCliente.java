/*
 * Builds the frame that the per-client screens share, plus small static factories for buttons,
 * date choosers and text areas. The constructor lays out a toolbar with a read-only patient line
 * above it and a left-side tab pane. A subclass then calls addCampo to append labelled rows to
 * jPformulario, adds filters to jPfiltro and adds buttons to jToolBar1. Besides the components,
 * the frame keeps only the record id, the client id and the count of form rows used.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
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
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Frame shared by the per-client record screens (atestado, evolução, receita, exame): toolbar,
 * the open client's name and phone, the form tab (0) and the search tab (1) with its pager. Each
 * screen adds its own form fields, search filters and toolbar buttons.
 */
public abstract class JFregistroCliente extends JFrame {

    private long id;
    private long idCliente;

    public JToolBar jToolBar1 = new JToolBar();
    public JButton jBatalhoCadastro = botao("Novo cadastro", "adicionar32x");
    public JButton jBcadastroSalvar = botao("Salvar", "salvar32x");
    public JButton jBcadastroExcluir = botao("Excluir", "remove-item32x");
    public JButton jBatalhoPesquisa = botao("Pesquisar", "pesquisa32x");
    public JTextField jTnomeClienteApresentaNome = new JTextField(30);
    public JTextField jTnomeClienteApresentaTelefone = new JTextField(14);
    public JTabbedPane jTabaPrincipal = new JTabbedPane(SwingConstants.LEFT);
    public JTable jTresultados = new JTable();
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Abrir");
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Resetar filtros");
    protected JPanel jPformulario = new JPanel(new GridBagLayout());
    protected JPanel jPfiltro = new JPanel(new FlowLayout(FlowLayout.LEFT));
    /**
     * Holds the next free form row; addCampo reads it and then increments it, so rows appear in
     * the order of the calls.
     */
    private int linhas;

    /**
     * colunas becomes the results header and must contain at least one name, because column 0 is
     * narrowed further down.
     */
    protected JFregistroCliente(String titulo, String... colunas) {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(titulo + " - Genesys Clinic");
        setMinimumSize(new Dimension(1024, 694));

        jToolBar1.setFloatable(false);
        jToolBar1.add(jBatalhoCadastro);
        jToolBar1.add(jBcadastroSalvar);
        jToolBar1.add(jBcadastroExcluir);
        jToolBar1.add(jBatalhoPesquisa);

        jTnomeClienteApresentaNome.setEditable(false);
        jTnomeClienteApresentaTelefone.setEditable(false);
        JPanel cliente = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cliente.add(new JLabel("Paciente:"));
        cliente.add(jTnomeClienteApresentaNome);
        cliente.add(new JLabel("Telefone:"));
        cliente.add(jTnomeClienteApresentaTelefone);
        JPanel topo = new JPanel();
        topo.setLayout(new BoxLayout(topo, BoxLayout.Y_AXIS));
        // BoxLayout aligns children by alignmentX, so giving the toolbar and the patient row the
        // same LEFT value lines both up on the left edge.
        jToolBar1.setAlignmentX(LEFT_ALIGNMENT);
        cliente.setAlignmentX(LEFT_ALIGNMENT);
        topo.add(jToolBar1);
        topo.add(cliente);

        JPanel formulario = new JPanel(new BorderLayout());
        formulario.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        formulario.add(jPformulario, BorderLayout.NORTH);
        jPformulario.setAlignmentX(LEFT_ALIGNMENT);

        // The model starts with no rows and only the given headers; isCellEditable returning false
        // keeps every row read-only.
        jTresultados.setModel(new DefaultTableModel(new Object[][]{}, colunas) {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        });
        // Caps the first column at 85 px so the code column stays narrow and the other columns
        // share the rest of the width.
        jTresultados.getColumnModel().getColumn(0).setMaxWidth(85);
        // Sizes the pager combo for five-digit page numbers even while it has no items.
        jCpaginador.setPrototypeDisplayValue("99999");
        jPfiltro.setBorder(BorderFactory.createTitledBorder("Filtrar pesquisa"));
        JPanel paginas = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        paginas.add(new JLabel("Página:"));
        paginas.add(jCpaginador);
        paginas.add(jBpaginador);
        paginas.add(jBpesquisa);
        paginas.add(jBpesquisaReseta);
        JPanel pesquisa = new JPanel(new BorderLayout());
        pesquisa.add(jPfiltro, BorderLayout.NORTH);
        pesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        pesquisa.add(paginas, BorderLayout.SOUTH);

        jTabaPrincipal.addTab("Formulário", formulario);
        jTabaPrincipal.addTab("Pesquisa", pesquisa);

        // JFrame.add goes to the content pane, whose default BorderLayout places the top block
        // above the tabs.
        add(topo, BorderLayout.NORTH);
        add(jTabaPrincipal, BorderLayout.CENTER);
    }

    /**
     * The icon, if any, is loaded from the classpath as /icones/<icone>.png, with the text centred
     * below it; a null icone gives a text-only button. Non-focusable buttons leave keyboard focus
     * in the form when clicked.
     */
    protected static JButton botao(String texto, String icone) {
        JButton botao = new JButton(texto);
        if (icone != null) {
            botao.setIcon(new ImageIcon(JFregistroCliente.class.getResource("/icones/" + icone + ".png")));
        }
        botao.setFocusable(false);
        botao.setHorizontalTextPosition(SwingConstants.CENTER);
        botao.setVerticalTextPosition(SwingConstants.BOTTOM);
        return botao;
    }

    /**
     * Every chooser made here shows dd/MM/yyyy and has a fixed preferred size of 130×24.
     */
    protected static JDateChooser data() {
        JDateChooser data = new JDateChooser();
        data.setDateFormatString("dd/MM/yyyy");
        data.setPreferredSize(new Dimension(130, 24));
        return data;
    }

    /**
     * Turns on word wrapping and returns the area inside a 640×160 scroll pane, so callers must
     * add the returned pane and not the area.
     */
    protected static JScrollPane rolagem(JTextArea texto) {
        texto.setLineWrap(true);
        texto.setWrapStyleWord(true);
        JScrollPane rolagem = new JScrollPane(texto);
        rolagem.setPreferredSize(new Dimension(640, 160));
        return rolagem;
    }

    /** Adds one labelled row to the form tab. */
    protected void addCampo(String rotulo, Component campo) {
        // On the second call, for example, the row gets gridy 1 and linhas is left at 2. NORTHEAST
        // puts the label against its field and at the top of tall fields such as scroll panes,
        // while the field goes in column 1 with weightx 1, so that column takes any extra width.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = linhas++;
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.NORTHEAST;
        jPformulario.add(new JLabel(rotulo), c);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridx = 1;
        c.weightx = 1;
        jPformulario.add(campo, c);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }
}
