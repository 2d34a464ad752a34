package br.com.mellania.genesys.model.financeiro.recorrencia;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.parcelamento.GeradorParcelamento;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Executa as consultas e atualizacoes de banco da recorrencia
 * (projecao = lancamento nao pago, fora de parcelamento).
 */
public class RecorrenciaRepositorio {

    private final GeradorParcelamento geradorParcelamento = new GeradorParcelamento();

    /**
     * Quantidade de projecoes nao pagas da serie (exclui parcelas de parcelamento).
     */
    public int contarProjecoesNaoPagas(Long idRecorrencia) {
        // A null or zero id means no series, so no query is run and every non-pago lancamento
        // without series would otherwise be counted.
        if (idRecorrencia == null || idRecorrencia == 0) return 0;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);
        jpql.addParametroIgual("isPago", false);

        int total = 0;
        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            // Parcelas belong to a parcelamento, not to the recurring series, so they are left out
            // of every count and sum here.
            if (!geradorParcelamento.isParcelamento(financeiroModelo)) {
                total++;
            }
        }
        return total;
    }

    /**
     * Soma o valor das projecoes nao pagas da serie (exclui parcelas de parcelamento).
     */
    public BigDecimal somarProjecoesNaoPagas(Long idRecorrencia) {
        // Returns zero instead of querying when there is no series id, matching the count above.
        if (idRecorrencia == null || idRecorrencia == 0) return BigDecimal.ZERO;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);
        jpql.addParametroIgual("isPago", false);

        BigDecimal total = BigDecimal.ZERO;
        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            if (!geradorParcelamento.isParcelamento(financeiroModelo)) {
                // Each getValor is added as is; a null valor in a non-parcela lancamento would
                // fail here.
                total = total.add(financeiroModelo.getValor());
            }
        }
        return total;
    }

    /**
     * Propaga alteracao de valor/descricao para as projecoes nao pagas da serie,
     * exceto o lancamento editado. A vencimento de cada uma e preservada.
     *
     * @return numero de projecoes atualizadas
     */
    public int replicarAlteracaoNaSerie(Long idRecorrencia, long idLancamentoEditado, BigDecimal valor, String descricao) {
        // A zero idLancamentoEditado is refused as well, so the edited row is always identifiable
        // before the loop compares ids.
        if (idRecorrencia == null || idRecorrencia == 0 || idLancamentoEditado == 0) return 0;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);
        jpql.addParametroIgual("isPago", false);

        int totalAlterado = 0;
        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            // Parcelas keep their own valor and descricao even when they carry the series id.
            if (geradorParcelamento.isParcelamento(financeiroModelo)) {
                continue;
            }
            // The edited lancamento is skipped because its own save is made by the caller;
            // counting it would inflate the returned total.
            if (financeiroModelo.getId() == idLancamentoEditado) {
                continue;
            }
            // Only valor and descricao change; dataVencimento is never touched, so every projecao
            // keeps its month.
            financeiroModelo.setValor(valor);
            financeiroModelo.setDescricao(descricao);
            // Each projecao is saved on its own, one save per row.
            new Repository(financeiroModelo).save();
            totalAlterado++;
        }
        return totalAlterado;
    }

    /**
     * Indica se a serie possui ao menos uma projecao nao paga (outra que nao a atual).
     */
    public boolean existemProjecoesNaoPagasDaSerie(Long idRecorrencia, long idLancamentoAtual) {
        if (idRecorrencia == null || idRecorrencia == 0) return false;

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);
        jpql.addParametroIgual("isPago", false);

        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            if (geradorParcelamento.isParcelamento(financeiroModelo)) {
                continue;
            }
            // Returns at the first non-parcela projecao other than the current one, so one match
            // is enough.
            if (financeiroModelo.getId() != idLancamentoAtual) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remove todas as projecoes nao pagas da serie (preserva lancamentos
     * ja pagos e parcelas de parcelamento).
     */
    public void removerProjecaoFuturaNaoPaga(Long idRecorrencia) {
        // Unlike the methods above there is no guard on a null or zero id, so the filter reaches
        // the query as given.
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);
        jpql.addParametroIgual("isPago", false);

        // One repository is reused for every delete, and only the id of each non-pago, non-parcela
        // row is passed.
        Repository repository = new Repository(new FinanceiroModelo());
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            if (!geradorParcelamento.isParcelamento(financeiroModelo)) {
                repository.delete(financeiroModelo.getId());
            }
        }
    }

    /**
     * Encerra a serie: marca todos os lancamentos da serie como encerrados.
     */
    public void marcarSerieEncerrada(Long idRecorrencia) {
        // No isPago filter: paid lancamentos and parcelas of the series are flagged too.
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);
        Repository repository = new Repository(new FinanceiroModelo());
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            // Setting the flag on every row keeps serieEncerrada true whichever lancamento of the
            // series is inspected.
            financeiroModelo.setIsRecorrenciaEncerrada(true);
            new Repository(financeiroModelo).save();
        }
    }

    /**
     * Todos os lancamentos da serie (pagos e nao pagos), exceto parcelas de
     * parcelamento.
     */
    public List<FinanceiroModelo> buscarLancamentosDaSerie(Long idRecorrencia) {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        // Paid and unpaid rows both come back; only parcelas are dropped.
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);

        List<FinanceiroModelo> serie = new ArrayList<>();
        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            if (!geradorParcelamento.isParcelamento(financeiroModelo)) {
                serie.add(financeiroModelo);
            }
        }
        return serie;
    }

    /**
     * Lancamentos do centro de custo informado, filtrados por tipo
     * (despesa/receita). Exclui parcelas de parcelamento.
     */
    public List<FinanceiroModelo> buscarLancamentosComuns(long idCentroCusto, boolean isDespesa) {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        // The result is not restricted to any recurrence, so lancamentos with and without
        // idRecorrencia are both returned.
        jpql.addParametroIgual("idCentroCusto", idCentroCusto);
        jpql.addParametroIgual("isDespesa", isDespesa);

        List<FinanceiroModelo> lancamentosComuns = new ArrayList<>();
        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            if (!geradorParcelamento.isParcelamento(financeiroModelo)) {
                lancamentosComuns.add(financeiroModelo);
            }
        }
        return lancamentosComuns;
    }

    /**
     * Verifica se ja existe lancamento da serie no mes da data de vencimento
     * informada.
     */
    public boolean jaExisteLancamentoNoMes(Long idRecorrencia, Calendar dataVencimento) {
        // Clones keep the caller's dataVencimento unchanged while the day is moved.
        Calendar primeiroDiaDoMes = (Calendar) dataVencimento.clone();
        primeiroDiaDoMes.set(primeiroDiaDoMes.get(Calendar.YEAR), primeiroDiaDoMes.get(Calendar.MONTH), 1, 0, 0, 0);
        primeiroDiaDoMes.set(Calendar.MILLISECOND, 0);

        Calendar ultimoDiaDoMes = (Calendar) dataVencimento.clone();
        // getActualMaximum follows the real month length, e.g. 29 for February 2024 and 31 for
        // March.
        ultimoDiaDoMes.set(ultimoDiaDoMes.get(Calendar.YEAR), ultimoDiaDoMes.get(Calendar.MONTH), ultimoDiaDoMes.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
        ultimoDiaDoMes.set(Calendar.MILLISECOND, 999);

        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("idRecorrencia", idRecorrencia);
        // The bounds run from the first day's start to the last day's end, whatever the hour of
        // dataVencimento.
        jpql.addParametroMaiorIgual("dataVencimento", primeiroDiaDoMes.getTime());
        jpql.addParametroMenorIgual("dataVencimento", ultimoDiaDoMes.getTime());

        List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            // A month holding only parcelas of the series still counts as having no lancamento.
            if (!geradorParcelamento.isParcelamento(financeiroModelo)) {
                return true;
            }
        }
        return false;
    }

}
