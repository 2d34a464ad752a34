package br.com.mellania.genesys.controller.atestado;

import br.com.mellania.genesys.view.JFatestado;
import br.com.mellania.sistema.swing.MudaIconeJframe;

/**
 * Builds the medical-certificate screen for one client; all actions share one view and one
 * AtestadoMetodos.
 */
public class AtestadoController {
    private final JFatestado view = new JFatestado();
    private final AtestadoMetodos bkEntidadeMetodos;
    private final AtestadoEventos bkEvenntos;

    public AtestadoController(long idCliente) {
        bkEntidadeMetodos = new AtestadoMetodos(view, idCliente);
        bkEvenntos = new AtestadoEventos(view);
    }
    
    public void construir(){
        new MudaIconeJframe().alterar("atestado32x", view);
        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFatestado.MAXIMIZED_BOTH);
        
        // Opens on the search tab so the client's existing records are listed first.
        view.jTabaPrincipal.setSelectedIndex(1);
        
        bkEntidadeMetodos.addPopUpMenu();
        bkEntidadeMetodos.habilitarCampos();
        bkEntidadeMetodos.apresentaDadosCliente();
        bkEntidadeMetodos.pesquisar();
        
        // Must run before addEventos, since every listener calls atestadoMetodos and would throw
        // NullPointerException if it were unset.
        bkEvenntos.setAtestadoMetodos(bkEntidadeMetodos);
        bkEvenntos.addEventos();
    }
}
