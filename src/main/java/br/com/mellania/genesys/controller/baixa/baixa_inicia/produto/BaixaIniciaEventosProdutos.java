/*
 * Wires the product search and the calculator button of the start window. One shared key listener
 * reruns BaixaIniciaMetodosProdutos.pesquisarProdutos whenever a key is released in any of the
 * three search fields. The calcular button takes the product id from the selected table row and
 * builds a new calculator controller for it, passing the same product-methods object.
 */
package br.com.mellania.genesys.controller.baixa.baixa_inicia.produto;

import br.com.mellania.genesys.controller.baixa.baixa_calcula.BaixaCalculaControllerProdutos;
import br.com.mellania.genesys.controller.baixa.baixa_inicia.BaixaIniciaMetodosComum;
import br.com.mellania.genesys.view.JFbaixaInicia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listeners of the product side of the start window: the search fields search as they are typed,
 * the calculator opens for the selected product.
 */
public class BaixaIniciaEventosProdutos {

    private final JFbaixaInicia view;
    private final BaixaIniciaMetodosComum baixaIniciaMetodosComum;
    private final BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos;

    public BaixaIniciaEventosProdutos(JFbaixaInicia view, BaixaIniciaMetodosComum baixaIniciaMetodosComum, BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos) {
        this.view = view;
        this.baixaIniciaMetodosComum = baixaIniciaMetodosComum;
        this.baixaIniciaMetodosProdutos = baixaIniciaMetodosProdutos;
    }

    public void addEventos() {
        // A single adapter instance is enough for all three fields, because pesquisarProdutos
        // reads all three fields itself whichever one fired.
        KeyAdapter pesquisa = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                baixaIniciaMetodosProdutos.pesquisarProdutos();
            }
        };
        view.jTpesquisaNomeProduto.addKeyListener(pesquisa);
        view.jTpesquisaCodBarrasProduto.addKeyListener(pesquisa);
        view.jTpesquisaCodigoProduto.addKeyListener(pesquisa);

        view.jBcalcular.addActionListener(e -> {
            int linha = view.jTlistaDeProdutos.getSelectedRow();
            // getSelectedRow returns -1 when no row is selected, so the button then does nothing.
            if (linha >= 0) {
                // Column 0 holds the product id that pesquisarProdutos writes into each row, read
                // back here as a Long.
                long id = (Long) view.jTlistaDeProdutos.getModel().getValueAt(linha, 0);
                // Each click builds and shows a new calculator for the chosen id.
                new BaixaCalculaControllerProdutos(id, baixaIniciaMetodosProdutos).construir();
            }
        });
    }
}
