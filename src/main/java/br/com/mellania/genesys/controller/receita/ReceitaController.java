package br.com.mellania.genesys.controller.receita;

import br.com.mellania.genesys.view.JFreceita;
import br.com.mellania.sistema.swing.MudaIconeJframe;

/**
 * Conjunto de classes pertencentes aos meta-dados da pasta Receita no sistema
 * GENESYS Sendo elas a propria Controller ReceitaController, a View
 * JFreceita, Model ReceitaModelo, eventos ReceitaEventos, validadores
 * ReceitaValidador e métodos ReceitaMetodos.
 */
public class ReceitaController {

    private final JFreceita view;
    private final ReceitaMetodos receitaMetodos;
    private final ReceitaEventos receitaEventos;

    public ReceitaController(long idCliente) {
        this.view = new JFreceita();
        receitaMetodos = new ReceitaMetodos(view, idCliente);
        receitaEventos = new ReceitaEventos(view);
    }

    /**
     * The event methods are set only after the popup, field states, client data and first search
     * are ready, so no handler can run against an unfilled view.
     */
    public void construir() {
        new MudaIconeJframe().alterar("receita32x", view);
        view.setVisible(true);
        // The maximized flag is ORed with the current state so other state bits are kept.
        view.setExtendedState(view.getExtendedState()
                | JFreceita.MAXIMIZED_BOTH);
        // Tab 1 is the search tab and tab 0 is the form; the window opens on the search results.
        view.jTabaPrincipal.setSelectedIndex(1);
        receitaMetodos.addPopUpMenu();
        receitaMetodos.habilitarCampos();
        receitaMetodos.apresentaDadosCliente();
        receitaMetodos.pesquisar();
        receitaEventos.setReceitaMetodos(receitaMetodos);
        receitaEventos.addEventos();
    }
}
