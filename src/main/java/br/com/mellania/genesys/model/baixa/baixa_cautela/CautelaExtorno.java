/*
 * Puts a cautela item's quantity back into its product's stock, but only when the item is flagged
 * as returned. The product is read, its quantity is increased by the item's quantity, and the
 * product is saved. Each call adds the quantity again.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.jpa.Repository;

public class CautelaExtorno {

    public static void extornarEstoque(boolean isDevolvido, CautelaItemModelo cautelaItemModelo) {
        if (!isDevolvido) {
            return;
        }

        long idProduto = cautelaItemModelo.getIdProduto();
        ProdutoModelo produtoModelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(idProduto);
        produtoModelo.setQuantidade(produtoModelo.getQuantidade().add(cautelaItemModelo.getQuantidade()));
        new Repository(produtoModelo).save();
    }
}
