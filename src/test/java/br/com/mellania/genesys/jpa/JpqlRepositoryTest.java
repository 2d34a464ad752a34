package br.com.mellania.genesys.jpa;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The query and storage rules the start, login and main window rest on.
 */
class JpqlRepositoryTest {

    @Test
    void condicoesLevamOsValoresComoParametros() {
        String nome = "Pasta d'água " + UUID.randomUUID();
        ProdutoModelo produto = new ProdutoModelo();
        produto.setNome(nome);
        produto.setCategoria("Outros");
        new Repository(produto).save();

        JPQL jpql = new JPQL(new ProdutoModelo());
        jpql.addParametroIgual("nome", nome);
        jpql.addParametroLike("categoria", "  ");
        jpql.addParametroIgual("grupo", null);
        jpql.addParametroCompararDuasChaves("quantidade", "estoqueMinimo", "<=");
        String texto = jpql.construirSelect();

        assertFalse(texto.contains("água"));
        assertFalse(texto.contains("categoria"));
        assertTrue(texto.contains("e.grupo IS NULL"));
        List<ProdutoModelo> achados = new Repository(new ProdutoModelo()).getResults(texto);
        assertEquals(1, achados.size());
        assertEquals(produto.getId(), achados.get(0).getId());

        JPQL like = new JPQL(new ProdutoModelo());
        like.addParametroLike("nome", "D'ÁGUA " + nome.substring(13));
        assertEquals(1, new Repository(new ProdutoModelo()).countTodos(like.getCondicaoWhere()));
    }

    @Test
    void repositorySalvaAchaEExclui() {
        ProdutoModelo produto = new ProdutoModelo();
        produto.setNome("Repo " + UUID.randomUUID());
        long id = new Repository(produto).save();

        assertNotEquals(0, id);
        assertEquals(id, produto.getId());
        ProdutoModelo novo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(0);
        assertNotNull(novo);
        assertEquals(0, novo.getId());
        assertEquals(produto.getNome(), ((ProdutoModelo) new Repository(new ProdutoModelo()).findById(id)).getNome());
        assertTrue(new Repository(new ProdutoModelo()).delete(id));
        assertNull(new Repository(new ProdutoModelo()).findById(id));
        assertFalse(new Repository(new ProdutoModelo()).delete(id));
    }
}
