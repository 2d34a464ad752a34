/*
 * Builds the exam window for one client. construir shows it maximised on the search tab, fills the
 * client header and the first results, and only then hands the methods object to the events object
 * and registers the listeners, so no listener can fire before both are connected.
 */
package br.com.mellania.genesys.controller.exame;

import br.com.mellania.genesys.view.JFexame;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class ExameController {
    private final JFexame view = new JFexame();
    private final ExameMetodos exameMetodos;
    private final ExameEventos exameEventos;

    public ExameController(long idCliente) {
        exameMetodos = new ExameMetodos(view, idCliente);
        exameEventos = new ExameEventos(view);
    }

    public void construir() {
        new MudaIconeJframe().alterar("exame32x", view);

        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        view.jTabaPrincipal.setSelectedIndex(1);//posiciona na aba inicial
        exameMetodos.addPopUpMenu();
        exameMetodos.habilitarCampos();
        exameMetodos.apresentaDadosCliente();
        exameMetodos.pesquisar();

        exameEventos.setExameMetodos(exameMetodos);
        exameEventos.addEventos();

    }
}
