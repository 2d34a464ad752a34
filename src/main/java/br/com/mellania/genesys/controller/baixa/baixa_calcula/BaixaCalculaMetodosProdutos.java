/*
 * Turns a desired amount or weight into a result with BigDecimais.dividir, using the item's value
 * or weight. It hands that result back to the BaixaIniciaMetodosProdutos the window was opened
 * from, and shows it in the window.
 */
package br.com.mellania.genesys.controller.baixa.baixa_calcula;

import br.com.mellania.genesys.controller.baixa.baixa_inicia.produto.BaixaIniciaMetodosProdutos;
import br.com.mellania.genesys.model.baixa.ItemBaixa;
import br.com.mellania.genesys.view.JFbaixaCalcula;
import br.com.mellania.sistema.algoritmos.BigDecimais;

import java.math.BigDecimal;
import java.util.Objects;

public class BaixaCalculaMetodosProdutos
{
    private final JFbaixaCalcula view;
    private ItemBaixa itemBaixa;
    private BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos;
    
    public BaixaCalculaMetodosProdutos(JFbaixaCalcula view)
    {
        this.view = view;
    }  
    
     public void setItemBaixa(ItemBaixa itemBaixa)
    {
        this.itemBaixa = itemBaixa;
    }
     
    public void setBaixaIniciaMetodosProdutos(BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos)
    {
        this.baixaIniciaMetodosProdutos = baixaIniciaMetodosProdutos;
    }
    
    /**
     * Does nothing while no ItemBaixa is set. baixaIniciaMetodosProdutos is used with no such
     * check, so it must be set before this runs.
     */
    public void calcularPorValor(BigDecimal valorDesejado)
    {
        if(!Objects.isNull(itemBaixa))
        {
            BigDecimal resultado = BigDecimais.dividir(valorDesejado, itemBaixa.getValor());
            baixaIniciaMetodosProdutos.popularGranel(resultado, itemBaixa);
                        
            view.jTresultado.setText(resultado.toString());
            // Clears the weight field so only the input that produced the shown result stays
            // filled; calcularPorPeso clears the value field the same way.
            view.jTpesoKg.setText(null);
        }                
    }
    
    public void calcularPorPeso(BigDecimal pesoDesejado)
    {
        if(!Objects.isNull(itemBaixa))
        {
            BigDecimal resultado = BigDecimais.dividir(pesoDesejado, itemBaixa.getPeso());
            baixaIniciaMetodosProdutos.popularGranel(resultado,itemBaixa);
                        
            view.jTresultado.setText(resultado.toString());
            view.jTvalorDesejado.setText(null);
        }          
    }
}
