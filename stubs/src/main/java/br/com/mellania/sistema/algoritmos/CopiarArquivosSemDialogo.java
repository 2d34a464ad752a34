/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file without asking anything, replacing the destination.
 */
public final class CopiarArquivosSemDialogo {

    private CopiarArquivosSemDialogo() {
    }

    /** Copies origem to destino, creating destino's folders; failures are thrown unchecked. */
    public static void copiar(String origem, String destino) {
        try {
            Path alvo = Paths.get(destino);
            if (alvo.getParent() != null) {
                Files.createDirectories(alvo.getParent());
            }
            Files.copy(Paths.get(origem), alvo, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
