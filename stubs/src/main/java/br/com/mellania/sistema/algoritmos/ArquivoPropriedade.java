/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * A properties file on disk, created with its folders when missing.
 */
public class ArquivoPropriedade {

    private final File arquivo;

    public ArquivoPropriedade(String caminho) {
        this.arquivo = new File(caminho);
        try {
            if (arquivo.getParentFile() != null) {
                arquivo.getParentFile().mkdirs();
            }
            arquivo.createNewFile();
        } catch (IOException e) {
            System.err.println("Não foi possível criar " + arquivo.getAbsolutePath() + ": " + e);
        }
    }

    /** The stored properties; empty when the file cannot be read. */
    public Properties getProperties() {
        Properties propriedades = new Properties();
        if (arquivo.isFile()) {
            try (InputStream entrada = Files.newInputStream(arquivo.toPath())) {
                propriedades.load(entrada);
            } catch (IOException e) {
                System.err.println("Não foi possível ler " + arquivo.getAbsolutePath() + ": " + e);
            }
        }
        return propriedades;
    }

    /** Writes the properties over the file. */
    public void salvar(Properties propriedades) {
        try (OutputStream saida = Files.newOutputStream(arquivo.toPath())) {
            propriedades.store(saida, null);
        } catch (IOException e) {
            System.err.println("Não foi possível gravar " + arquivo.getAbsolutePath() + ": " + e);
        }
    }
}
