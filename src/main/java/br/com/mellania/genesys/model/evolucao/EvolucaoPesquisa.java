/*
 * Builds a JPQL query for one client's notes and hands it to a Paginador bound to the combo box,
 * which supplies the page number and size. It then fetches that page through Repository and
 * rewrites the table rows. The client is fixed at construction, and the description filter is set
 * before each pesquisar call.
 */
package br.com.mellania.genesys.model.evolucao;

import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lists one client's evolution notes, filtered by a part of the description, one page at a time.
 */
public class EvolucaoPesquisa {

    private final JTable jTresultados;
    private final long idCliente;
    private final JComboBox jCpaginador;
    private String descricao;

    public EvolucaoPesquisa(JTable jTresultados, long idCliente, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.idCliente = idCliente;
        this.jCpaginador = jCpaginador;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    private void popularDados(List<EvolucaoModelo> evolucaoModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Clears the earlier rows first, so a new search replaces the listing instead of appending
        // to it.
        defaultTableModel.setNumRows(0);
        for (EvolucaoModelo evolucaoModelo : evolucaoModeloList) {
            // The columns are the id, the date formatted by Datas and the full description.
            defaultTableModel.addRow(new Object[]{evolucaoModelo.getId(),
                Datas.calendarParaStringBr(evolucaoModelo.getData()), evolucaoModelo.getDescricao()});
        }
    }

    public void pesquisar() {
        JPQL jpql = new JPQL(new EvolucaoModelo());
        jpql.addParametroIgual("idCliente", idCliente);
        jpql.addParametroLike("descricao", descricao);
        // Notes with equal data fall back to id, which keeps the order stable from one page to the
        // next.
        jpql.addOrderBy("data", "ASC");
        jpql.addOrderBy("id", "ASC");

        Paginador paginador = new Paginador(jpql, jCpaginador, new EvolucaoModelo());
        Repository repository = new Repository(new EvolucaoModelo());
        List<EvolucaoModelo> evolucaoModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());
        popularDados(evolucaoModeloList);
    }
}
