package br.com.mellania.genesys.model.notificacoes;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.Calendar;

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

    /**
     * Unpaid expenses due up to today, the rule of the finance screen's "Pagar" shortcut.
     */
    public long getFinanceiroPagar() {
        return contarFinanceiroVencido(true);
    }

    /**
     * Unpaid income due up to today, the rule of the finance screen's "Receber" shortcut.
     */
    public long getFinanceiroReceber() {
        return contarFinanceiroVencido(false);
    }

    /**
     * Counts unpaid entries of one kind whose due date is on or before the moment of the call.
     * True counts expenses and false counts income.
     */
    private long contarFinanceiroVencido(boolean isDespesa) {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroMenorIgual("dataVencimento", Calendar.getInstance());
        jpql.addParametroIgual("isPago", false);
        jpql.addParametroIgual("isDespesa", isDespesa);
        return new Repository(new FinanceiroModelo()).countTodos(jpql.getCondicaoWhere());
    }

    /**
     * Runs three separate count queries and adds them. Products, expenses and income are disjoint
     * sets, so nothing is counted twice.
     */
    public long total() {
        return getNumeroProdutosAbaixoEstoqueMinimo() + getFinanceiroPagar() + getFinanceiroReceber();
    }
}
