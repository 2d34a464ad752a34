/*
 * Opens the write-off search window: it builds the frame, connects its event handlers to the
 * helper that runs searches and reports, then shows it maximized with role-based buttons and a
 * first result list. The helper is injected into the event handler before any listener is
 * attached, because every listener calls it.
 */
package br.com.mellania.genesys.controller.baixa.baixa_pesquisa;

import br.com.mellania.genesys.model.baixa.BaixaPesquisa;
import br.com.mellania.genesys.view.JFbaixaPesquisa;
import br.com.mellania.sistema.swing.MudaIconeJframe;

public class BaixaPesquisaController {

    /**
     * The single frame shared by the event handler and the helper, so both act on the same
     * widgets.
     */
    private final JFbaixaPesquisa view = new JFbaixaPesquisa();
    private final BaixaPesquisaMetodos baixaPesquisaMetodos;
    private final BaixaPesquisaEventos baixaPesquisaEventos;

    public BaixaPesquisaController() {
        this.baixaPesquisaEventos = new BaixaPesquisaEventos(view);
        this.baixaPesquisaMetodos = new BaixaPesquisaMetodos(view);
        // Must run before addEventos in construir, since the listeners dereference this helper
        // when clicked.
        this.baixaPesquisaEventos.setBaixaPesquisaMetodos(this.baixaPesquisaMetodos);
    }

    public void construir() {
        new MudaIconeJframe().alterar("box24x", view);
        view.setVisible(true);
        // OR-ing MAXIMIZED_BOTH into the current state keeps any other state bits already set.
        view.setExtendedState(view.getExtendedState() | JFbaixaPesquisa.MAXIMIZED_BOTH);
        // Done after setVisible so the new-record button reflects the logged user's role before
        // the user can click it.
        this.baixaPesquisaMetodos.habilitarCampos();
        this.baixaPesquisaEventos.addEventos();
        // Runs a first search with no filter so the list is not empty on opening.
        new BaixaPesquisa(view.jTresultados, view.jCpaginador).pesquisar();
    }
}
