/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.math.BigDecimal;

/**
 * Tells whether typed text is a number, reading a comma as the decimal point.
 */
public final class IsStringNumeroValido {

    private IsStringNumeroValido() {
    }

    /** True when the trimmed text, comma replaced by dot, parses as a BigDecimal. */
    public static boolean isNumeroValido(String texto) {
        if (texto == null || texto.trim().isEmpty()) {
            return false;
        }
        try {
            new BigDecimal(texto.trim().replace(",", "."));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
