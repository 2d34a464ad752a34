/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.nio.file.Paths;

/**
 * Turns a file path into an absolute, normalized one.
 */
public final class CaminhoArquivoNormalizado {

    private CaminhoArquivoNormalizado() {
    }

    /** The absolute normalized path; null stays null. */
    public static String obterCaminhoArquivoNormalizado(String caminho) {
        if (caminho == null) {
            return null;
        }
        return Paths.get(caminho).toAbsolutePath().normalize().toString();
    }
}
