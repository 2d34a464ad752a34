/*
 * Searches the treatment records of one client, fixed at construction, and shows one page of
 * results in a table. Optional filters for date, collaborator and finished status are set through
 * the setters before pesquisar runs. pesquisar builds a JPQL query with the client condition,
 * ordered by date then id, adding the other conditions only when they are set. It pages the query
 * through a Paginador bound to the page combo box and passes the records to popularDados.
 * popularDados rebuilds the table rows and looks up each collaborator's name.
 */
package br.com.mellania.genesys.model.tratamento;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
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

public class TratamentoPesquisa {

    private final JTable jTresultados;
    /**
     * Fixed per instance, so every search from this object is limited to this client.
     */
    private final long idCliente;
    private final JComboBox jCpaginador;
    private Date data;
    private String finalizado;
    /**
     * A value of 0 or less means no collaborator filter.
     */
    private long idColaborador;

    public TratamentoPesquisa(JTable jtResultados,
            long idCliente,
            JComboBox jCpaginador) {

        this.jTresultados = jtResultados;
        this.idCliente = idCliente;
        this.jCpaginador = jCpaginador;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public void setFinalizado(String finalizado) {
        this.finalizado = finalizado;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    private void popularDados(List<TratamentoModelo> tratamentoModeloList) {

        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();

        // Clears earlier rows so each search replaces the table contents.
        defaultTableModel.setNumRows(0);
        int contador = 0;

        for (TratamentoModelo tratamentoModelo : tratamentoModeloList) {

            String nomeColaborador = "";
            String statusFinalizado;

            if (tratamentoModelo.isFinalizado()) {
                statusFinalizado = "Sim";
            } else {
                statusFinalizado = "Nao";
            }

            // An id of 0 or less leaves the collaborator cell empty; otherwise each record runs
            // its own lookup.
            if (tratamentoModelo.getIdColaborador() > 0) {
                Repository repository = new Repository(new ColaboradorModelo());
                ColaboradorModelo colaboradorModelo = (ColaboradorModelo) repository.findById(tratamentoModelo.getIdColaborador());
                nomeColaborador = colaboradorModelo.getNome();
            }

            // Values must follow the table's column order: id, date, total as currency,
            // collaborator, finished flag.
            Object[] linhaDefaultTableModel = {
                tratamentoModelo.getId(),
                Datas.calendarParaStringBr(tratamentoModelo.getData()),
                ConverteNumeroParaMoedaBr.converter(tratamentoModelo.getValorTotal().toString()),
                nomeColaborador,
                statusFinalizado
            };

            // contador tracks the row count, so each insert appends and keeps the query's order.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar() {

        JPQL jpql = new JPQL(new TratamentoModelo());

        // Added without a check, so the client condition applies even when idCliente is 0.
        jpql.addParametroIgual("idCliente", idCliente);

        jpql.addOrderBy("data", "ASC");
        jpql.addOrderBy("id", "ASC");

        // Only an exact date match is supported here; an unset date applies no date filter.
        if (!Objects.isNull(data)) {
            jpql.addParametroIgual("data", data);
        }

        if (idColaborador > 0) {
            jpql.addParametroIgual("idColaborador", idColaborador);
        }

        if (!Objects.isNull(finalizado) && !finalizado.equals("Todos")) {
            jpql.addParametroIgual("finalizado", finalizado.equals("Sim"));
        }

        // Created after every condition is added, so it pages over the fully filtered query and
        // gives the page number and size for the fetch.
        Paginador paginador = new Paginador(jpql, jCpaginador, new TratamentoModelo());

        Repository repository = new Repository(new TratamentoModelo());

        List<TratamentoModelo> tratamentoModeloList = repository.getResultsComPaginador(jpql.construirSelect(),
                paginador.getPageNumber(), paginador.getPageSize());

        popularDados(tratamentoModeloList);

    }
}
