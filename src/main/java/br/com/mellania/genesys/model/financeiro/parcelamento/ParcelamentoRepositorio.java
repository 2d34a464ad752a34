/*
 * Reads and changes the invoices of one installment plan, picking them by idParcelamento. Every
 * method except jaExisteParcelaNoPlano builds a JPQL select on idParcelamento plus isPago=false,
 * loads the matching rows and then works on them in memory: deleting, testing for emptiness,
 * counting, summing valor or overwriting valor and descricao. A plan id of zero short-circuits to
 * an empty result without querying, except in jaExisteParcelaNoPlano. GeradorParcelasRestantes
 * calls that method before writing installments 2 onward.
 */
package br.com.mellania.genesys.model.financeiro.parcelamento;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.util.List;

/**
 * Acesso a dados específico do agrupamento por plano de parcelamento.
 *
 * <p>As consultas consideram apenas faturas com {@code isPago=false}. A existência,
 * contagem e soma informam o impacto antes da ação, enquanto a replicação altera
 * valor e descrição das demais parcelas não pagas.
 */
public class ParcelamentoRepositorio {


    public void removerParcelasRestantes(long idParcelamento) {
        // The filter does not exclude installment 1, which carries the same idParcelamento as its
        // own id, so it is deleted too while unpaid.
        if (idParcelamento == 0) return;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idParcelamento", idParcelamento);
        jpql.addParametroIgual("isPago", false);

        Repository repository = new Repository(new FinanceiroModelo());
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());

        // Rows are loaded first and then deleted one by one by id.
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            repository.delete(financeiroModelo.getId());
        }
    }

    public boolean existemParcelasRestantesNaoPagas(long idParcelamento) {
        if (idParcelamento == 0) return false;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idParcelamento", idParcelamento);
        jpql.addParametroIgual("isPago", false);

        return !new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect()).isEmpty();
    }

    public int contarParcelasRestantesNaoPagas(long idParcelamento) {
        if (idParcelamento == 0) return 0;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idParcelamento", idParcelamento);
        jpql.addParametroIgual("isPago", false);

        // The count is the size of the loaded list, not a database count.
        return new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect()).size();
    }

    public BigDecimal somarParcelasRestantesNaoPagas(long idParcelamento) {
        if (idParcelamento == 0) return BigDecimal.ZERO;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idParcelamento", idParcelamento);
        jpql.addParametroIgual("isPago", false);

        BigDecimal total = BigDecimal.ZERO;
        // An empty plan yields BigDecimal.ZERO; three unpaid invoices of 100.00 yield 300.00.
        List<FinanceiroModelo> parcelas = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo parcela : parcelas) {
            total = total.add(parcela.getValor());
        }

        return total;
    }

    public int replicarAlteracaoNaSerie(long idParcelamento, long idParcelaEditada, BigDecimal valor, String descricao) {
        if (idParcelamento == 0 || idParcelaEditada == 0) return 0;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idParcelamento", idParcelamento);
        jpql.addParametroIgual("isPago", false);

        List<FinanceiroModelo> parcelas = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        int totalAlterado = 0;

        for (FinanceiroModelo parcela : parcelas) {
            // Paid invoices are never loaded, so they keep their values; with unpaid ids 10, 11
            // and 12 and 11 edited, 10 and 12 are saved and 2 is returned.
            if (parcela.getId() == idParcelaEditada) {
                continue;
            }

            parcela.setValor(valor);
            parcela.setDescricao(descricao);
            new Repository(parcela).save();
            totalAlterado++;
        }

        return totalAlterado;
    }

    public boolean existemParcelasNaoPagasDoPlano(long idParcelamento, long idParcelaAtual) {
        if (idParcelamento == 0) return false;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idParcelamento", idParcelamento);
        jpql.addParametroIgual("isPago", false);

        List<FinanceiroModelo> parcelas = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo parcela : parcelas) {
            // Returns at the first unpaid invoice other than the current one; if the current
            // invoice is the only unpaid one, the result is false.
            if (parcela.getId() != idParcelaAtual) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any installment numbered 2 or higher counts, paid or not, so once the remaining installments
     * exist, a second call to gerarParcelasRestantes for the same plan writes nothing.
     */
    public boolean jaExisteParcelaNoPlano(long idParcelamento) {

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idParcelamento", idParcelamento);
        jpql.addParametroMaiorIgual("numeroParcela", 2);

        return !new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect()).isEmpty();

    }
}
