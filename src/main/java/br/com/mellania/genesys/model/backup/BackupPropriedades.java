/*
 * Holds the backup settings read through an ArquivoPropriedade bound to
 * target/config/config_backup.txt under the working folder. The backup classes read the key
 * caminho_backup from these settings, defaulting to empty.
 */
package br.com.mellania.genesys.model.backup;

import br.com.mellania.sistema.algoritmos.ArquivoPropriedade;

import java.io.File;
import java.util.Properties;

public class BackupPropriedades {

    private final ArquivoPropriedade arquivoPropriedade;
    private Properties propriedades = new Properties();

    public BackupPropriedades() {
        this.arquivoPropriedade = new ArquivoPropriedade(new File("").getAbsolutePath() + "/target/config/config_backup.txt");
        this.propriedades = arquivoPropriedade.getProperties();
    }

    public ArquivoPropriedade getArquivoPropriedade() {
        return arquivoPropriedade;
    }

    public Properties getPropriedades() {
        return propriedades;
    }

}
