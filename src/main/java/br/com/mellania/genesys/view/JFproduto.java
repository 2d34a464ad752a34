/*
 * Builds the product window from public Swing components that outside code reads and wires; no
 * listeners are attached here. A fixed toolbar sits above a two-tab pane. The first tab lays out
 * label and field pairs in a grid, and the second holds a name filter, a read-only results table
 * and a page chooser. Apart from the components, the only state is the id of the record on screen,
 * which is changed only through setId and read through getId.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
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
 * Product screen: the form (tab 0) and the search by name (tab 1), wired by ProdutoController.
 */
public class JFproduto extends JFrame {

    /**
     * Holds the id of the product on the form; nothing in this class changes it except setId.
     */
    private long id;

    public JTabbedPane jTabaPrincipal = new JTabbedPane();
    public JButton jBatalhoCadastro = new JButton("Novo");
    public JButton jBcadastroSalvar = new JButton("Salvar");
    public JButton jBcadastroExcluir = new JButton("Excluir");
    public JButton jBentrada = new JButton("Entrada");
    public JButton jBatalhoPesquisa = new JButton("Pesquisar");
    public JTextField jTcadastroNome = new JTextField(30);
    public JTextField jTcadastroCodigoBarras = new JTextField(20);
    /** The main window's categories, without its "Todos". */
    public JComboBox<String> jCcadastroCategoria = new JComboBox<>(new String[]{
        "Material de consumo", "Medicamento", "Instrumental", "Equipamento", "Outros"});
    public JTextField jTcadastroGrupo = new JTextField(20);
    public JTextField jTcadastroMedida = new JTextField(8);
    public JTextField jTcadastroLocal = new JTextField(20);
    public JTextField jTcadastroValor = new JTextField(10);
    public JTextField jTcadastroQuantidade = new JTextField(10);
    public JTextField jTcadastroEstoqueMinimo = new JTextField(10);
    public JTextField jTcadastroPeso = new JTextField(10);
    public JTextField jTpesquisaNome = new JTextField(30);
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Limpar");
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Abrir");
    /** The main window's product columns, filled by ProdutoPesquisa; column 0 holds the Long id. */
    public JTable jTresultados = new JTable(new DefaultTableModel(new Object[]{
        "Código", "Nome", "Cód. barras", "Categoria", "Grupo", "Quantidade", "Medida", "Estoque mínimo", "Preço R$", "Local"}, 0) {
        // Every cell returns false, so the results table is read-only and a double-click on a row
        // never opens a cell editor.
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    });

    public JFproduto() {
        setTitle("Produtos");
        // Closing disposes only this window instead of exiting the application.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JToolBar jToolBar = new JToolBar();
        jToolBar.setFloatable(false);
        jToolBar.add(jBatalhoCadastro);
        jToolBar.add(jBcadastroSalvar);
        jToolBar.add(jBcadastroExcluir);
        jToolBar.add(jBentrada);
        jToolBar.add(jBatalhoPesquisa);

        JPanel jPcampos = new JPanel(new GridBagLayout());
        // rotulos and campos are parallel arrays in which entry i of one labels entry i of the
        // other, so both must keep the same order; the loop runs to campos.length, so rotulos must
        // be at least that long or rotulos[i] goes out of bounds.
        String[] rotulos = {"Nome", "Código de barras", "Categoria", "Grupo", "Medida (UN, KG...)", "Local",
            "Preço R$", "Quantidade", "Estoque mínimo", "Peso por unidade (kg)"};
        JComponent[] campos = {jTcadastroNome, jTcadastroCodigoBarras, jCcadastroCategoria, jTcadastroGrupo,
            jTcadastroMedida, jTcadastroLocal, jTcadastroValor, jTcadastroQuantidade, jTcadastroEstoqueMinimo, jTcadastroPeso};
        // One constraints object is reused for every row; GridBagLayout copies it on each add, so
        // changing gridy later does not move rows already placed.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 8, 4, 8);
        c.anchor = GridBagConstraints.WEST;
        for (int i = 0; i < campos.length; i++) {
            // gridy = i gives each pair its own row, and the default relative gridx puts the label
            // first and the field beside it; for i = 2 this is "Categoria" next to the category
            // combo.
            c.gridy = i;
            jPcampos.add(new JLabel(rotulos[i]), c);
            jPcampos.add(campos[i], c);
        }
        JPanel jPcadastro = new JPanel(new BorderLayout());
        // NORTH keeps the field grid at its preferred height at the top of the tab instead of
        // stretching it.
        jPcadastro.add(jPcampos, BorderLayout.NORTH);

        JPanel jPfiltro = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPfiltro.add(new JLabel("Nome"));
        jPfiltro.add(jTpesquisaNome);
        jPfiltro.add(jBpesquisa);
        jPfiltro.add(jBpesquisaReseta);
        JPanel jPpaginas = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPpaginas.add(new JLabel("Página"));
        jPpaginas.add(jCpaginador);
        jPpaginas.add(jBpaginador);
        JPanel jPpesquisa = new JPanel(new BorderLayout());
        jPpesquisa.add(jPfiltro, BorderLayout.NORTH);
        // In CENTER the table takes all the space left between the filter row and the pager row.
        jPpesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        jPpesquisa.add(jPpaginas, BorderLayout.SOUTH);

        jTabaPrincipal.addTab("Cadastro", jPcadastro);
        jTabaPrincipal.addTab("Pesquisa", jPpesquisa);
        getContentPane().add(jToolBar, BorderLayout.NORTH);
        getContentPane().add(jTabaPrincipal, BorderLayout.CENTER);
        // setLocationRelativeTo(null) centres the window using its current size, so it has to come
        // after setSize.
        setSize(900, 560);
        setLocationRelativeTo(null);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
