/*
 * Opens the digital signature window in one of two modes. With an output PDF path, only the
 * signing panel is enabled; with null, only the validation panel is. The same path is handed to
 * AssinaturaEventos, which signs that file when the sign button is pressed. construir then shows
 * the window and attaches the popup menu and the listeners.
 */
package br.com.mellania.genesys.controller.assinatura;

import br.com.mellania.genesys.view.JFassinaturaDigital;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import java.awt.Component;

import javax.swing.JPanel;

public class AssinaturaController {
    
    private final JFassinaturaDigital view = new JFassinaturaDigital();
    private final AssinaturaMetodos assinaturaMetodos;
    private final AssinaturaEventos assinaturaEventos;
    
    public AssinaturaController() {
        this(null);
    }
    
    /**
     * Recurses only into nested JPanels, so for any other container type, such as a scroll pane,
     * only the container itself is switched and its children are left as they were.
     */
    private void setPainelAtivo(JPanel painel, boolean ativo) {
        painel.setEnabled(ativo);
        for (Component c : painel.getComponents()) {
            c.setEnabled(ativo);
            if (c instanceof JPanel) {
                setPainelAtivo((JPanel) c, ativo);
            }
        }
    }
    
    public AssinaturaController(String pathDeSaidaDoArquivoPdf) {
        
        if (pathDeSaidaDoArquivoPdf != null) { // se o pathDeSaidaDoArquivoPdf for diferente de nulo, o sistema ira automaticamente setar em modo de assinatura
            setPainelAtivo(view.jPvalidarDocumento, false);
            setPainelAtivo(view.jPassinarDocumento, true);
        } else { // caso seja nulo, o sistema ira automaticamente setar em modo de validação
            setPainelAtivo(view.jPvalidarDocumento, true);
            setPainelAtivo(view.jPassinarDocumento, false);
        }
        
        this.assinaturaMetodos = new AssinaturaMetodos(view);
        this.assinaturaEventos = new AssinaturaEventos(view);
        
        assinaturaEventos.setAssinaturaMetodos(assinaturaMetodos);
        assinaturaEventos.setPathDeSaidaDoArquivoPdf(pathDeSaidaDoArquivoPdf);
        
    }
    
    public void construir() {
        new MudaIconeJframe().alterar("assinatura32px", view);
        // Keeps the window above other windows while the user works in it.
        view.setAlwaysOnTop(true);
        view.setVisible(true);
        assinaturaMetodos.addPopUpMenu();
        assinaturaEventos.addEventos();
    }
}
