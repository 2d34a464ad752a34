package br.com.mellania.genesys.model.baixa;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.util.List;

/**
 * Saves a write-off with its items and takes their quantities out of stock; deleting puts them
 * back.
 */
public class BaixaMovimenta {

    private final BaixaModelo baixaModelo;
    private final List<BaixaModeloItem> baixaModeloItemList;

    public BaixaMovimenta(BaixaModelo baixaModelo, List<BaixaModeloItem> baixaModeloItemList) {
        this.baixaModelo = baixaModelo;
        this.baixaModeloItemList = baixaModeloItemList;
    }

    /**
     * One save of the write-off stores its items (cascade) and leaves the new id on the same
     * instance.
     */
    public void finalizar() {
        // The list is attached before the save so the cascade stores the items with it.
        this.baixaModelo.setBaixaModeloItemList(this.baixaModeloItemList);
        new Repository(this.baixaModelo).save();
        // Stock moves only after the save returns; a quantity of 3 adds -3 to the product.
        for (BaixaModeloItem baixaModeloItem : this.baixaModeloItemList) {
            movimentarEstoque(baixaModeloItem, baixaModeloItem.getQuantidade().negate());
        }
    }

    /**
     * Uses the write-off's own items; stock goes back only when the record was deleted.
     */
    public boolean excluir() {
        // Deletes by id, then restores stock from the items held on this instance, so it must
        // carry its items.
        boolean excluido = new Repository(new BaixaModelo()).delete(this.baixaModelo.getId());
        if (excluido) {
            for (BaixaModeloItem baixaModeloItem : this.baixaModelo.getBaixaModeloItemList()) {
                movimentarEstoque(baixaModeloItem, baixaModeloItem.getQuantidade());
            }
        }
        return excluido;
    }

    /**
     * Each call loads and saves the product on its own, so several items of one product add up.
     */
    private void movimentarEstoque(BaixaModeloItem baixaModeloItem, BigDecimal quantidade) {
        ProdutoModelo produtoModelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(baixaModeloItem.getIdProduto());
        produtoModelo.setQuantidade(produtoModelo.getQuantidade().add(quantidade));
        new Repository(produtoModelo).save();
    }
}
