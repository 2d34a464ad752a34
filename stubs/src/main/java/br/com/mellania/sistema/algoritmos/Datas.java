/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers in the Brazilian format.
 */
public final class Datas {

    private Datas() {
    }

    /** The date as dd/MM/yyyy; "" for null. */
    public static String calendarParaStringBr(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /** False for null, the value of an empty date chooser. */
    public static boolean isCalendarioValido(Calendar calendar) {
        return calendar != null;
    }

    /** The current date and time as dd/MM/yyyy HH:mm:ss. */
    public static String getDataHoraCompletaAtualBr() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }
}
