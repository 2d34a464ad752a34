/*
 * Searches products for the sale screen and fills the view's product table with the results. The
 * caller sets nome and optionally codigoBarras before calling pesquisar. pesquisar builds a JPQL
 * with a like on nome and an equality on barcode, runs it, and hands the list to popularDados.
 * popularDados rewrites the table with id, name and formatted price, and highlights the row whose
 * barcode matches, moving focus to the quantity field.
 */
package br.com.mellania.genesys.model.venda;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFvendaInicia;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class VendaProdutoPesquisa {

    private final JFvendaInicia view;
    private final JTable jTlistaDeProdutos;

    private String nome;
    private String codigoBarras;

    public VendaProdutoPesquisa(final JFvendaInicia view) {
        this.view = view;
        // The table is taken from the view once at construction and reused by every search.
        this.jTlistaDeProdutos = view.jTlistaDeProdutos;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    private void popularDados(final List<ProdutoModelo> produtoModeloList) {
        final DefaultTableModel defaultTableModel = (DefaultTableModel) this.jTlistaDeProdutos.getModel();
        // Clearing the rows first keeps results from an earlier search out of the table.
        defaultTableModel.setNumRows(0);

        Object[] linhaDefaultTableModel;

        int contador = 0;
        int linhaSelecionar = -1;
        for (final ProdutoModelo produtoModelo : produtoModeloList) {

            linhaDefaultTableModel = new Object[]{produtoModelo.getId(),
                produtoModelo.getNome(),
                ConverteNumeroParaMoedaBr.converter(produtoModelo.getValor().toString())};

            // contador always equals the current row count, so each row is appended in query
            // order.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);

            // A match needs a non-empty barcode on both sides. When several rows match, the last
            // one wins because linhaSelecionar is overwritten.
            if (this.codigoBarras != null && !this.codigoBarras.isEmpty()) {
                if (produtoModelo.getCodigoBarras() != null && !produtoModelo.getCodigoBarras().isEmpty()) {
                    if (this.codigoBarras.equals(produtoModelo.getCodigoBarras())) {
                        linhaSelecionar = contador;
                    }
                }
            }

            contador++;
        }

        // -1 means no barcode matched, so selection and focus are left as they were.
        if (linhaSelecionar != -1) {
            this.jTlistaDeProdutos.setRowSelectionInterval(linhaSelecionar, linhaSelecionar);
            this.jTlistaDeProdutos.scrollRectToVisible(this.jTlistaDeProdutos.getCellRect(linhaSelecionar, 0, true));
            this.view.jTitemQuantidade.requestFocus();
        }
    }

    public void pesquisar() {
        final JPQL jpql = new JPQL(new ProdutoModelo());
        jpql.addParametroLike("nome", this.nome);
        jpql.addOrderBy("nome", "ASC");
        jpql.addOrderBy("id", "ASC");
        // Only null skips the barcode filter; an empty string still adds an equality condition.
        if (this.codigoBarras != null) {
            jpql.addParametroIgual("codigoBarras", this.codigoBarras);
        }

        final Repository repository = new Repository(new ProdutoModelo());
        final List<ProdutoModelo> produtoModeloList = repository.getResults(jpql.construirSelect());
        this.popularDados(produtoModeloList);
    }

}
