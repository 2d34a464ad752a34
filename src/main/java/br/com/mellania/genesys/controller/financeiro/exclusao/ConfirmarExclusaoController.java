/*
 * Builds and shows a confirmation window for deleting one financial entry. The constructor wires
 * the window to a helper that fills its text and a helper that handles its events; construir must
 * then be called to fill the text, attach the listeners and display the window. The caller learns
 * the outcome through the callback, which receives one of the three ACAO_ codes.
 */
package br.com.mellania.genesys.controller.financeiro.exclusao;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.view.JFConfirmarExclusao;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import java.util.function.Consumer;

public class ConfirmarExclusaoController {

    /**
     * Codes sent to the callback: 0 comes from closing the window, 1 from the single-delete button
     * and 2 from the confirmed batch delete.
     */
    public static final int ACAO_CANCELAR       = 0;
    public static final int ACAO_SOMENTE_ESTE   = 1;
    public static final int ACAO_EXCLUIR_TAMBEM = 2;

    private final JFConfirmarExclusao           view;
    private final ConfirmarExclusaoMetodos      confirmarExclusaoMetodos;
    private final ConfirmarExclusaoEventos      confirmarExclusaoEventos;

    public ConfirmarExclusaoController(Consumer<Integer> aoEscolher) {
        this.view = new JFConfirmarExclusao();
        this.confirmarExclusaoMetodos = new ConfirmarExclusaoMetodos(view);
        this.confirmarExclusaoEventos = new ConfirmarExclusaoEventos(view, aoEscolher);
    }

    public void construir(FinanceiroModelo lancamento) {
        confirmarExclusaoMetodos.preencher(lancamento);
        // Listeners are attached on each call, so calling construir twice on the same controller
        // would register them twice.
        confirmarExclusaoEventos.addEventos();
        new MudaIconeJframe().alterar("warning32x", view);
        view.setAlwaysOnTop(true);
        view.setLocationRelativeTo(null);
        view.setVisible(true);
    }
}
