package br.com.mellania.genesys.controller.produto;

import br.com.mellania.genesys.view.JFproduto;
import br.com.mellania.sistema.swing.MudaIconeJframe;

/**
 * Builds the product screen; the view, methods and events objects all share one JFproduto.
 */
public class ProdutoController {

    private final JFproduto view = new JFproduto();
    private final ProdutoMetodos produtoMetodos = new ProdutoMetodos(view);
    private final ProdutoEventos produtoEventos = new ProdutoEventos(view);

    /**
     * Opens on the form tab with an empty product.
     */
    public void construir() {
        new MudaIconeJframe().alterar("box24x", view);
        view.setVisible(true);
        view.jTabaPrincipal.setSelectedIndex(0);
        view.jTcadastroNome.requestFocus();
        produtoMetodos.addPopUpMenu();
        produtoMetodos.resetarView();
        produtoMetodos.habilitarCampos();
        produtoEventos.setProdutoMetodos(produtoMetodos);
        // Listeners are added only after the setter, because every handler calls produtoMetodos.
        produtoEventos.addEventos();
        produtoMetodos.pesquisar();
    }

    /**
     * Opens a new product window, then replaces the empty form left by construir() with the stored
     * product of this id.
     */
    public void abrirCadastro(long id) {
        construir();
        produtoMetodos.abrirCadastro(id);
    }

}
