/*
 * Each item looks up its product once, in the constructor, and the name, value and weight getters
 * forward to that one stored product.
 */
package br.com.mellania.genesys.model.baixa;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;

/**
 * The product behind a write-off item, loaded by id; id 0 gives an empty product.
 */
public class ItemBaixa {

    private final ProdutoModelo produtoModelo;

    public ItemBaixa(long idProduto) {
        // The cast is needed because findById is called on a Repository built from a ProdutoModelo
        // prototype, and it runs a lookup every time an item is constructed.
        this.produtoModelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(idProduto);
    }

    public ProdutoModelo getProdutoModelo() {
        return produtoModelo;
    }

    public String getNome() {
        return produtoModelo.getNome();
    }

    public BigDecimal getValor() {
        return produtoModelo.getValor();
    }

    public BigDecimal getPeso() {
        return produtoModelo.getPeso();
    }
}
