package br.com.mellania.genesys.controller.baixa.baixa_inicia.produto;

import br.com.mellania.genesys.model.baixa.ItemBaixa;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Product side of the start window: the product search and the quantity fields.
 */
public class BaixaIniciaMetodosProdutos {

    private final JFbaixaInicia view;

    public BaixaIniciaMetodosProdutos(JFbaixaInicia view) {
        this.view = view;
    }

    /**
     * Name and barcode match in part, the code exactly (text that is not a number is ignored); a
     * product whose barcode is the one typed is selected and the quantity field focused.
     */
    public void pesquisarProdutos() {
        JPQL jpql = new JPQL(new ProdutoModelo());
        jpql.addParametroLike("nome", view.jTpesquisaNomeProduto.getText());
        jpql.addParametroLike("codigoBarras", view.jTpesquisaCodBarrasProduto.getText());
        // Trimmed, so " 12 " filters by 12; an empty or non-numeric code adds no id filter.
        try {
            jpql.addParametroIgual("id", Long.parseLong(view.jTpesquisaCodigoProduto.getText().trim()));
        } catch (NumberFormatException ex) {
        }
        jpql.addOrderBy("nome", "ASC");
        jpql.addOrderBy("id", "ASC");
        List<ProdutoModelo> produtoModeloList = new Repository(new ProdutoModelo()).getResults(jpql.construirSelect());

        DefaultTableModel defaultTableModel = (DefaultTableModel) view.jTlistaDeProdutos.getModel();
        // Old rows are removed before adding, so the table only ever shows the latest search.
        defaultTableModel.setNumRows(0);
        String codigoBarras = view.jTpesquisaCodBarrasProduto.getText();
        for (ProdutoModelo produtoModelo : produtoModeloList) {
            defaultTableModel.addRow(new Object[]{
                produtoModelo.getId(),
                produtoModelo.getNome(),
                ConverteNumeroParaMoedaBr.converter(produtoModelo.getValor().toString())
            });
            // An empty barcode never selects; when several products match, each match replaces the
            // selection, so the last one stays selected.
            if (!codigoBarras.isEmpty() && codigoBarras.equals(produtoModelo.getCodigoBarras())) {
                // Index of the row just added.
                int linha = defaultTableModel.getRowCount() - 1;
                view.jTlistaDeProdutos.setRowSelectionInterval(linha, linha);
                view.jTitemQuantidade.requestFocus();
            }
        }
    }

    /** Runs after an item was added: clears the quantity and its total. */
    public void adicionarProdutoNaLista() {
        view.jTitemQuantidade.setText("");
        view.jTitemTotal.setText("");
    }

    /** Takes the quantity worked out by the calculator, with its total at the product's price. */
    public void popularGranel(BigDecimal quantidade, ItemBaixa itemBaixa) {
        view.jTitemQuantidade.setText(quantidade.toString());
        // The total is price times quantity before formatting; 2.50 × 1.200 gives 3.000.
        view.jTitemTotal.setText(ConverteNumeroParaMoedaBr.converter(itemBaixa.getValor().multiply(quantidade).toString()));
    }
}
