/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.patterns;

/**
 * An action handed to a component, run with one value (the combo boxes pass the chosen id).
 */
@FunctionalInterface
public interface Command {

    void executar(Object parametro);
}
