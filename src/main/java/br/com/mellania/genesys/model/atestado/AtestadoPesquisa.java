/*
 * Runs a paged search for the records of one client and fills a Swing table with them. The
 * constructor fixes the target table, the client id and the combo box used for paging. setData can
 * narrow the search to one date, and it must be called before pesquisar to take effect. pesquisar
 * builds the query, asks the paginator for the current page number and size, and fetches that page
 * from the repository. It then hands the list to popularDados, which replaces the table rows.
 */
package br.com.mellania.genesys.model.atestado;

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

public class AtestadoPesquisa {

    private final JTable jTresultados;
    private final long idCliente;
    private final JComboBox jCpaginador;
    /**
     * Null means no date filter; once set, it stays in force for every later search on this
     * instance.
     */
    private Date data;

    public AtestadoPesquisa(JTable jTresultados, long idCliente, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.idCliente = idCliente;
        this.jCpaginador = jCpaginador;
    }


    private void popularDados(List<AtestadoModelo> atestadoModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        defaultTableModel.setNumRows(0); // Limpa a tabela
        int contador = 0;
        for (AtestadoModelo atestadoModelo : atestadoModeloList) {
            // Hour and minute are joined with a colon as the getters return them, e.g. 14 and 30
            // give "14:30".
            String horarioInicio = atestadoModelo.getHoraInicio() + ":" + atestadoModelo.getMinutoInicio();
            String horarioFim = atestadoModelo.getHoraFim() + ":" + atestadoModelo.getMinutoFim();
            Object[] linhaDefaultTableModel = {atestadoModelo.getId(), Datas.calendarParaStringBr(atestadoModelo.getData()),
                atestadoModelo.getDias(), horarioInicio, horarioFim, atestadoModelo.getCid()};
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void setData(Date data) {
        this.data = data;
    }

    public void pesquisar() {

        JPQL jpql = new JPQL(new AtestadoModelo());
        jpql.addParametroIgual("idCliente", idCliente);
        jpql.addOrderBy("data", "ASC");
        // Ordering by id after date keeps records from the same day in a fixed order, so page
        // boundaries stay consistent between calls.
        jpql.addOrderBy("id", "ASC");

        if (!Objects.isNull(data)) {
            jpql.addParametroIgual("data", data);
        }

        Paginador paginador = new Paginador(jpql, this.jCpaginador, new AtestadoModelo());
        Repository repository = new Repository(new AtestadoModelo());
        List<AtestadoModelo> atestadoModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());
        popularDados(atestadoModeloList);
    }

}
