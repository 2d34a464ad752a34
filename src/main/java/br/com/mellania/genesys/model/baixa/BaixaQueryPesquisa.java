package br.com.mellania.genesys.model.baixa;

import br.com.mellania.sistema.jpa.JPQL;

import java.util.Calendar;
import java.util.Date;

/**
 * Filter of the write-off search and its Excel report: whole days from the first to the last date,
 * collaborator and code. Filters left empty (null dates, ids 0) are not applied.
 */
public class BaixaQueryPesquisa {

    private Calendar dataInicial;
    private Calendar dataFinal;
    private long idColaborador;
    private long id;

    public void setDataInicialDate(Calendar dataInicial) {
        // Midnight of the chosen day; the Calendar is cloned, so the caller's instance is left
        // unchanged.
        this.dataInicial = inicioDoDia(dataInicial, 0);
    }

    /** Kept as the start of the next day, so the whole last day is inside the range. */
    public void setDataFinalDate(Calendar dataFinal) {
        this.dataFinal = inicioDoDia(dataFinal, 1);
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getDataInicialDate() {
        return dataInicial == null ? null : dataInicial.getTime();
    }

    public Date getDataFinalDate() {
        // A last date of 10 March is kept as 11 March 00:00, so this returns 10 March
        // 23:59:59.999.
        return dataFinal == null ? null : new Date(dataFinal.getTimeInMillis() - 1);
    }

    public JPQL getJpql() {
        JPQL jpql = new JPQL(new BaixaModelo());
        // At least the first day's start and before the day after the last one, so a record at
        // 23:59 on the last day is included.
        jpql.addParametroMaiorIgual("data", dataInicial);
        jpql.addParametroMenor("data", dataFinal);
        if (idColaborador != 0) {
            jpql.addParametroIgual("idColaborador", idColaborador);
        }
        if (id != 0) {
            jpql.addParametroIgual("id", id);
        }
        // Id after date keeps write-offs of the same date in a stable order across pages.
        jpql.addOrderBy("data", "ASC");
        jpql.addOrderBy("id", "ASC");
        return jpql;
    }

    private static Calendar inicioDoDia(Calendar data, int diasAMais) {
        if (data == null) {
            return null;
        }
        Calendar dia = (Calendar) data.clone();
        dia.set(Calendar.HOUR_OF_DAY, 0);
        dia.set(Calendar.MINUTE, 0);
        dia.set(Calendar.SECOND, 0);
        dia.set(Calendar.MILLISECOND, 0);
        // Added after zeroing the time, so month and year rollover come from Calendar.add.
        dia.add(Calendar.DAY_OF_MONTH, diasAMais);
        return dia;
    }
}
