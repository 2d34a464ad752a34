/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.awt.Desktop;
import java.io.File;

/**
 * Opens a file or folder with the desktop's default program.
 */
public final class ExecutaProgramaExterno {

    private ExecutaProgramaExterno() {
    }

    /** Never throws: without a desktop (headless, no handler) or a file, it only reports it. */
    public static void executarModoDesktop(String caminho) {
        try {
            if (caminho == null || caminho.trim().isEmpty()) {
                return;
            }
            File arquivo = new File(caminho);
            if (!arquivo.exists()) {
                System.err.println("Arquivo não encontrado: " + caminho);
                return;
            }
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                System.err.println("Abrir arquivos não é suportado neste ambiente: " + caminho);
                return;
            }
            Desktop.getDesktop().open(arquivo);
        } catch (Exception e) {
            System.err.println("Não foi possível abrir " + caminho + ": " + e);
        }
    }
}
