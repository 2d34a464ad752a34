/*
 * Builds the main window. The constructor checks activation for the system name, which may lock
 * the window, fills the group combo used by product search and gives it to the events object.
 * construir then shows the window maximized, loads notification counts and the first search, and
 * wires events only after passing them the methods object.
 */
package br.com.mellania.genesys.controller.principal;

import br.com.mellania.genesys.App;
import br.com.mellania.genesys.model.ativador.Ativador;
import br.com.mellania.genesys.model.produto.ComboBoxProdutoGrupo;
import br.com.mellania.genesys.view.JFprincipal;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class PrincipalController {

    private final JFprincipal view = new JFprincipal();
    private final ComboBoxProdutoGrupo comboBoxProdutoGrupoPesquisa = new ComboBoxProdutoGrupo(view.jCpesquisaGrupo);
    private final PrincipalMetodos principalMetodos = new PrincipalMetodos(view);
    private final PrincipalEventos principalEventos = new PrincipalEventos(view);

    public PrincipalController() {
        new Ativador(App.getNOME_SISTEMA()).bloquearTelaSeExpirou(view);
        this.comboBoxProdutoGrupoPesquisa.preencher();
        this.principalEventos.setComboBoxProdutoGrupoPesquisa(comboBoxProdutoGrupoPesquisa);
    }
    
    public void construir() {
        new MudaIconeJframe().alterar("icone-sistema", view);
        view.setVisible(true);
        // OR-ing MAXIMIZED_BOTH into the current state keeps any other state bits while maximizing
        // in both directions.
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        this.principalMetodos.addPopUpMenu();
        this.principalMetodos.carregaNotificacoes();
        this.principalMetodos.pesquisar();
        this.principalEventos.setPrincipalMetodos(principalMetodos);
        this.principalEventos.addEventos();
    }

}
