/*
 * Opens the birthday list window. The constructor picks the record type to search, using clients
 * when given null, and builds a methods object and an events object that share one view. construir
 * then shows the window, links the two objects and runs a first search.
 */
package br.com.mellania.genesys.controller.aniversario;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.view.JFaniversariantes;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import java.awt.Frame;

public class AniversarioController {

    private final JFaniversariantes view = new JFaniversariantes();
    private final AniversarioMetodos aniversarioMetodos;
    private final AniversarioEventos aniversarioEventos;
    
    public AniversarioController(Object modelo) {    
        
        if (modelo == null) {
            modelo = new ClienteModelo();
        }
        
        this.aniversarioMetodos = new AniversarioMetodos(view, modelo);
        this.aniversarioEventos = new AniversarioEventos(view);
        
    }
    
    public void construir() {
        new MudaIconeJframe().alterar("aniversario32x", view);
        view.setVisible(true);
        // OR-ing MAXIMIZED_BOTH into the current state maximizes the window and keeps any other
        // state bits already set.
        view.setExtendedState(view.getExtendedState()|Frame.MAXIMIZED_BOTH);
        aniversarioEventos.setAniversarioMetodos(aniversarioMetodos);
        aniversarioEventos.addEventos();
        aniversarioMetodos.pesquisar();    
    }    
    
}
