package br.com.mellania.genesys.model.financeiro.util;

import java.util.Calendar;

public class UtilDataVencimento {

    /**
     * Moves origem forward by mesesAFrente months and pins the day to diaFixo, clamped to the
     * month's length; origem is cloned, never changed. Example: Jan 31, day 31, one month ahead in
     * a leap year gives Feb 29.
     */
    public static Calendar calcularDataParaMesesAFrente(Calendar origem, int diaFixo, int mesesAFrente) {
        Calendar data = (Calendar) origem.clone();
        // Define o dia como 1 temporariamente para evitar overflow ao trocar de mês
        data.set(Calendar.DAY_OF_MONTH, 1);
        data.add(Calendar.MONTH, mesesAFrente);

        // Checa o último dia do mês calculado
        int ultimoDiaDoMes = data.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Define o dia final: se o dia fixo for maior que a quantidade de dias do mês, usa o último dia
        data.set(Calendar.DAY_OF_MONTH, Math.min(diaFixo, ultimoDiaDoMes));

        return data;
    }

    public static boolean isAnteriorAoMesAtual(Calendar data) {
        Calendar hoje = Calendar.getInstance();
        
        // Year*12+month turns a date into one month count, so December of one year still sorts
        // before January of the next.
        int competenciaData = (data.get(Calendar.YEAR) * 12) + data.get(Calendar.MONTH);
        int competenciaHoje = (hoje.get(Calendar.YEAR) * 12) + hoje.get(Calendar.MONTH);

        return competenciaData < competenciaHoje;
    }
}
