/*
 * Searches stored cautelas by optional filters and fills a results table with one page of matches.
 * Callers set the id, exit date and status through the setters and then call pesquisar. pesquisar
 * builds a JPQL query ordered by exit date and then id, adds one condition for each filter that is
 * set, fetches the page chosen through the pager combo box, and hands the list to popularDados.
 * Filters keep their values between calls until they are set back to 0 or null.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CautelaPesquisa {
    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    /**
     * An id of 0 means no id filter; a null dataSaida or status likewise adds no condition.
     */
    private long id;
    private Date dataSaida;
    private CautelaStatus status;

    public CautelaPesquisa(JTable jTresultados, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDataSaida(Date dataSaida) {
        this.dataSaida = dataSaida;
    }

    public void setStatus(CautelaStatus status) {
        this.status = status;
    }

    /**
     * Reuses the table's existing model, so its columns must fit five values per row: id, exit
     * date, return date, colaborador name and status. Each row performs one colaborador lookup.
     */
    private void popularDados(List<CautelaModelo> cautelaModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        defaultTableModel.setNumRows(0);

        int contador = 0;
        for (CautelaModelo cautelaModelo : cautelaModeloList) {
            ColaboradorModelo colaboradorModelo = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(cautelaModelo.getIdColaborador());
            Object[] linhaDefaultTableModel = {
                    cautelaModelo.getId(),
                    Datas.calendarParaStringBr(cautelaModelo.getDataSaida()),
                    Datas.calendarParaStringBr(cautelaModelo.getDataRetorno()),
                    colaboradorModelo.getNome(),
                    cautelaModelo.getStatus()
            };
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar() {
        JPQL jpql = new JPQL(new CautelaModelo());
        jpql.addOrderBy("dataSaida", "ASC");
        jpql.addOrderBy("id", "ASC");

        if (id != 0) {
            jpql.addParametroIgual("id", id);
        }

        if (dataSaida != null) {
            // The whole day of the chosen date, whatever time of day the date chooser carries.
            LocalDate dia = dataSaida.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // The range is half-open in the system time zone. For example, a chosen date carrying
            // 15:30 gives bounds of 00:00 that day (inclusive) and 00:00 the next day (exclusive),
            // so every time on that day matches.
            jpql.addParametroMaiorIgual("dataSaida", GregorianCalendar.from(dia.atStartOfDay(ZoneId.systemDefault())));
            jpql.addParametroMenor("dataSaida", GregorianCalendar.from(dia.plusDays(1).atStartOfDay(ZoneId.systemDefault())));
        }

        if (status != null) {
            jpql.addParametroIgual("status", status);
        }

        // The page number and size come from a Paginador that is given this same query and the
        // combo box, and the select is built only after all conditions are added.
        Paginador paginador = new Paginador(jpql, jCpaginador, new CautelaModelo());
        Repository repository = new Repository(new CautelaModelo());
        List<CautelaModelo> cautelaModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());
        popularDados(cautelaModeloList);
    }
}
