package br.com.mellania.genesys.model.notificacoes;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

/**
 * Contadores exibidos nos menus de notificação da janela principal.
 */
public class Notificacoes {

    /**
     * Produtos com quantidade igual ou abaixo do próprio estoque mínimo, a mesma regra do filtro
     * "Estoque baixo" da pesquisa.
     */
    public long getNumeroProdutosAbaixoEstoqueMinimo() {
        JPQL jpql = new JPQL(new ProdutoModelo());
        jpql.addParametroCompararDuasChaves("quantidade", "estoqueMinimo", "<=");
        return new Repository(new ProdutoModelo()).countTodos(jpql.getCondicaoWhere());
    }

    public long total() {
        return getNumeroProdutosAbaixoEstoqueMinimo();
    }
}
