/*
 * Shows the bundled news text in a dialog once for each value of App.getNOME_SISTEMA(). That value
 * is checked against the versao_exibida entry of a properties file under target/config. After a
 * dialog has been shown, the current value is written back so later calls return at once.
 */
package br.com.mellania.genesys.controller.novidades;

import br.com.mellania.genesys.App;
import br.com.mellania.sistema.algoritmos.ArquivoPropriedade;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Shows the news shipped with the program (resource /novidades/novidades.txt) once per version.
 */
public class ExibeNovidades {

    /**
     * Resolved against the process working directory, so the file sits somewhere else when the
     * program is started from another folder.
     */
    private static final String ARQUIVO = new File("").getAbsolutePath() + "/target/config/novidades.txt";

    public static void exibir() {
        ArquivoPropriedade arquivoPropriedade = new ArquivoPropriedade(ARQUIVO);
        Properties properties = arquivoPropriedade.getProperties();
        if (App.getNOME_SISTEMA().equals(properties.getProperty("versao_exibida"))) {
            return;
        }
        try (InputStream in = ExibeNovidades.class.getResourceAsStream("/novidades/novidades.txt")) {
            String novidades = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JOptionPane.showMessageDialog(null, novidades, "Novidades", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            return;
        }
        properties.setProperty("versao_exibida", App.getNOME_SISTEMA());
        arquivoPropriedade.salvar(properties);
    }
}
