/*
 * Base frame for the anamnesis screens. The constructor builds the toolbar inside a vertical top
 * panel, then a form tab and a search tab. The form tab has jPformulario, where subclass rows
 * added through addLinha stack, above a scrolling question panel. The search tab has a name
 * filter, a read-only three-column result table and a pager row. Subclasses call super(title)
 * first and then add toolbar buttons, rows to jPtopo and form rows. They must do this after super
 * returns, because only then are these panels in place. Icon buttons come from botao, which hands
 * off to JFregistroCliente.botao.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

/**
 * Frame shared by the anamnesis editor and answer screens: toolbar, the form tab (0) with the
 * form name and the question panel, and the search tab (1) with the name filter, the results
 * (0 id, 1 name, 2 version) and the pager. Each screen adds its own toolbar buttons and form rows.
 */
public abstract class ViewAnamnese extends JFrame {

    /**
     * Stays 0 until setId is called; the frame itself never reads it.
     */
    private long id;

    public JToolBar jToolBar1 = new JToolBar();
    /**
     * botao is static so it can be used in field initializers. Those run before the constructor
     * body, so the buttons exist when the toolbar adds them.
     */
    public JButton jBatalhoCadastro = botao("Novo cadastro", "adicionar32x");
    public JButton jBcadastroSalvar = botao("Salvar", "salvar32x");
    public JButton jBcadastroExcluir = botao("Excluir", "remove-item32x");
    public JButton jBatalhoPesquisa = botao("Pesquisar", "pesquisa32x");
    public JTabbedPane jTabaPrincipal = new JTabbedPane();
    public JTextField txtNomeAnamnese = new JTextField(30);
    public JPanel painelPerguntas = new JPanel();
    public JTextField txtPesquisaNomeAnamnese = new JTextField(30);
    public JTable jTresultados = new JTable();
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Abrir");
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Resetar filtros");
    protected JPanel jPtopo = new JPanel();
    protected JPanel jPformulario = new JPanel();

    protected ViewAnamnese(String titulo) {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(titulo + " - Genesys Clinic");
        setMinimumSize(new Dimension(1024, 694));

        jToolBar1.setFloatable(false);
        jToolBar1.add(jBatalhoCadastro);
        jToolBar1.add(jBcadastroSalvar);
        jToolBar1.add(jBcadastroExcluir);
        jToolBar1.add(jBatalhoPesquisa);
        // With a Y_AXIS BoxLayout each child's alignmentX decides its horizontal placement. The
        // toolbar is set to LEFT so that rows added later with the same alignment line up under
        // it.
        jPtopo.setLayout(new BoxLayout(jPtopo, BoxLayout.Y_AXIS));
        jToolBar1.setAlignmentX(LEFT_ALIGNMENT);
        jPtopo.add(jToolBar1);

        // Also vertical: each addLinha call appends one row below the rows added before it.
        jPformulario.setLayout(new BoxLayout(jPformulario, BoxLayout.Y_AXIS));
        JPanel formulario = new JPanel(new BorderLayout());
        formulario.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // NORTH keeps the rows at their natural height. The question scroll pane in CENTER takes
        // all the remaining space.
        formulario.add(jPformulario, BorderLayout.NORTH);
        JScrollPane perguntas = new JScrollPane(painelPerguntas);
        perguntas.setBorder(BorderFactory.createTitledBorder("Perguntas"));
        // Each wheel or arrow step scrolls 16 pixels, instead of the much smaller default step.
        perguntas.getVerticalScrollBar().setUnitIncrement(16);
        formulario.add(perguntas, BorderLayout.CENTER);

        // The model starts with no rows and refuses edits to every cell, so the table only shows
        // results. Code can still fill it through the model.
        jTresultados.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Código", "Nome", "Versão"}) {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        });
        // Caps the id and version columns at 85 pixels, so the name column takes the remaining
        // width.
        jTresultados.getColumnModel().getColumn(0).setMaxWidth(85);
        jTresultados.getColumnModel().getColumn(2).setMaxWidth(85);
        JPanel filtro = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtro.setBorder(BorderFactory.createTitledBorder("Filtrar pesquisa"));
        filtro.add(new JLabel("Nome:"));
        filtro.add(txtPesquisaNomeAnamnese);
        JPanel paginas = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        paginas.add(new JLabel("Página:"));
        paginas.add(jCpaginador);
        paginas.add(jBpaginador);
        paginas.add(jBpesquisa);
        paginas.add(jBpesquisaReseta);
        JPanel pesquisa = new JPanel(new BorderLayout());
        pesquisa.add(filtro, BorderLayout.NORTH);
        pesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        pesquisa.add(paginas, BorderLayout.SOUTH);

        jTabaPrincipal.addTab("Formulário", formulario);
        jTabaPrincipal.addTab("Pesquisa", pesquisa);

        add(jPtopo, BorderLayout.NORTH);
        add(jTabaPrincipal, BorderLayout.CENTER);
    }

    protected static JButton botao(String texto, String icone) {
        return JFregistroCliente.botao(texto, icone);
    }

    /** Adds one left-aligned row of components to the form tab, above the questions. */
    protected void addLinha(Component... componentes) {
        // Each call wraps its components in a new left-flowing panel, in argument order. Calling
        // it with no arguments still adds an empty row.
        JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component componente : componentes) {
            linha.add(componente);
        }
        jPformulario.add(linha);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
