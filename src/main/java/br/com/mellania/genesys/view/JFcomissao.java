/*
 * Builds the commission-rule window: a toolbar of actions sits above two tabs, a form with
 * professional, service, type, value and active fields, and a search tab with filters, a results
 * table and a page selector. Every control is a public final field, so outside code attaches
 * listeners, fills the combos and table, and reads the entered values; the frame registers no
 * listeners itself. The id field is only stored and returned here, and it starts at 0.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Regras de comissão por profissional e serviço: aba 0 formulário, 1 pesquisa.
 */
public class JFcomissao extends JFrame {

    /**
     * Defaults to 0 like any long field; nothing in this class reads it apart from getId.
     */
    private long id;

    public final JButton jBatalhoCadastro = new JButton("Nova regra");
    public final JButton jBcadastroSalvar = new JButton("Salvar");
    public final JButton jBcadastroExcluir = new JButton("Excluir");
    public final JButton jBatalhoPesquisa = new JButton("Pesquisar");
    public final JTabbedPane jTabaPrincipal = new JTabbedPane();

    public final JComboBox<String> jCcadastroColaborador = new JComboBox<>();
    public final JButton jBrefreshColaborador = new JButton("Atualizar");
    public final JComboBox<String> jCcadastroServico = new JComboBox<>();
    public final JButton jBrefreshServico = new JButton("Atualizar");
    /**
     * Built from an array, so the first entry is selected at once and a fresh form reads
     * PERCENTUAL until the user changes it.
     */
    public final JComboBox<String> jCcadastroTipo = new JComboBox<>(new String[]{"PERCENTUAL", "FIXO"});
    /**
     * Plain text with no validation here; the label lets the same field carry a percent or a money
     * amount, so its meaning depends on the value chosen in jCcadastroTipo.
     */
    public final JTextField jTcadastroValor = new JTextField(10);
    public final JCheckBox jCcadastroAtivo = new JCheckBox("Ativa");

    public final JComboBox<String> jCpesquisaColaborador = new JComboBox<>();
    public final JComboBox<String> jCpesquisaServico = new JComboBox<>();
    public final JComboBox<String> jCpesquisaAtivo = new JComboBox<>(new String[]{"Todos", "Sim", "Não"});
    public final JButton jBpesquisa = new JButton("Pesquisar");
    public final JButton jBpesquisaReseta = new JButton("Resetar filtros");
    /**
     * Starts with no entries; the page numbers have to be filled from outside before jBpaginador
     * has anything to open.
     */
    public final JComboBox<String> jCpaginador = new JComboBox<>();
    public final JButton jBpaginador = new JButton("Abrir");
    /**
     * Code that reads or writes rows by column index relies on this order: 0 code, 1 professional,
     * 2 service, 3 type, 4 value, 5 active.
     */
    public final JTable jTresultados = JFtratamento.tabela("Código", "Profissional", "Serviço", "Tipo", "Valor", "Ativa");

    public JFcomissao() {
        setTitle("Regras de comissão - Genesys Clinic");
        // Closing disposes only this window and leaves the rest of the application running.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The form and search combos for the same data get the same width, 250 for professionals
        // and 420 for services, so both tabs line up alike.
        for (JComboBox<String> combo : java.util.List.of(jCcadastroColaborador, jCpesquisaColaborador)) {
            combo.setPreferredSize(new Dimension(250, 25));
        }
        for (JComboBox<String> combo : java.util.List.of(jCcadastroServico, jCpesquisaServico)) {
            combo.setPreferredSize(new Dimension(420, 25));
        }
        jCpaginador.setPreferredSize(new Dimension(70, 25));

        JToolBar acoes = new JToolBar();
        acoes.setFloatable(false);
        acoes.add(jBatalhoCadastro);
        acoes.add(jBcadastroSalvar);
        acoes.add(jBcadastroExcluir);
        acoes.add(jBatalhoPesquisa);

        // Five fixed rows of equal height, one for each line added below; with the row count set,
        // a sixth line would make GridLayout open a second column.
        JPanel formulario = new JPanel(new GridLayout(5, 1));
        formulario.add(JFtratamento.linha("Profissional:", jCcadastroColaborador, jBrefreshColaborador));
        formulario.add(JFtratamento.linha("Serviço:", jCcadastroServico, jBrefreshServico));
        formulario.add(JFtratamento.linha("Tipo:", jCcadastroTipo));
        formulario.add(JFtratamento.linha("Valor (% ou R$):", jTcadastroValor));
        formulario.add(JFtratamento.linha(jCcadastroAtivo));
        // Placing the form at NORTH keeps it at its preferred height instead of stretching the
        // five rows over the whole tab.
        JPanel abaFormulario = new JPanel(new BorderLayout());
        abaFormulario.add(formulario, BorderLayout.NORTH);

        JPanel pesquisa = new JPanel(new BorderLayout());
        JPanel filtros = new JPanel(new GridLayout(2, 1));
        filtros.add(JFtratamento.linha("Profissional:", jCpesquisaColaborador, "Serviço:", jCpesquisaServico));
        filtros.add(JFtratamento.linha("Ativa:", jCpesquisaAtivo, jBpesquisa, jBpesquisaReseta));
        pesquisa.add(filtros, BorderLayout.NORTH);
        pesquisa.add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        pesquisa.add(JFtratamento.linha("Página:", jCpaginador, jBpaginador), BorderLayout.SOUTH);

        jTabaPrincipal.addTab("Formulário", abaFormulario);
        jTabaPrincipal.addTab("Pesquisa", pesquisa);
        getContentPane().add(acoes, BorderLayout.NORTH);
        getContentPane().add(jTabaPrincipal, BorderLayout.CENTER);
        // The size is set before centering so that setLocationRelativeTo(null) centers the final
        // 1000x600 frame on the screen.
        setSize(1000, 600);
        setLocationRelativeTo(null);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
