/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.io.File;

/**
 * Empties a folder of its files and subfolders; the folder itself stays.
 */
public final class RemovePastaDeArquivos {

    private RemovePastaDeArquivos() {
    }

    public static void remover(String caminho) {
        if (caminho == null || caminho.trim().isEmpty()) {
            return;
        }
        File[] itens = new File(caminho).listFiles();
        if (itens == null) {
            return;
        }
        for (File item : itens) {
            apagar(item);
        }
    }

    private static void apagar(File arquivo) {
        File[] filhos = arquivo.isDirectory() ? arquivo.listFiles() : null;
        if (filhos != null) {
            for (File filho : filhos) {
                apagar(filho);
            }
        }
        if (!arquivo.delete()) {
            System.err.println("Não foi possível apagar " + arquivo.getAbsolutePath());
        }
    }
}
