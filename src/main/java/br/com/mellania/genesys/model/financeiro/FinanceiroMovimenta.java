/*
 * Turns an approved treatment into its financial side: adicionar saves one unpaid income entry
 * built from the treatment, and remover deletes the income entries that carry its id. Both read
 * the treatment given at construction, so its id must already be set.
 */
package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

/**
 * The receivable of an approved treatment: one unpaid income entry for its client and
 * collaborator, with the treatment's total, payment form and date.
 */
public class FinanceiroMovimenta {

    private final TratamentoModelo tratamentoModelo;

    public FinanceiroMovimenta(TratamentoModelo tratamentoModelo) {
        this.tratamentoModelo = tratamentoModelo;
    }

    public void adicionar() {
        FinanceiroModelo financeiroModelo = new FinanceiroModelo();
        // The treatment date becomes the due date, so from that day on Notificacoes counts the
        // entry among unpaid income.
        financeiroModelo.setDataVencimento(tratamentoModelo.getData());
        // Example: items of 150 and 80 with a discount of 30 give a receivable of 200.
        financeiroModelo.setValor(tratamentoModelo.getValorTotal());
        // With id 42 the description reads "Tratamento 42".
        financeiroModelo.setDescricao("Tratamento " + tratamentoModelo.getId());
        financeiroModelo.setIsDespesa(false);
        financeiroModelo.setIsPago(false);
        financeiroModelo.setFormaPagamento(tratamentoModelo.getFormaPagamento());
        financeiroModelo.setIdTratamento(tratamentoModelo.getId());
        financeiroModelo.setIdCliente(tratamentoModelo.getIdCliente());
        financeiroModelo.setIdColaborador(tratamentoModelo.getIdColaborador());
        new Repository(financeiroModelo).save();
    }

    /**
     * Deletes the treatment's receivables only: the commission payables also carry the treatment id.
     */
    public void remover() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idTratamento", tratamentoModelo.getId());
        jpql.addParametroIgual("isDespesa", false);
        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        // Each match is deleted by its id through a separate Repository call.
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            new Repository(new FinanceiroModelo()).delete(financeiroModelo.getId());
        }
    }
}
