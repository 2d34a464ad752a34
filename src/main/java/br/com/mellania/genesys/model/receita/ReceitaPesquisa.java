/*
 * Lists one client's receitas in a JTable, one page at a time. pesquisar builds a JPQL filtered by
 * idCliente and, when set, by an exact date, ordered by data then id. Paginador supplies the page
 * number and size from the combo box, the repository fetches that page, and popularDados replaces
 * the table rows.
 */
package br.com.mellania.genesys.model.receita;

import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ReceitaPesquisa {

    private final JTable jTresultados;
    private final long idCliente;
    private final JComboBox jCpaginador;
    /**
     * Null means no date filter. A value given to setData stays for later searches until it is set
     * again.
     */
    private Date data;

    public ReceitaPesquisa(JTable jTresultados, long idCliente, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.idCliente = idCliente;
        this.jCpaginador = jCpaginador;
    }

    public void setData(Date data) {
        this.data = data;
    }

    private void popularDados(List<ReceitaModelo> receitaModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Clears old rows so only the current page is shown. The model must have at least two
        // columns, id and date.
        defaultTableModel.setNumRows(0);
        int contador = 0;

        for (ReceitaModelo receitaModelo : receitaModeloList) {
            Object[] linhaDefaultTableModel = {
                receitaModelo.getId(),
                Datas.calendarParaStringBr(receitaModelo.getData())
            };
            // Inserting at the running count appends rows in query order.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar() {
        /**
         * Select
         */
        JPQL jpql = new JPQL(new ReceitaModelo());
        jpql.addParametroIgual("idCliente", idCliente);
        jpql.addOrderBy("data", "ASC");
        // id breaks ties, so receitas on the same date keep a fixed order.
        jpql.addOrderBy("id", "ASC");

        /**
         * Filtro Data
         */
        if (!Objects.isNull(data)) {
            jpql.addParametroIgual("data", data);
        }

        /**
         * Paginador
         */
        Paginador paginador = new Paginador(jpql, jCpaginador, new ReceitaModelo());

        /**
         * Pesquisa o resultado
         */
        Repository repository = new Repository(new ReceitaModelo());
        List<ReceitaModelo> receitaModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());

        /**
         * Povoa o JTable
         */
        popularDados(receitaModeloList);
    }
}
