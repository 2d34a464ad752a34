/*
 * Recomputes the calculator's quantity on each key release in the desired-value field or the
 * kilogram field. The field's text is parsed with BigDecimais.formatarParaBigDecimal and passed to
 * the matching BaixaCalculaMetodosProdutos calculation. The listeners read baixaCalculaMetodos
 * only when a key event fires, so it only has to be set before the first key release.
 */
package br.com.mellania.genesys.controller.baixa.baixa_calcula;

import br.com.mellania.genesys.view.JFbaixaCalcula;
import br.com.mellania.sistema.algoritmos.BigDecimais;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listeners of the calculator: the quantity is worked out as the value or the weight is typed.
 */
public class BaixaCalculaEventosProdutos {

    private final JFbaixaCalcula view;
    /**
     * Not set by the constructor; it stays null until setBaixaCalculaMetodos runs, so that call
     * must come before any key is released in the two fields.
     */
    private BaixaCalculaMetodosProdutos baixaCalculaMetodos;

    public BaixaCalculaEventosProdutos(JFbaixaCalcula view) {
        this.view = view;
    }

    public void setBaixaCalculaMetodos(BaixaCalculaMetodosProdutos baixaCalculaMetodos) {
        this.baixaCalculaMetodos = baixaCalculaMetodos;
    }

    public void addEventos() {
        view.jTvalorDesejado.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // The whole field text is read on every release, including deletions and edits in
                // the middle, so the result always follows the current text.
                baixaCalculaMetodos.calcularPorValor(BigDecimais.formatarParaBigDecimal(view.jTvalorDesejado.getText()));
            }
        });
        view.jTpesoKg.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                baixaCalculaMetodos.calcularPorPeso(BigDecimais.formatarParaBigDecimal(view.jTpesoKg.getText()));
            }
        });
    }
}
