/*
 * Builds and opens the JFcarteira screen. The constructor creates one frame and hands it to a
 * CarteiraMetodos and a CarteiraEventos, so all three share it. construir then shows the frame
 * maximized and sets the delete button's state. It passes the methods object to the events object
 * before adding the listeners, because every listener calls it. It ends by filling the results
 * table.
 */
package br.com.mellania.genesys.controller.carteira;

import br.com.mellania.genesys.model.carteira.CarteiraPesquisa;
import br.com.mellania.genesys.view.JFcarteira;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class CarteiraController {

    private final JFcarteira view;
    private final CarteiraMetodos carteiraMetodos;
    private final CarteiraEventos carteiraEventos;

    public CarteiraController() {
        this.view = new JFcarteira();
        this.carteiraMetodos = new CarteiraMetodos(view);
        this.carteiraEventos = new CarteiraEventos(view);
    }

    public void construir() {
        new MudaIconeJframe().alterar("profit24x", view);
        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        // Opens on tab 1, the same tab the search shortcut selects; tab 0 holds the form, as
        // abrirCadastro shows.
        view.jTabaPrincipal.setSelectedIndex(1);
        view.jTcadastroNome.requestFocus();
        carteiraMetodos.addPopUpMenu();
        carteiraMetodos.habilitarCampos();
        carteiraEventos.setCarteiraMetodos(carteiraMetodos);
        carteiraEventos.addEventos();
        // No name filter is set, so the first listing uses only the defaults of CarteiraPesquisa.
        new CarteiraPesquisa(view.jTresultados, view.jCpaginador).pesquisar();
    }
  
}
