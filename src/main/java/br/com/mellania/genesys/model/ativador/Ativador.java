package br.com.mellania.genesys.model.ativador;

import br.com.mellania.sistema.algoritmos.ArquivoPropriedade;
import br.com.mellania.sistema.licenca.ServidorLicenca;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Licence check of one product name: a screen stays usable only while the licence server confirms
 * the licence it granted to this install.
 */
public class Ativador {

    /** Where a granted licence is recorded, one line per product name. */
    static final String ARQUIVO_LICENCA = new File("").getAbsolutePath() + "/target/config/licenca.txt";

    private final String nomeSistema;

    public Ativador(String nomeSistema) {
        this.nomeSistema = nomeSistema;
    }

    /**
     * Returns null when the product has no entry in the file. Callers treat null as never
     * activated.
     */
    static String licencaRegistrada(String nomeSistema) {
        return new ArquivoPropriedade(ARQUIVO_LICENCA).getProperties().getProperty(nomeSistema);
    }

    /**
     * Unless the server confirms the recorded licence, every control of the screen is disabled and
     * the reason is shown in a message and in the title. The window can still be closed.
     */
    public void bloquearTelaSeExpirou(JFrame tela) {
        String licenca = licencaRegistrada(nomeSistema);
        // The server is asked only when a licence is recorded. Every call asks again, because
        // nothing is cached here.
        if (licenca != null && new ServidorLicenca().validar(nomeSistema, licenca)) {
            return;
        }
        String motivo = licenca == null
                ? "Esta instalação não tem licença ativada de " + nomeSistema + "."
                : "A licença de " + nomeSistema + " expirou ou não foi confirmada pelo servidor de licenças.";
        // The menu bar is outside the content pane, so it is disabled separately.
        if (tela.getJMenuBar() != null) {
            bloquear(tela.getJMenuBar());
        }
        bloquear(tela.getContentPane());
        tela.setTitle(tela.getTitle() + " - BLOQUEADO: " + motivo);
        JOptionPane.showMessageDialog(null, motivo + "\nA tela fica bloqueada até a ativação.", "Licença", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Disables the component and then every descendant, because disabling a Swing container leaves
     * its children enabled. Components added after this call stay enabled.
     */
    private void bloquear(Component componente) {
        componente.setEnabled(false);
        if (componente instanceof Container) {
            for (Component filho : ((Container) componente).getComponents()) {
                bloquear(filho);
            }
        }
    }
}
