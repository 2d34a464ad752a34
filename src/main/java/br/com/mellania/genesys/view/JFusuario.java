/*
 * Builds the user window: a toolbar with four buttons, a form tab with the professional combo and
 * its refresh button, login and password fields and four permission check boxes, and a search tab
 * holding a read-only results table. Every component is a public field, so outside code attaches
 * the listeners and reads or fills the values. The frame adds no listeners and never reads id; the
 * getter and setter only hold that value for whoever edits a record.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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
 * User screen: the form (tab 0) and the list of users (tab 1), wired by UsuarioController.
 */
public class JFusuario extends JFrame {

    /**
     * Stays 0 until setId is called.
     */
    private long id;

    public JTabbedPane jTabaPrincipal = new JTabbedPane();
    public JButton jBatalhoCadastro = new JButton("Novo");
    public JButton jBcadastroSalvar = new JButton("Salvar");
    public JButton jBcadastroExcluir = new JButton("Excluir");
    public JButton jBatalhoPesquisa = new JButton("Pesquisar");
    public JTextField jTcadastroLogin = new JTextField(20);
    public JTextField jTcadastroSenha = new JTextField(20);
    public JCheckBox jCcadastroAdministrador = new JCheckBox("Administrador");
    public JCheckBox jCcadastroRecepcao = new JCheckBox("Recepção");
    public JCheckBox jCcadastroFinanceiro = new JCheckBox("Financeiro");
    public JCheckBox jCcadastroOperacional = new JCheckBox("Operacional");
    /**
     * Starts with no items, because the constructor adds none.
     */
    public JComboBox<String> jCtratamentoColaborador = new JComboBox<>();
    public JButton jBrefreshCadastroColaborador = new JButton("Atualizar");
    /** Filled by UsuarioPesquisa; column 0 holds the Long id. */
    public JTable jTresultados = new JTable(new DefaultTableModel(new Object[]{
        "Código", "Login", "Administrador", "Recepção", "Financeiro", "Operacional"}, 0) {
        // Returning false for every cell stops a double click from opening an editor in the table.
        // The model's setValueAt still changes values, so the results can be refilled in code.
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    });

    public JFusuario() {
        setTitle("Usuários");
        // Disposing on close shuts only this window and leaves the rest of the program running.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JToolBar jToolBar = new JToolBar();
        jToolBar.setFloatable(false);
        jToolBar.add(jBatalhoCadastro);
        jToolBar.add(jBcadastroSalvar);
        jToolBar.add(jBcadastroExcluir);
        jToolBar.add(jBatalhoPesquisa);

        JPanel jPcampos = new JPanel(new GridBagLayout());
        // One constraints object is reused for every add. gridx stays RELATIVE, so within a row
        // each add lands in the next column. For example, the label goes in column 0 of row 0 and
        // the combo panel in column 1; setting gridy then starts the next label back in column 0
        // of the new row.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 8, 4, 8);
        c.anchor = GridBagConstraints.WEST;
        jPcampos.add(new JLabel("Profissional"), c);
        JPanel jPcolaborador = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The prototype fixes the combo's preferred width from that text rather than from its
        // longest item, so loading long names does not resize the form.
        jCtratamentoColaborador.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
        jPcolaborador.add(jCtratamentoColaborador);
        jPcolaborador.add(jBrefreshCadastroColaborador);
        jPcampos.add(jPcolaborador, c);
        c.gridy = 1;
        jPcampos.add(new JLabel("Login"), c);
        jPcampos.add(jTcadastroLogin, c);
        c.gridy = 2;
        jPcampos.add(new JLabel("Senha"), c);
        jPcampos.add(jTcadastroSenha, c);
        c.gridy = 3;
        jPcampos.add(new JLabel("Permissões"), c);
        JPanel jPpermissoes = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPpermissoes.add(jCcadastroAdministrador);
        jPpermissoes.add(jCcadastroRecepcao);
        jPpermissoes.add(jCcadastroFinanceiro);
        jPpermissoes.add(jCcadastroOperacional);
        jPcampos.add(jPpermissoes, c);
        JPanel jPcadastro = new JPanel(new BorderLayout());
        // Placed NORTH, the field grid keeps its preferred height at the top of the tab instead of
        // being stretched over the whole tab.
        jPcadastro.add(jPcampos, BorderLayout.NORTH);

        jTabaPrincipal.addTab("Cadastro", jPcadastro);
        jTabaPrincipal.addTab("Pesquisa", new JScrollPane(jTresultados));
        getContentPane().add(jToolBar, BorderLayout.NORTH);
        getContentPane().add(jTabaPrincipal, BorderLayout.CENTER);
        setSize(800, 500);
        // A null argument centres the 800 by 500 window on the screen.
        setLocationRelativeTo(null);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
