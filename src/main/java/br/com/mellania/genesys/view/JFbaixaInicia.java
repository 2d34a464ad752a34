/*
 * Builds the stock write-off window. A toolbar of actions sits on top. A left panel searches
 * products and takes a quantity with its total, and a right panel lists the chosen items with the
 * overall total. Both tables use the read-only model from modelo, which the other write-off and
 * cautela screens reuse, and each allows one selected row at a time. The id field carries the
 * current write-off code through getId and setId; no listeners are attached here.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Start of a stock write-off: product search on the left, the items written off and their total on
 * the right.
 */
public class JFbaixaInicia extends JFrame {

    /**
     * Code of the write-off on screen; as a long field it is 0 until setId is called.
     */
    private long id;

    public JButton jBatalhoCadastro = new JButton("Nova baixa");
    public JButton jBatalhoPesquisa = new JButton("Pesquisar baixas");
    public JButton jBbaixaFinaliza = new JButton("Concluir baixa");
    public JButton jBbaixaExcluir = new JButton("Excluir");
    public JButton jBimprimir = new JButton("Imprimir");

    public JTextField jTpesquisaNomeProduto = new JTextField(12);
    public JTextField jTpesquisaCodBarrasProduto = new JTextField(9);
    /**
     * The three product filters are name, barcode and code, added in that order below.
     */
    public JTextField jTpesquisaCodigoProduto = new JTextField(4);
    /** Columns: 0 id (Long), 1 name, 2 price R$. */
    public JTable jTlistaDeProdutos = new JTable(modelo("Código", "Produto", "Valor R$"));
    public JTextField jTitemQuantidade = new JTextField(8);
    /**
     * Not editable: the item total is written by code, not typed.
     */
    public JTextField jTitemTotal = new JTextField(10);
    public JButton jBcalcular = new JButton("Calculadora");

    /** Columns: 0 quantity, 1 name, 2 line total R$; row i is item i of the list. */
    public JTable jTitensSelecionados = new JTable(modelo("Quantidade", "Produto", "Total R$"));
    public JButton jBremoveItemSelecionadoLista = new JButton("Remover item");
    public JTextField jTbaixaValorTotal = new JTextField(10);

    public JFbaixaInicia() {
        setTitle("Baixa de produtos");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        barra.add(jBatalhoCadastro);
        barra.add(jBatalhoPesquisa);
        barra.add(jBbaixaFinaliza);
        barra.add(jBbaixaExcluir);
        barra.add(jBimprimir);

        JPanel pesquisa = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pesquisa.add(new JLabel("Nome"));
        pesquisa.add(jTpesquisaNomeProduto);
        pesquisa.add(new JLabel("Cód. barras"));
        pesquisa.add(jTpesquisaCodBarrasProduto);
        pesquisa.add(new JLabel("Código"));
        pesquisa.add(jTpesquisaCodigoProduto);

        jTitemTotal.setEditable(false);
        JPanel item = new JPanel(new FlowLayout(FlowLayout.LEFT));
        item.add(new JLabel("Quantidade"));
        item.add(jTitemQuantidade);
        item.add(new JLabel("Total R$"));
        item.add(jTitemTotal);
        item.add(jBcalcular);

        JPanel produtos = new JPanel(new BorderLayout());
        produtos.setBorder(BorderFactory.createTitledBorder("Produtos"));
        produtos.add(pesquisa, BorderLayout.NORTH);
        produtos.add(new JScrollPane(jTlistaDeProdutos), BorderLayout.CENTER);
        produtos.add(item, BorderLayout.SOUTH);

        // Remove item starts disabled, and nothing in this class enables it.
        jBremoveItemSelecionadoLista.setEnabled(false);
        jTbaixaValorTotal.setEditable(false);
        JPanel total = new JPanel(new FlowLayout(FlowLayout.LEFT));
        total.add(jBremoveItemSelecionadoLista);
        total.add(new JLabel("Valor total R$"));
        total.add(jTbaixaValorTotal);

        JPanel itens = new JPanel(new BorderLayout());
        itens.setBorder(BorderFactory.createTitledBorder("Itens da baixa"));
        itens.add(new JScrollPane(jTitensSelecionados), BorderLayout.CENTER);
        itens.add(total, BorderLayout.SOUTH);

        // Single selection on both tables means reading the selected row yields at most one
        // product or item.
        jTlistaDeProdutos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTitensSelecionados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // A 1x2 grid splits the center into equal halves, with products on the left and items on
        // the right.
        JPanel centro = new JPanel(new GridLayout(1, 2));
        centro.add(produtos);
        centro.add(itens);

        add(barra, BorderLayout.NORTH);
        add(centro, BorderLayout.CENTER);
        setSize(1024, 600);
        setLocationRelativeTo(null);
    }

    /**
     * Builds an empty model with the given column names in which every cell is read-only. Each
     * call returns a new model, so tables that reuse this method never share rows. It is static
     * and package-visible so other screens in this package can call it.
     */
    static DefaultTableModel modelo(String... colunas) {
        return new DefaultTableModel(colunas, 0) {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        };
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
