/*
 * Runs a filtered, paginated search of treatment records and shows the results in a table. Callers
 * set optional filters through the setters and then call pesquisar. pesquisar builds a JPQL query
 * ordered by date then id, adding a condition only for each filter that is set. It fetches one
 * page using the page number and size from a Paginador bound to the page combo box, then hands the
 * records to popularDados. popularDados clears the table and writes one row per record, looking up
 * collaborator and client names by id. Filters keep their values between searches until they are
 * set again.
 */
package br.com.mellania.genesys.model.tratamento.pesquisa_avancada;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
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

public class TratamentoPesquisaAvancada {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    private Date dataInicialDate;
    private Date dataFinalDate;
    private String finalizado;
    /**
     * A value of 0 or less means no collaborator filter; idCliente follows the same rule.
     */
    private long idColaborador;
    private long idCliente;

    public TratamentoPesquisaAvancada(JTable jtResultados,
            JComboBox jCpaginador) {

        this.jTresultados = jtResultados;
        this.jCpaginador = jCpaginador;
    }

    public void setDataInicialDate(Date dataInicialDate) {
        this.dataInicialDate = dataInicialDate;
    }

    public void setDataFinalDate(Date dataFinalDate) {
        this.dataFinalDate = dataFinalDate;
    }

    public void setFinalizado(String finalizado) {
        this.finalizado = finalizado;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }

    private void popularDados(List<TratamentoModelo> tratamentoModeloList) {

        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();

        // Clears earlier rows so each search replaces the table contents instead of adding to
        // them.
        defaultTableModel.setNumRows(0);
        int contador = 0;

        for (TratamentoModelo tratamentoModelo : tratamentoModeloList) {

            String nomeColaborador = "";
            String nomeCliente = "";
            String statusFinalizado;

            if (tratamentoModelo.isFinalizado()) {
                statusFinalizado = "Sim";
            } else {
                statusFinalizado = "Nao";
            }

            // An id of 0 or less leaves the name cell empty. Each record with an id gets its own
            // lookup, so a page of n records can run up to 2n extra queries.
            if (tratamentoModelo.getIdColaborador() > 0) {
                Repository repository = new Repository(new ColaboradorModelo());
                ColaboradorModelo colaboradorModelo = (ColaboradorModelo) repository.findById(tratamentoModelo.getIdColaborador());
                nomeColaborador = colaboradorModelo.getNome();
            }

            if (tratamentoModelo.getIdCliente() > 0) {
                Repository repository = new Repository(new ClienteModelo());
                ClienteModelo clienteModelo = (ClienteModelo) repository.findById(tratamentoModelo.getIdCliente());
                nomeCliente = clienteModelo.getNome();
            }

            // Values must follow the table's column order: id, date, collaborator, client, total
            // as currency, finished flag.
            Object[] linhaDefaultTableModel = {
                tratamentoModelo.getId(),
                Datas.calendarParaStringBr(tratamentoModelo.getData()),
                nomeColaborador,
                nomeCliente,
                ConverteNumeroParaMoedaBr.converter(tratamentoModelo.getValorTotal().toString()),
                statusFinalizado
            };

            // contador always equals the current row count, so the insert appends and the rows
            // keep the query's date-then-id order.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar() {

        JPQL jpql = new JPQL(new TratamentoModelo());

        jpql.addOrderBy("data", "ASC");
        jpql.addOrderBy("id", "ASC");

        // With both dates set, the filter is an inclusive range from the initial date to the final
        // date.
        if (!Objects.isNull(dataInicialDate) && !Objects.isNull(dataFinalDate)) {
            jpql.addParametroMaiorIgual("data", dataInicialDate);
            jpql.addParametroMenorIgual("data", dataFinalDate);
        } else {
            // With only the initial date set, records must match that date exactly; with only the
            // final date set, records dated on or before it match.
            if (!Objects.isNull(dataInicialDate)) {
                jpql.addParametroIgual("data", dataInicialDate);
            }

            if (!Objects.isNull(dataFinalDate)) {
                jpql.addParametroMenorIgual("data", dataFinalDate);
            }
        }

        if (idColaborador > 0) {
            jpql.addParametroIgual("idColaborador", idColaborador);
        }

        if (idCliente > 0) {
            jpql.addParametroIgual("idCliente", idCliente);
        }

        if (!Objects.isNull(finalizado) && !finalizado.equals("Todos")) {
            jpql.addParametroIgual("finalizado", finalizado.equals("Sim"));
        }

        // Built from the query after all conditions are added; it supplies the page number and
        // size used by the fetch below.
        Paginador paginador = new Paginador(jpql, jCpaginador, new TratamentoModelo());

        Repository repository = new Repository(new TratamentoModelo());

        List<TratamentoModelo> tratamentoModeloList = repository.getResultsComPaginador(jpql.construirSelect(),
                paginador.getPageNumber(), paginador.getPageSize());

        popularDados(tratamentoModeloList);

    }
}
