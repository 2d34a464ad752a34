/*
 * Builds the wallet window: a toolbar above a tab pane with two tabs. The first tab holds the name
 * and account number fields. The second holds a name filter, a read-only result table and a page
 * selector. The id field carries the code of the wallet in the form through getId and setId. Only
 * layout is done here; switching tabs, saving, deleting and searching happen once listeners are
 * attached to the public fields.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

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
 * Wallet screen: the form (tab 0) and the search by name (tab 1), wired by CarteiraController.
 */
public class JFcarteira extends JFrame {

    /**
     * Defaults to 0 until setId is called.
     */
    private long id;

    public JTabbedPane jTabaPrincipal = new JTabbedPane();
    public JButton jBatalhoCadastro = new JButton("Novo");
    public JButton jBcadastroSalvar = new JButton("Salvar");
    public JButton jBcadastroExcluir = new JButton("Excluir");
    public JButton jBatalhoPesquisa = new JButton("Pesquisar");
    public JTextField jTcadastroNome = new JTextField(30);
    public JTextField jTcadastroNumeroConta = new JTextField(30);
    public JTextField jTpesquisaNome = new JTextField(30);
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Limpar");
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Abrir");
    /**
     * Columns are 0 code, 1 name, 2 account number, and no cell is editable.
     */
    public JTable jTresultados = new JTable(new DefaultTableModel(new Object[]{"Código", "Nome", "Número da conta"}, 0) {
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    });

    public JFcarteira() {
        setTitle("Carteiras");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JToolBar jToolBar = new JToolBar();
        jToolBar.setFloatable(false);
        jToolBar.add(jBatalhoCadastro);
        jToolBar.add(jBcadastroSalvar);
        jToolBar.add(jBcadastroExcluir);
        jToolBar.add(jBatalhoPesquisa);

        JPanel jPcampos = new JPanel(new GridBagLayout());
        // One constraints object is reused for all four cells. With gridx left RELATIVE, each add
        // goes to the next column of the current gridy.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 8, 4, 8);
        c.anchor = GridBagConstraints.WEST;
        jPcampos.add(new JLabel("Nome"), c);
        jPcampos.add(jTcadastroNome, c);
        // Moving to row 1 after the first pair puts the account label and field below the name
        // pair, in the same two columns.
        c.gridy = 1;
        jPcampos.add(new JLabel("Número da conta"), c);
        jPcampos.add(jTcadastroNumeroConta, c);
        JPanel jPcadastro = new JPanel(new BorderLayout());
        // NORTH keeps the two rows at the top of the tab instead of stretching them over its
        // height.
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
        jPpesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        jPpesquisa.add(jPpaginas, BorderLayout.SOUTH);

        // Tab indexes follow the add order, 0 for the form and 1 for the search, so any code that
        // selects a tab by index depends on this order.
        jTabaPrincipal.addTab("Cadastro", jPcadastro);
        jTabaPrincipal.addTab("Pesquisa", jPpesquisa);
        getContentPane().add(jToolBar, BorderLayout.NORTH);
        getContentPane().add(jTabaPrincipal, BorderLayout.CENTER);
        // A fixed 800x500 size is used instead of pack.
        setSize(800, 500);
        setLocationRelativeTo(null);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
