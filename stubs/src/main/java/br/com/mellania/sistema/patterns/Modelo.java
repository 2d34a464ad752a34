/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.patterns;

/**
 * Implemented by every entity of the program. An id of 0 means a record that was never saved.
 */
public interface Modelo {

    long getId();
}
