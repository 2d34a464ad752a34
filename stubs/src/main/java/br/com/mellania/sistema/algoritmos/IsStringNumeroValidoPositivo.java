/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.math.BigDecimal;

/**
 * Tells whether typed text is a number that is not negative.
 */
public final class IsStringNumeroValidoPositivo {

    private IsStringNumeroValidoPositivo() {
    }

    /** True for a valid number of zero or more; false for negatives and invalid text. */
    public static boolean isNumeroPositivo(String texto) {
        if (!IsStringNumeroValido.isNumeroValido(texto)) {
            return false;
        }
        return new BigDecimal(texto.trim().replace(",", ".")).signum() >= 0;
    }
}
