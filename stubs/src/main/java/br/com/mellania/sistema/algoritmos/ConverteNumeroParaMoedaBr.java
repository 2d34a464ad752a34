/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Formats a number given as text the Brazilian way, "1.234,50", without the currency sign
 * (callers write "R$" themselves).
 */
public final class ConverteNumeroParaMoedaBr {

    private ConverteNumeroParaMoedaBr() {
    }

    public static String converter(String numero) {
        BigDecimal valor = BigDecimais.formatarParaBigDecimal(numero).setScale(2, RoundingMode.HALF_UP);
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        simbolos.setGroupingSeparator('.');
        simbolos.setMinusSign('-');
        DecimalFormat formato = new DecimalFormat("#,##0.00", simbolos);
        return formato.format(valor);
    }
}
