/*
 * Builds and shows the cautela window maximized, then adds its popup menus, field states and
 * listeners, and runs a first search. construirPendentes does all of that and then narrows the
 * search to pending cautelas.
 */
package br.com.mellania.genesys.controller.baixa.baixa_cautela;

import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaStatus;
import br.com.mellania.genesys.view.JFcautela;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class CautelaController
{
    private final JFcautela view = new JFcautela();
    private final CautelaMetodos cautelaMetodos = new CautelaMetodos(view);
    private final CautelaEventos cautelaEventos = new CautelaEventos(view);
    
    public CautelaController()
    {
    }
    
    public void construir()
    {
        new MudaIconeJframe().alterar("cautela32x", view);
        view.setVisible(true);
        view.setExtendedState(view.getExtendedState()|JFrame.MAXIMIZED_BOTH);
        cautelaMetodos.addPopUpMenu();
        cautelaMetodos.habilitarCampos();
        // The events object must get its methods reference before addEventos, because every
        // listener calls through it.
        cautelaEventos.setCautelaMetodos(cautelaMetodos);
        cautelaEventos.addEventos();
        cautelaMetodos.pesquisar();
    }
    
    public void construirPendentes()
    {
        construir();
        view.jTabaPesquisa.setSelectedIndex(1);
        // pesquisar reads this back through CautelaStatus.valueOf, so the item text must match the
        // constant's name. The search runs again because construir has already searched without
        // this filter.
        view.jCpesquisaStatus.setSelectedItem(CautelaStatus.PENDENTE.toString());
        cautelaMetodos.pesquisar();
    }
}
