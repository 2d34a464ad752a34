/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.io.File;

/**
 * Creates a local folder and its parents.
 */
public final class CriaPastaLocal {

    private CriaPastaLocal() {
    }

    /** mkdirs; nothing happens for null or empty paths. True when the folder exists afterwards. */
    public static boolean criar(String caminho) {
        if (caminho == null || caminho.trim().isEmpty()) {
            return false;
        }
        File pasta = new File(caminho);
        return pasta.isDirectory() || pasta.mkdirs();
    }
}
