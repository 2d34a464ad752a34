/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

/**
 * Blank test for text fields and combo selections.
 */
public final class ValidaStringIsEmpty {

    private ValidaStringIsEmpty() {
    }

    /** True for null or for a value whose text is blank after trim. */
    public static boolean isEmpty(Object valor) {
        return valor == null || valor.toString().trim().isEmpty();
    }
}
