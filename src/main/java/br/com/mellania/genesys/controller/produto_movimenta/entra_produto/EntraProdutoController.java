/*
 * Opens the stock-entry window for one product and wires it up. One view instance is created and
 * handed to both the events object and the methods object. The caller's product model and product
 * methods go only to the methods object. construir shows the window, connects the pieces and fills
 * in the unit label.
 */
package br.com.mellania.genesys.controller.produto_movimenta.entra_produto;

import br.com.mellania.genesys.controller.produto.ProdutoMetodos;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFprodutoEntrada;
import br.com.mellania.sistema.swing.MudaIconeJframe;

public class EntraProdutoController {

    private final JFprodutoEntrada view = new JFprodutoEntrada();
    private final EntraProdutoEventos entraProdutoEventos = new EntraProdutoEventos(view);
    private final EntraProdutoMetodos entraProdutoMetodos = new EntraProdutoMetodos(view);

    /**
     * The product model must be non-null here, since construir later reads its unit of measure
     * through exibirTipoMedida.
     */
    public EntraProdutoController(ProdutoMetodos produtoMetodos, ProdutoModelo produtoModelo) {
        this.entraProdutoMetodos.setProdutoMetodos(produtoMetodos);
        this.entraProdutoMetodos.setProdutoModelo(produtoModelo);
    }

    public void construir() {
        new MudaIconeJframe().alterar("box24x", view);
        view.setVisible(true);
        view.setAlwaysOnTop(true);
        view.jTquantidadeEntrada.requestFocus();
        // The methods object must be attached before any click, because the confirm listener calls
        // it when it fires.
        entraProdutoEventos.setEntraProdutoMetodos(entraProdutoMetodos);
        entraProdutoEventos.addEventos();
        entraProdutoMetodos.addPopUpMenu();
        entraProdutoMetodos.exibirTipoMedida();
    }

}
