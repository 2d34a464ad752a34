package br.com.mellania.genesys.model.financeiro.parcelamento;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;

/**
 * Fachada de domínio do parcelamento em faturas mensais.
 *
 * <p>O ponto de criação recebe um lançamento já persistido, grava o vínculo de
 * parcelamento no próprio registro e projeta as parcelas restantes. As consultas,
 * exclusões e replicações do plano são delegadas ao repositório de parcelamento.
 */
public class GeradorParcelamento {

    private final ParcelamentoRepositorio parcelamentoRepositorio = new ParcelamentoRepositorio();
    private final GeradorParcelasRestantes geradorParcelasRestantes = new GeradorParcelasRestantes();

    /**
     * Finaliza um parcelamento recém-gravado e projeta as faturas restantes.
     *
     * <p>A primeira fatura permanece como a original do usuário e apenas recebe
     * os campos de numeração. Se o lançamento ainda não possuir identificador,
     * nenhuma projeção é feita; se a quantidade não indicar parcelamento real,
     * o lançamento continua avulso.
     *
     * @param primeiraParcela primeira fatura já persistida
     * @param totalParcelas quantidade total informada pelo usuário
     */
    public void gerarParcelamento(FinanceiroModelo primeiraParcela, int totalParcelas) {
        // A missing id means the record was never saved, so there is nothing to link the plan to;
        // a total of 0 or 1 keeps the entry standalone.
        if (primeiraParcela == null || primeiraParcela.getId() == 0 || totalParcelas <= 1) {
            return;
        }
        // The plan id is the first installment's own id, so every installment of the plan shares
        // the id of installment 1.
        Long idParcelamento = primeiraParcela.getId();
        primeiraParcela.setIdParcelamento(idParcelamento);
        primeiraParcela.setNumeroParcela(1);
        primeiraParcela.setTotalParcelas(totalParcelas);
        // Installment 1 is saved with its numbering before the rest are projected, so the plan is
        // already marked on the original record.
        new Repository(primeiraParcela).save();

        // Installments 2..N get the same idParcelamento; the projector skips the whole step if any
        // of them already exist.
        geradorParcelasRestantes.gerarParcelasRestantes(primeiraParcela, idParcelamento, totalParcelas);
    }

    public void removerParcelasRestantes(long idParcelamento) {
        parcelamentoRepositorio.removerParcelasRestantes(idParcelamento);
    }

    public boolean existemParcelasRestantesNaoPagas(long idParcelamento) {
        return parcelamentoRepositorio.existemParcelasRestantesNaoPagas(idParcelamento);
    }

    public int contarParcelasRestantesNaoPagas(long idParcelamento) {
        return parcelamentoRepositorio.contarParcelasRestantesNaoPagas(idParcelamento);
    }

    public BigDecimal somarParcelasRestantesNaoPagas(long idParcelamento) {
        return parcelamentoRepositorio.somarParcelasRestantesNaoPagas(idParcelamento);
    }

    /**
     * An entry counts as an installment plan only with a non-zero plan id and more than one
     * installment; a total of 1 or null is treated as standalone.
     */
    public boolean isParcelamento(FinanceiroModelo financeiroModelo) {
        return financeiroModelo != null
                && financeiroModelo.getIdParcelamento() != null
                && financeiroModelo.getIdParcelamento() != 0L
                && financeiroModelo.getTotalParcelas() != null
                && financeiroModelo.getTotalParcelas() > 1;
    }

    /**
     * Replica alterações do valor e descrição para as demais faturas de um plano.
     *
     * <p>Apenas esses dois campos são atualizados, e somente em parcelas ainda
     * não quitadas.
     *
     * @param idParcelamento plano de parcelamento
     * @param idParcelaEditada fatura editada manualmente, que não é alterada
     * @param valor novo valor aplicado
     * @param descricao nova descrição aplicada
     * @return quantidade de parcelas alteradas
     */
    public int replicarAlteracaoNaSerie(long idParcelamento, long idParcelaEditada, BigDecimal valor, String descricao) {
        return parcelamentoRepositorio.replicarAlteracaoNaSerie(idParcelamento, idParcelaEditada, valor, descricao);
    }

    public boolean existemParcelasNaoPagasDoPlano(long idParcelamento, long idParcelaAtual) {
        return parcelamentoRepositorio.existemParcelasNaoPagasDoPlano(idParcelamento, idParcelaAtual);
    }
}
