/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal helpers for values typed in the forms.
 */
public final class BigDecimais {

    private BigDecimais() {
    }

    /**
     * Parses "80,00" and "1234.56" alike (trim, comma to dot). Empty or invalid text gives ZERO.
     */
    public static BigDecimal formatarParaBigDecimal(String texto) {
        if (texto == null || texto.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(texto.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Parses as {@link #formatarParaBigDecimal(String)}, then rounds HALF_UP to the given places. */
    public static BigDecimal formatarParaBigDecimalComCasaDecimal(String texto, int casasDecimais) {
        return formatarParaBigDecimal(texto).setScale(casasDecimais, RoundingMode.HALF_UP);
    }

    /** a / b with 2 decimal places, HALF_UP; ZERO when b is zero or either is null. */
    public static BigDecimal dividir(BigDecimal dividendo, BigDecimal divisor) {
        if (dividendo == null || divisor == null || divisor.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return dividendo.divide(divisor, 2, RoundingMode.HALF_UP);
    }

    /** True below zero; zero and null are not negative. */
    public static boolean isNegativo(BigDecimal valor) {
        return valor != null && valor.signum() < 0;
    }
}
