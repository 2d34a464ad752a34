package br.com.mellania.genesys.model.ativador;

import br.com.mellania.sistema.algoritmos.ArquivoPropriedade;
import br.com.mellania.sistema.licenca.ServidorLicenca;

import java.util.Properties;

/**
 * First activation of the product, asked of the licence server in the background.
 */
public class AtivadorAssincrono {

    /**
     * When this install has no licence recorded for the product, asks the server for one; only a
     * granted licence is recorded. Returns the background thread.
     */
    public static Thread verificarAtivacaoInicialAsync(String nomeSistema) {
        Thread thread = new Thread(() -> {
            // Checked inside the thread, so the server is not asked when a licence is already
            // recorded.
            if (Ativador.licencaRegistrada(nomeSistema) == null) {
                String licenca = new ServidorLicenca().ativar(nomeSistema);
                // A null answer records nothing, and the next call tries again.
                if (licenca != null) {
                    ArquivoPropriedade arquivoPropriedade = new ArquivoPropriedade(Ativador.ARQUIVO_LICENCA);
                    Properties properties = arquivoPropriedade.getProperties();
                    properties.setProperty(nomeSistema, licenca);
                    arquivoPropriedade.salvar(properties);
                }
            }
        }, "ativacao");
        // A daemon thread does not keep the program running, so an activation still in progress at
        // exit is dropped.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
