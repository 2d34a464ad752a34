/*
 * Runs a product query built by the caller, one page at a time, and rewrites the result table. The
 * same JPQL object feeds the Paginador, which reads the page number and size from the combo box,
 * and the select whose page Repository returns. popularDados then replaces every row.
 */
package br.com.mellania.genesys.model.produto;

import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Pesquisa paginada de produtos que preenche a tabela de resultados da janela principal.
 */
public class ProdutoPesquisa {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;

    public ProdutoPesquisa(JTable jTresultados, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    /**
     * Columns as the view declares them; column 0 holds the Long id.
     */
    private void popularDados(List<ProdutoModelo> produtoModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Drops the previous page's rows before filling the table.
        defaultTableModel.setNumRows(0);

        int contador = 0;
        for (ProdutoModelo produtoModelo : produtoModeloList) {
            // Quantity and minimum stock go in as BigDecimal values. Only valor is turned into
            // text, by ConverteNumeroParaMoedaBr from its String.valueOf form.
            Object[] linhaDefaultTableModel = {
                    produtoModelo.getId(),
                    produtoModelo.getNome(),
                    produtoModelo.getCodigoBarras(),
                    produtoModelo.getCategoria(),
                    produtoModelo.getGrupo(),
                    produtoModelo.getQuantidade(),
                    produtoModelo.getMedida(),
                    produtoModelo.getEstoqueMinimo(),
                    ConverteNumeroParaMoedaBr.converter(String.valueOf(produtoModelo.getValor())),
                    produtoModelo.getLocal()
            };
            // contador always equals the current row count, so each insert lands at the end and
            // the query order is kept.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar(JPQL jpql) {
        Paginador paginador = new Paginador(jpql, jCpaginador, new ProdutoModelo());
        Repository repository = new Repository(new ProdutoModelo());
        // Only the rows of the selected page are fetched.
        List<ProdutoModelo> produtoModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());
        popularDados(produtoModeloList);
    }
}
