package br.com.mellania.genesys.model.financeiro.recorrencia;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.util.UtilDataVencimento;
import br.com.mellania.sistema.jpa.Repository;

import java.util.Calendar;

/**
 * Executa o preenchimento incremental de projeções mensais.
 *
 * <p>A partir de uma data base, calcula os meses seguintes mantendo o dia do
 * lançamento de referência, ignora datas já passadas e meses que já têm
 * lançamento da série, e para ao ultrapassar a data limite. Todo lançamento
 * nasce não pago, marcado para conciliação e associado à série da referência.
 */
public class ProjecaoRecorrencia {

    private final RecorrenciaRepositorio recorrenciaRepositorio = new RecorrenciaRepositorio();

    /**
     * With incluirMesDaBase the base month itself is a candidate; otherwise the first candidate is
     * one month later.
     */
    public void gerarAteData(FinanceiroModelo referencia, Calendar dataBase, boolean incluirMesDaBase, Calendar dataLimite) {
        // The day of month always comes from the reference entry, even when the base date has a
        // different day.
        int diaFixo = referencia.getDataVencimento().get(Calendar.DAY_OF_MONTH);
        int mesesAFrente = incluirMesDaBase ? 0 : 1;
        Calendar hoje = Calendar.getInstance();

        while (true) {
            Calendar dataVencimento = UtilDataVencimento.calcularDataParaMesesAFrente(dataBase, diaFixo, mesesAFrente);
            // The loop ends only at the limit, and past or already-filled months only move it
            // forward, so it always stops.
            if (dataVencimento.after(dataLimite)) {
                return;
            }
            // Dates before the current moment are skipped, so a past base never creates overdue
            // entries.
            if (dataVencimento.before(hoje)) {
                mesesAFrente++;
                continue;
            }
            // Months that already have an entry in the series are skipped, which keeps repeated
            // calls from creating duplicates.
            if (recorrenciaRepositorio.jaExisteLancamentoNoMes(referencia.getIdRecorrencia(), dataVencimento)) {
                mesesAFrente++;
                continue;
            }

            FinanceiroModelo novoLancamento = new FinanceiroModelo();
            novoLancamento.setDataVencimento(dataVencimento);
            novoLancamento.setValor(referencia.getValor());
            novoLancamento.setDescricao(referencia.getDescricao());
            novoLancamento.setIdCentroCusto(referencia.getIdCentroCusto());
            novoLancamento.setIsDespesa(referencia.isIsDespesa());
            novoLancamento.setIsPago(false);
            novoLancamento.setFormaPagamento(referencia.getFormaPagamento());
            novoLancamento.setIdCarteira(referencia.getIdCarteira());
            novoLancamento.setIsConcilia(true);
            novoLancamento.setIdRecorrencia(referencia.getIdRecorrencia());
            new Repository(novoLancamento).save();

            mesesAFrente++;
        }
    }
}
