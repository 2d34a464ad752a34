/*
 * Wires the completion window for a baixa. The constructor fills the collaborator combo box and
 * builds the methods and events helpers over the same view and BaixaModelo. construir then shows
 * the window, gives both helpers the shared combo box, registers listeners, attaches the pop-up
 * menu to the history field and displays date and total. The combo box reaches the methods helper
 * only after listeners are added, so finalizarBaixa depends on construir having returned.
 */
package br.com.mellania.genesys.controller.baixa.baixa_conclui;

import br.com.mellania.genesys.model.baixa.BaixaModelo;
import br.com.mellania.genesys.model.baixa.BaixaModeloItem;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.view.JFbaixaConclui;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import java.util.List;

public class BaixaConcluiController {
    
    private final JFbaixaConclui view = new JFbaixaConclui();
    private final BaixaConcluiMetodos baixaConcluiMetodos;
    private final BaixaConcluiEventos baixaConcluiEventos;
    /**
     * Built during field initialization from the view's collaborator combo, so view must stay
     * declared above it, because field initializers run in textual order.
     */
    private final ComboBoxColaboradores comboBoxColaboradores = new ComboBoxColaboradores(view.jCcadastroColaborador);

    public BaixaConcluiController(BaixaModelo baixaModelo, JFbaixaInicia viewBaixa, List<BaixaModeloItem> baixaModeloItemBaixaList) {
        this.comboBoxColaboradores.preencher();
        
        this.baixaConcluiMetodos = new BaixaConcluiMetodos(this.view, baixaModelo, viewBaixa, baixaModeloItemBaixaList);
        this.baixaConcluiEventos = new BaixaConcluiEventos(this.view, baixaModelo);
        
    }
    
    public void construir() {
        new MudaIconeJframe().alterar("box24x", this.view);
        this.view.setVisible(true);
        
        // The events helper gets its collaborators through setters, not its constructor, so both
        // setters must run before addEventos; the listeners read these fields when they fire.
        this.baixaConcluiEventos.setBaixaConcluiMetodos(this.baixaConcluiMetodos);
        this.baixaConcluiEventos.setComboBoxColaboradores(this.comboBoxColaboradores);
        this.baixaConcluiEventos.addEventos();
        
        this.baixaConcluiMetodos.addPopUpMenu();
        this.baixaConcluiMetodos.exibirBaixa();
        this.baixaConcluiMetodos.setComboBoxColaboradores(comboBoxColaboradores);
    }
}
