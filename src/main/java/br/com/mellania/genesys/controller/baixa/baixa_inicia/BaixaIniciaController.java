/*
 * Assembles the start window for a baixa, where products are searched and added to a list. One
 * item list and one scratch BaixaModeloItem are created here and shared: the common methods fill
 * the list, and the common events write the chosen product id into the scratch item. construir
 * shows the maximized window, loads products and sets fields by whether the baixa is new, and only
 * then registers listeners. abrirCadastro builds the same window and then loads a stored baixa by
 * id.
 */
package br.com.mellania.genesys.controller.baixa.baixa_inicia;

import br.com.mellania.genesys.controller.baixa.baixa_inicia.produto.BaixaIniciaEventosProdutos;
import br.com.mellania.genesys.controller.baixa.baixa_inicia.produto.BaixaIniciaMetodosProdutos;
import br.com.mellania.genesys.model.baixa.BaixaModeloItem;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

public class BaixaIniciaController {

    private final JFbaixaInicia view = new JFbaixaInicia();
    
    //Objetos compartilhados
    private final List<BaixaModeloItem> baixaModeloItemListCompartilhado = new ArrayList<>();
    /**
     * A scratch item that holds the product selected in the product table; its product id is reset
     * to 0 after each add.
     */
    private final BaixaModeloItem baixaModeloItemCompartilhado = new BaixaModeloItem();

    //Iniciador Menu e Produtos
    private final BaixaIniciaMetodosComum baixaIniciaMetodosComum;
    private final BaixaIniciaEventosComum baixaIniciaEventosComum;
    
    private final BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos;
    private final BaixaIniciaEventosProdutos baixaIniciaEventosProdutos;

    public BaixaIniciaController() {
        // Both common helpers get the same list and scratch item, so a change made by either is
        // visible to the other.
        this.baixaIniciaMetodosComum = new BaixaIniciaMetodosComum(view, baixaModeloItemListCompartilhado, baixaModeloItemCompartilhado);
        this.baixaIniciaEventosComum = new BaixaIniciaEventosComum(view, baixaIniciaMetodosComum, baixaModeloItemCompartilhado);
        this.baixaIniciaMetodosProdutos = new BaixaIniciaMetodosProdutos(view);
        this.baixaIniciaEventosProdutos = new BaixaIniciaEventosProdutos(view, baixaIniciaMetodosComum, baixaIniciaMetodosProdutos);
    }

    //Métodos de construção do cadastro.
    public void construir() {
        new MudaIconeJframe().alterar("box24x", this.view);
        this.view.setVisible(true);
        // OR-ing MAXIMIZED_BOTH maximizes the window and keeps any other state bits already set.
        this.view.setExtendedState(view.getExtendedState() | Frame.MAXIMIZED_BOTH);
        this.baixaIniciaMetodosProdutos.pesquisarProdutos();
        
        this.baixaIniciaMetodosComum.addPopUpMenu();
        this.baixaIniciaMetodosComum.habilitarCampos();
        // Injected after construction; adding an item and clearing the search both call the
        // products helper, so it must be set before listeners can fire.
        this.baixaIniciaMetodosComum.setBaixaIniciaMetodosProdutos(baixaIniciaMetodosProdutos);
        
        //Os eventos são adicionados após os métodos.
        this.baixaIniciaEventosProdutos.addEventos();
        this.baixaIniciaEventosComum.addEventos();
    }

    public JFbaixaInicia abrirCadastro(long id) {
        this.construir();
        // construir has already run habilitarCampos for an empty model; loading here runs it again
        // with the stored id, which enables delete and print and disables editing.
        this.baixaIniciaMetodosComum.abrirCadastro(id);
        return this.view;
    }
}
