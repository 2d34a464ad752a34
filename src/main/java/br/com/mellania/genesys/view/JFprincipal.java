/*
 * Builds the main window: a menu bar with item groups plus two counter menus, a search tab with
 * product filters and actions, a product table and a pager. Menu items and controls are public, so
 * outside code opens the other windows from them, fills the group combo, table and pager, and
 * updates the counter menus. The table is read-only, and closing the window does nothing unless
 * outside code handles it.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Janela principal: lista de produtos com filtros e o menu que abre as demais telas.
 */
public class JFprincipal extends JFrame {

    public JMenuItem jMIclientes = new JMenuItem("Clientes");
    public JMenuItem jMIcolaboradores = new JMenuItem("Colaboradores");
    public JMenuItem jMIusuarios = new JMenuItem("Usuários");
    public JMenuItem jMIprodutos = new JMenuItem("Produtos");
    public JMenuItem jMIbaixaProdutos = new JMenuItem("Baixa de produtos");
    public JMenuItem jMIpesquisarBaixas = new JMenuItem("Pesquisar baixas");
    public JMenuItem jMIcautelas = new JMenuItem("Cautelas");
    public JMenuItem jMItratamentos = new JMenuItem("Tratamentos");
    public JMenuItem jMIaniversariantesClientes = new JMenuItem("Aniversariantes - clientes");
    public JMenuItem jMIaniversariantesColaboradores = new JMenuItem("Aniversariantes - colaboradores");
    public JMenuItem jMIfinanceiro = new JMenuItem("Financeiro");
    public JMenuItem jMIcarteiras = new JMenuItem("Carteiras");
    public JMenuItem jMIfechamentoComissoes = new JMenuItem("Fechamento de comissões");
    public JMenuItem jMIbackup = new JMenuItem("Backup");
    /**
     * The count "0" is part of the title text; these two menus sit directly on the menu bar and
     * are public so their title and items can be changed from outside.
     */
    public JMenu jMestoque = new JMenu("Estoque baixo - 0");
    public JMenu jMnotificacoes = new JMenu("Notificações - 0");

    public JTabbedPane jTabaPesquisa = new JTabbedPane();
    public JTextField jTpesquisaNome = new JTextField(25);
    public JComboBox<String> jCpesquisaCategoria = new JComboBox<>(new String[]{
        "Todos", "Material de consumo", "Medicamento", "Instrumental", "Equipamento", "Outros"});
    /**
     * Starts empty; jBrefreshGrupo sits next to it so the groups can be loaded again on request.
     */
    public JComboBox<String> jCpesquisaGrupo = new JComboBox<>();
    public JButton jBrefreshGrupo = new JButton("Atualizar grupos");
    public JCheckBox jCestoqueBaixo = new JCheckBox("Estoque baixo");
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Resetar filtros");
    public JButton jBrelatorioPdf = new JButton("Relatório PDF");
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JButton jBpaginador = new JButton("Abrir");

    /**
     * Colunas: 0 código (Long), 1 nome, 2 código de barras, 3 categoria, 4 grupo, 5 quantidade,
     * 6 medida, 7 estoque mínimo, 8 preço R$, 9 local.
     */
    public JTable jTresultados = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
        "Código", "Nome", "Cód. barras", "Categoria", "Grupo", "Quantidade", "Medida", "Estoque mínimo", "Preço R$", "Local"}) {
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // All cells are read-only, so no column can be edited in place.
            return false;
        }
    });

    public JFprincipal() {
        // The close button does nothing by itself; the window closes only if a listener added from
        // outside handles the event.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Genesys - Estoque");
        // Also keeps pack() at the end of the constructor from making the window smaller than
        // 1024x600.
        setMinimumSize(new Dimension(1024, 600));

        JMenu jMcadastros = new JMenu("Cadastros");
        jMcadastros.add(jMIclientes);
        jMcadastros.add(jMIcolaboradores);
        jMcadastros.add(jMIusuarios);
        jMcadastros.add(jMIprodutos);
        JMenu jMestoqueMovimento = new JMenu("Estoque");
        jMestoqueMovimento.add(jMIbaixaProdutos);
        jMestoqueMovimento.add(jMIpesquisarBaixas);
        jMestoqueMovimento.add(jMIcautelas);
        JMenu jMclinica = new JMenu("Clínica");
        jMclinica.add(jMItratamentos);
        jMclinica.add(jMIaniversariantesClientes);
        jMclinica.add(jMIaniversariantesColaboradores);
        JMenu jMfinanceiro = new JMenu("Financeiro");
        jMfinanceiro.add(jMIfinanceiro);
        jMfinanceiro.add(jMIcarteiras);
        jMfinanceiro.add(jMIfechamentoComissoes);
        JMenu jMsistema = new JMenu("Sistema");
        jMsistema.add(jMIbackup);
        JMenuBar jMenuBar = new JMenuBar();
        jMenuBar.add(jMcadastros);
        jMenuBar.add(jMestoqueMovimento);
        jMenuBar.add(jMclinica);
        jMenuBar.add(jMfinanceiro);
        jMenuBar.add(jMsistema);
        jMenuBar.add(jMestoque);
        jMenuBar.add(jMnotificacoes);
        setJMenuBar(jMenuBar);

        JPanel jPfiltros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPfiltros.add(new JLabel("Nome:"));
        jPfiltros.add(jTpesquisaNome);
        jPfiltros.add(new JLabel("Categoria:"));
        jPfiltros.add(jCpesquisaCategoria);
        jPfiltros.add(new JLabel("Grupo:"));
        // The 20-character prototype fixes the combo's width, so loading longer or shorter group
        // names does not resize the filter row.
        jCpesquisaGrupo.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXX");
        jPfiltros.add(jCpesquisaGrupo);
        jPfiltros.add(jBrefreshGrupo);
        JPanel jPacoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPacoes.add(jCestoqueBaixo);
        jPacoes.add(jBpesquisa);
        jPacoes.add(jBpesquisaReseta);
        jPacoes.add(jBrelatorioPdf);
        // Two rows of equal height: the text and combo filters on top, the checkbox and action
        // buttons below.
        JPanel jPpesquisa = new JPanel(new GridLayout(2, 1));
        jPpesquisa.add(jPfiltros);
        jPpesquisa.add(jPacoes);
        // The pane holds a single tab, "Pesquisa".
        jTabaPesquisa.addTab("Pesquisa", jPpesquisa);

        JPanel jPpaginador = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPpaginador.add(new JLabel("Página:"));
        jPpaginador.add(jCpaginador);
        jPpaginador.add(jBpaginador);

        // Caps the code column at 85 pixels so the remaining columns get the width.
        jTresultados.getColumnModel().getColumn(0).setMaxWidth(85);
        // The content pane of a JFrame uses BorderLayout by default, so these three regions stack
        // the filters, the table and the pager.
        add(jTabaPesquisa, BorderLayout.NORTH);
        add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        add(jPpaginador, BorderLayout.SOUTH);
        // pack sizes the window to its preferred size, and the minimum set earlier keeps it at
        // least 1024x600 before it is centered.
        pack();
        setLocationRelativeTo(null);
    }
}
