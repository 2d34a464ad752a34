/*
 * Builds the commission closing window and its helpers around one shared JFfechamentoComissao,
 * filling the collaborator filter combo and passing it to the methods object at construction.
 * construir then shows the window, sets both search dates to today, applies permissions, runs a
 * first search and attaches the listeners.
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.view.JFfechamentoComissao;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import java.util.Calendar;

import javax.swing.JFrame;

public class FechamentoComissaoController {
    private final JFfechamentoComissao view = new JFfechamentoComissao();
    private final FechamentoComissaoMetodos metodos = new FechamentoComissaoMetodos(view);
    private final FechamentoComissaoEventos eventos = new FechamentoComissaoEventos(view);
    private final ComboBoxColaboradores colaboradores = new ComboBoxColaboradores(view.jCpesquisaColaborador);

    public FechamentoComissaoController() {
        colaboradores.preencher();
        metodos.setColaboradores(colaboradores);
        eventos.setMetodos(metodos);
    }
    
    public void construir(){
        new MudaIconeJframe().alterar("financeiro64x", view);
        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        // Start and end both default to the current moment, so the first search covers today only.
        view.jDpesquisaInicio.setCalendar(Calendar.getInstance());
        view.jDpesquisaFim.setCalendar(Calendar.getInstance());
        metodos.habilitarCampos();
        metodos.pesquisar();
        eventos.addEventos();
    }
}
