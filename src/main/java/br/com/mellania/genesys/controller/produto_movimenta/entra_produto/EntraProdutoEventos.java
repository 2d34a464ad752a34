/*
 * Handles the confirm button of the stock-entry window. Each click validates the typed quantity,
 * then either saves and closes the window or shows the validator's message and leaves the window
 * open.
 */
package br.com.mellania.genesys.controller.produto_movimenta.entra_produto;

import br.com.mellania.genesys.view.JFprodutoEntrada;

import javax.swing.JOptionPane;

public class EntraProdutoEventos {

    private final JFprodutoEntrada view;
    private EntraProdutoMetodos entraProdutoMetodos;

    public EntraProdutoEventos(JFprodutoEntrada view) {
        this.view = view;
    }

    public void setEntraProdutoMetodos(EntraProdutoMetodos entraProdutoMetodos) {
        this.entraProdutoMetodos = entraProdutoMetodos;
    }

    public void addEventos() {
        view.jBconcluir.addActionListener((e) -> {
            // A fresh validator per click starts with an empty message, so an earlier error never
            // carries into a later one.
            EntraProdutoValidador entraProdutoValidador = new EntraProdutoValidador(view);
            if (entraProdutoValidador.isValido()) {
                entraProdutoMetodos.salvar();
                view.dispose();
                JOptionPane.showMessageDialog(null, "Feito! Seu estoque foi atualizado para mais.");
            } else {
                JOptionPane.showMessageDialog(null, entraProdutoValidador.getMensagensErro());
            }
        });
    }

}
