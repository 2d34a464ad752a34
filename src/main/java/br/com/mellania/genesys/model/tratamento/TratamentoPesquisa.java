/*
 * Lists one client's tratamentos in a JTable, one page at a time. pesquisar builds a JPQL on
 * idCliente ordered by data then id, adds optional date, colaborador and finalizado filters from
 * the setters, gets the page number and size from Paginador, and fetches that page. popularDados
 * then replaces the rows, looking up each collaborator's name. Setters must be called before
 * pesquisar for their filters to apply.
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
    private final long idCliente;
    private final JComboBox jCpaginador;
    private Date data;
    private String finalizado;
    private long idColaborador;

    public TratamentoPesquisa(JTable jTresultados, long idCliente, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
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
        // Clears old rows so only the current page shows, and rows are then appended in query
        // order.
        defaultTableModel.setNumRows(0);
        int contador = 0;

        for (TratamentoModelo tratamentoModelo : tratamentoModeloList) {
            // Stays empty when the tratamento has no collaborator id above 0.
            String nomeColaborador = "";

            String statusFinalizado;
            if (tratamentoModelo.isFinalizado()) {
                statusFinalizado = "Sim";
            } else {
                statusFinalizado = "Nao";
            }

            // One query runs per row that has a collaborator, so a page of 10 such rows makes 10
            // extra lookups.
            if (tratamentoModelo.getIdColaborador() > 0) {
                ColaboradorModelo colaboradorModelo = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(tratamentoModelo.getIdColaborador());
                nomeColaborador = colaboradorModelo.getNome();
            }

            // Seven columns, and the table model must match this order. Money values pass through
            // toString and then ConverteNumeroParaMoedaBr.
            Object[] linhaDefaultTableModel = {
                tratamentoModelo.getId(),
                Datas.calendarParaStringBr(tratamentoModelo.getData()),
                ConverteNumeroParaMoedaBr.converter(tratamentoModelo.getValorSubTotal().toString()),
                ConverteNumeroParaMoedaBr.converter(tratamentoModelo.getDesconto().toString()),
                ConverteNumeroParaMoedaBr.converter(tratamentoModelo.getValorTotal().toString()),
                nomeColaborador,
                statusFinalizado
            };
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar() {
        /**
         * Select
         */
        JPQL jpql = new JPQL(new TratamentoModelo());
        jpql.addParametroIgual("idCliente", idCliente);
        jpql.addOrderBy("data", "ASC");
        // id breaks ties, so tratamentos on the same date keep a fixed order.
        jpql.addOrderBy("id", "ASC");

        /**
         * Filtro Data
         */
        if (!Objects.isNull(data)) {
            jpql.addParametroIgual("data", data);
        }

        if (idColaborador > 0) {
            jpql.addParametroIgual("idColaborador", idColaborador);
        }

        if (!Objects.isNull(finalizado) && !finalizado.equals("Todos")) {
            jpql.addParametroIgual("finalizado", finalizado.equals("Sim"));
        }

        /**
         * Paginador
         */
        Paginador paginador = new Paginador(jpql, jCpaginador, new TratamentoModelo());

        /**
         * Pesquisa o resultado
         */
        Repository repository = new Repository(new TratamentoModelo());
        List<TratamentoModelo> tratamentoModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());

        /**
         * Povoa o JTable
         */
        popularDados(tratamentoModeloList);
    }
}
