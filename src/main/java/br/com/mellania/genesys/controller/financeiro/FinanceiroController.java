/*
 * Two stages set up the finance screen. The constructor creates a combo helper for each of the
 * four wallet and cost-centre combos, fills each one once, and hands them to FinanceiroMetodos.
 * construir then shows the maximized window, adds the popup menus, clears the form, sets the
 * enabled state, and loads notifications and the first search. The event listeners are attached
 * last, so these setup calls run before any listener exists.
 */
package br.com.mellania.genesys.controller.financeiro;

import br.com.mellania.genesys.model.carteira.ComboBoxCarteira;
import br.com.mellania.genesys.model.centro_custo.ComboBoxCentroCusto;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

/**
 * Builds the finance screen; the view, methods and events share one JFfinanceiro, and the methods
 * get the form's and the search's wallet and cost-centre combos before anything reads them.
 */
public class FinanceiroController {

    private final JFfinanceiro view;
    private final FinanceiroMetodos financeiroMetodos;
    private final FinanceiroEventos financeiroEventos;

    public FinanceiroController() {
        this.view = new JFfinanceiro();
        this.financeiroMetodos = new FinanceiroMetodos(view);
        this.financeiroEventos = new FinanceiroEventos(view);
        // Each combo gets its own helper, so the form and search combos are filled and read
        // independently.
        ComboBoxCentroCusto comboBoxCentroCustoCadastro = new ComboBoxCentroCusto(view.jCcadastroCentroCusto);
        ComboBoxCentroCusto comboBoxCentroCustoPesquisa = new ComboBoxCentroCusto(view.jCpesquisaCentroCusto);
        ComboBoxCarteira comboBoxCarteiraCadastro = new ComboBoxCarteira(view.jCcadastroCarteira);
        ComboBoxCarteira comboBoxCarteiraPesquisa = new ComboBoxCarteira(view.jCpesquisaCarteira);
        comboBoxCentroCustoCadastro.preencher();
        comboBoxCentroCustoPesquisa.preencher();
        comboBoxCarteiraCadastro.preencher();
        comboBoxCarteiraPesquisa.preencher();
        financeiroMetodos.setComboBoxCentroCustoCadastro(comboBoxCentroCustoCadastro);
        financeiroMetodos.setComboBoxCentroCustoPesquisa(comboBoxCentroCustoPesquisa);
        financeiroMetodos.setComboBoxCarteiraCadastro(comboBoxCarteiraCadastro);
        financeiroMetodos.setComboBoxCarteiraPesquisa(comboBoxCarteiraPesquisa);
    }

    public void construir() {
        new MudaIconeJframe().alterar("financeiro64x", view);
        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        financeiroMetodos.addPopUpMenu();
        // The form is cleared before habilitarCampos so the enabled state matches an empty entry.
        financeiroMetodos.resetarView();
        financeiroMetodos.habilitarCampos();
        financeiroMetodos.carregaNotificacoes();
        financeiroMetodos.pesquisar();
        // The methods object is handed over before addEventos, because the listeners call it.
        financeiroEventos.setFinanceiroMetodos(financeiroMetodos);
        financeiroEventos.addEventos();
    }
}
