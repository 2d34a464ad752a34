/*
 * Turns the window's button clicks and its close event into an action code and passes that code
 * once to the caller's callback, after disposing the window. The batch button first shows an extra
 * yes/no dialog.
 */
package br.com.mellania.genesys.controller.financeiro.exclusao;

import br.com.mellania.genesys.view.JFConfirmarExclusao;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.function.Consumer;

import javax.swing.JOptionPane;

public class ConfirmarExclusaoEventos {

    private final JFConfirmarExclusao          view;
    private final Consumer<Integer>            aoEscolher;
    /**
     * Set by the first choice, so a second click or a later close cannot fire the callback again.
     */
    private boolean                            escolhido;

    public ConfirmarExclusaoEventos(JFConfirmarExclusao view, Consumer<Integer> aoEscolher) {
        this.view = view;
        this.aoEscolher = aoEscolher;
    }

    public void addEventos() {
        view.jBexcluirSomente.addActionListener(e -> escolher(ConfirmarExclusaoController.ACAO_SOMENTE_ESTE));
        view.jBexcluirTodos  .addActionListener(e -> confirmarExclusaoEmLote());

        view.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                escolher(ConfirmarExclusaoController.ACAO_CANCELAR);
            }
        });
    }

    /**
     * Only a YES answer continues to the batch delete. Answering NO or closing the dialog returns
     * without a choice, so the confirmation window stays open.
     */
    void confirmarExclusaoEmLote() {
        int resposta = JOptionPane.showConfirmDialog(
                view,
                "Deseja realmente excluir TODOS os lançamentos em lote?\n\n"
                + "Esta ação é irreversível e não poderá ser desfeita.",
                "Confirmar exclusão em lote",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE
        );

        if (resposta == JOptionPane.YES_OPTION) {
            excluirEmLote();
        }
    }
    
    void excluirEmLote() {
        escolher(ConfirmarExclusaoController.ACAO_EXCLUIR_TAMBEM);
    }
    
    private void escolher(int acao) {
        if (escolhido) return;
        escolhido = true;
        // The window is disposed before the callback runs, so the caller's work happens after the
        // window is gone.
        view.dispose();
        aoEscolher.accept(acao);
    }
}
