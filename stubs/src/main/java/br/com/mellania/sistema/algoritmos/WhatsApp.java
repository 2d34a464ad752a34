/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Opens a WhatsApp conversation with a Brazilian phone number in the browser.
 */
public class WhatsApp {

    private final String telefone;

    /** The phone as typed; everything but digits is dropped. */
    public WhatsApp(String telefone) {
        this.telefone = telefone == null ? "" : telefone.replaceAll("\\D", "");
    }

    /** Opens https://wa.me/55&lt;digits&gt;?text=&lt;message&gt;; reports failures without throwing. */
    public void exibir(String mensagem) {
        String texto = URLEncoder.encode(mensagem == null ? "" : mensagem, StandardCharsets.UTF_8)
                .replace("+", "%20");
        String endereco = "https://wa.me/55" + telefone + "?text=" + texto;
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(endereco));
            } else {
                System.err.println("Navegador indisponível neste ambiente: " + endereco);
            }
        } catch (Exception e) {
            System.err.println("Não foi possível abrir " + endereco + ": " + e);
        }
    }
}
