/*
 * Builds the screen for one client: the constructor creates the view and hands it to the methods
 * and events helpers, and construir shows it, fills it and only then attaches the listeners.
 */
package br.com.mellania.genesys.controller.atestado;

import br.com.mellania.genesys.view.JFatestado;
import br.com.mellania.sistema.swing.MudaIconeJframe;

public class AtestadoController {
    private final JFatestado view = new JFatestado();
    private final AtestadoMetodos atestadoMetodos;
    private final AtestadoEventos atestadoEventos;

    public AtestadoController(long idCliente) {
        atestadoMetodos = new AtestadoMetodos(view, idCliente);
        atestadoEventos = new AtestadoEventos(view);
    }
    
    public void construir(){
        new MudaIconeJframe().alterar("atestado32x", view);
        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFatestado.MAXIMIZED_BOTH);
        
        // Opens on tab index 1, the tab the search button also selects and that pesquisar fills;
        // index 0 holds the form.
        view.jTabaPrincipal.setSelectedIndex(1);
        
        atestadoMetodos.addPopUpMenu();
        atestadoMetodos.habilitarCampos();
        atestadoMetodos.apresentaDadosCliente();
        atestadoMetodos.pesquisar();
        
        // The methods object is injected here, not in the constructor, so it must be set before
        // addEventos, whose listeners all call it.
        atestadoEventos.setAtestadoMetodos(atestadoMetodos);
        atestadoEventos.addEventos();
    }
}
