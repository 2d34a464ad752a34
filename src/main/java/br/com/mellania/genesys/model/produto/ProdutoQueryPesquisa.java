/*
 * Collects optional product search filters through setters and turns them into a JPQL query on
 * ProdutoModelo in getJpql. Results are always ordered by nome and then id. Each filter is added
 * only when its value is set.
 */
package br.com.mellania.genesys.model.produto;

import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;

public class ProdutoQueryPesquisa {

    private String nome;
    private String categoria;
    private boolean estoqueBaixo;
    private String grupo;

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setEstoqueBaixo(boolean estoqueBaixo) {
        this.estoqueBaixo = estoqueBaixo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public JPQL getJpql() {
        final JPQL jpql = new JPQL(new ProdutoModelo());
        jpql.addOrderBy("nome", "ASC");
        jpql.addOrderBy("id", "ASC");
        if (!ValidaStringIsEmpty.isEmpty(nome)) {
            jpql.addParametroLike("nome", nome);
        }
        if (!ValidaStringIsEmpty.isEmpty(categoria) && !categoria.equals("Todos")) {
            jpql.addParametroIgual("categoria", categoria);
        }
        // Low stock compares two columns of the same row, matching products whose quantidade is at
        // or below their estoqueMinimo.
        if (estoqueBaixo) {
            jpql.addParametroCompararDuasChaves("quantidade", "estoqueMinimo", "<=");
        }
        if (!ValidaStringIsEmpty.isEmpty(grupo)) {
            jpql.addParametroIgual("grupo", grupo);
        }
        return jpql;
    }

}
