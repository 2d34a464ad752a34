/*
 * Opens the bulk-item calculation window for one item. All three fields share one JFbaixaCalcula,
 * so the methods object and the event handlers act on the same window. The constructor passes the
 * ItemBaixa for the given id and the caller's BaixaIniciaMetodosProdutos into the methods object,
 * and the events object then uses that object. construir shows the window before it attaches the
 * listeners.
 */
package br.com.mellania.genesys.controller.baixa.baixa_calcula;

import br.com.mellania.genesys.controller.baixa.baixa_inicia.produto.BaixaIniciaMetodosProdutos;
import br.com.mellania.genesys.model.baixa.ItemBaixa;
import br.com.mellania.genesys.view.JFbaixaCalcula;
import br.com.mellania.sistema.swing.MudaIconeJframe;

public class BaixaCalculaControllerProdutos
{
    private final JFbaixaCalcula view = new JFbaixaCalcula();
    private final BaixaCalculaMetodosProdutos baixaCalculaMetodos = new BaixaCalculaMetodosProdutos(view);
    private final BaixaCalculaEventosProdutos baixaCalculaEventos = new BaixaCalculaEventosProdutos(view);

    public BaixaCalculaControllerProdutos(long id, BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos)
    {
        baixaCalculaMetodos.setItemBaixa(new ItemBaixa(id));
        baixaCalculaMetodos.setBaixaIniciaMetodosProdutos(baixaIniciaMetodosProdutos);    
        baixaCalculaEventos.setBaixaCalculaMetodos(baixaCalculaMetodos);        
    }
        
    public void construir()
    {
        new MudaIconeJframe().alterar("calcular32x", view);
        view.setVisible(true);
        baixaCalculaEventos.addEventos();
    }   
}
