package br.com.mellania.genesys.model.financeiro.recorrencia;

import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.parcelamento.GeradorParcelamento;
import br.com.mellania.genesys.model.financeiro.util.UtilDataVencimento;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Fachada de domínio da série de recorrência financeira.
 *
 * <p>Esta classe concentra as decisões que cruzam várias responsabilidades menores:
 * projetar a origem, complementar séries, identificar recorrência fixa,
 * encerrar, reativar e replicar alterações. A geração das projeções e o acesso
 * a dados ficam delegados a componentes especializados.
 */
public class GeradorRecorrencia {

    /**
     * Size of the projection window, in months after the base date or after today.
     */
    private static final int MESES_PROJECAO = 12;
    private static final String RECORRENCIA_FIXA = "Mensal fixa";

    private final ProjecaoRecorrencia projecaoRecorrencia = new ProjecaoRecorrencia();
    private final RecorrenciaRepositorio recorrenciaRepositorio = new RecorrenciaRepositorio();
    private final SeriesRecorrencia seriesRecorrencia = new SeriesRecorrencia();

    public void gerarProjecao(FinanceiroModelo origem) {
        if (origem == null || origem.getId() == 0) {
            return;
        }
        // Installment plans have their own installments and are never projected as a recurrence.
        if (new GeradorParcelamento().isParcelamento(origem)) {
            return;
        }
        if (Boolean.TRUE.equals(origem.getIsRecorrenciaEncerrada())) {
            return;
        }
        CentroCustoModelo centroCustoModelo = (CentroCustoModelo) new Repository(new CentroCustoModelo()).findById(origem.getIdCentroCusto());
        // Only cost centers whose recurrence is exactly "Mensal fixa" produce a monthly
        // projection.
        if (centroCustoModelo == null || !RECORRENCIA_FIXA.equals(centroCustoModelo.getRecorrencia())) {
            return;
        }
        // The first entry of a series becomes its root; its own id is the series id and is saved
        // before projecting, so projections can link to it.
        if (origem.getIdRecorrencia() == null) {
            origem.setIdRecorrencia(origem.getId());
            new Repository(origem).save();
        }

        // A due date before the current month moves the base to today and includes that month, so
        // no past months are filled in; otherwise projection starts the month after the due date.
        boolean origemRetroativa = UtilDataVencimento.isAnteriorAoMesAtual(origem.getDataVencimento());
        // The date is cloned so that moving the limit and the base does not change the entry's own
        // due date.
        Calendar dataBase = origemRetroativa ? Calendar.getInstance() : (Calendar) origem.getDataVencimento().clone();
        Calendar dataLimite = (Calendar) dataBase.clone();
        dataLimite.add(Calendar.MONTH, MESES_PROJECAO);

        projecaoRecorrencia.gerarAteData(origem, dataBase, origemRetroativa, dataLimite);
    }

    /**
     * Preenche janelas futuras de séries mensais fixas não encerradas.
     *
     * <p>O lançamento mais recente de cada série serve de modelo, e a data do
     * primeiro lançamento serve de base para os meses projetados.
     */
    public void completarProjecoes() {
        JPQL jpqlCentroCusto = new JPQL(new CentroCustoModelo());
        jpqlCentroCusto.addParametroIgual("recorrencia", RECORRENCIA_FIXA);
        List<CentroCustoModelo> centroCustoModeloList = new Repository(new CentroCustoModelo()).getResults(jpqlCentroCusto.construirSelect());

        Calendar dataLimite = Calendar.getInstance();
        dataLimite.add(Calendar.MONTH, MESES_PROJECAO);

        for (CentroCustoModelo centroCustoModelo : centroCustoModeloList) {
            // Expense or revenue comes from the cost center's category, and only the exact text
            // "Despesa" counts as expense.
            boolean isDespesa = "Despesa".equals(centroCustoModelo.getCategoria());
            List<FinanceiroModelo> lancamentosComuns = recorrenciaRepositorio.buscarLancamentosComuns(centroCustoModelo.getId(), isDespesa);
            if (lancamentosComuns.isEmpty()) {
                continue;
            }

            Map<Long, List<FinanceiroModelo>> series = seriesRecorrencia.agruparPorSerie(lancamentosComuns);
            for (List<FinanceiroModelo> serie : series.values()) {
                if (seriesRecorrencia.serieEncerrada(serie)) {
                    continue;
                }
                FinanceiroModelo primeiroLancamento = seriesRecorrencia.primeiroLancamento(serie);
                FinanceiroModelo ultimoLancamento = seriesRecorrencia.ultimoLancamento(serie);
                if (primeiroLancamento == null || ultimoLancamento == null) {
                    continue;
                }
                // The latest entry supplies values and the day of month, while the first entry's
                // date is the base, so months counted from the series start that already have an
                // entry are skipped.
                projecaoRecorrencia.gerarAteData(ultimoLancamento, primeiroLancamento.getDataVencimento(), false, dataLimite);
            }
        }
    }

    public boolean isMensalFixa(long idCentroCusto) {
        CentroCustoModelo centroCustoModelo = (CentroCustoModelo) new Repository(new CentroCustoModelo()).findById(idCentroCusto);
        return centroCustoModelo != null && RECORRENCIA_FIXA.equals(centroCustoModelo.getRecorrencia());
    }

    /**
     * Encerra a série após a exclusão do lançamento que originou a ação.
     *
     * <p>A exclusão só dispara a limpeza quando havia projeção não paga.
     * Nesse caso, remove as projeções pendentes e marca a série como
     * encerrada. Séries sem projeção não paga saem sem alteração.
     *
     * @param lancamentoExcluido lançamento removido pelo usuário
     */
    public void encerrarRecorrencia(FinanceiroModelo lancamentoExcluido) {
        if (lancamentoExcluido == null) {
            return;
        }
        if (new GeradorParcelamento().isParcelamento(lancamentoExcluido)) {
            return;
        }
        Long idRecorrencia = lancamentoExcluido.getIdRecorrencia();
        if (idRecorrencia == null || idRecorrencia == 0) {
            return;
        }
        // With no unpaid projection left, deleting an entry leaves the series open and unchanged.
        if(recorrenciaRepositorio.contarProjecoesNaoPagas(idRecorrencia)==0){
            return;
        }
        // Projections are removed before the series is marked closed; the two calls are not run as
        // one unit.
        recorrenciaRepositorio.removerProjecaoFuturaNaoPaga(idRecorrencia);
        recorrenciaRepositorio.marcarSerieEncerrada(idRecorrencia);
    }

    public int contarProjecoesNaoPagas(Long idRecorrencia) {
        return recorrenciaRepositorio.contarProjecoesNaoPagas(idRecorrencia);
    }

    public BigDecimal somarProjecoesNaoPagas(Long idRecorrencia) {
        return recorrenciaRepositorio.somarProjecoesNaoPagas(idRecorrencia);
    }

    /**
     * Aplica valor e descrição informados às demais faturas não pagas da série.
     *
     * @param idRecorrencia série sendo editada
     * @param idLancamentoEditado fatura editada, que não é alterada
     * @param valor novo valor definido na confirmação
     * @param descricao nova descrição definida na confirmação
     * @return quantidade de faturas alteradas pela operação
     */
    public int replicarAlteracaoNaSerie(Long idRecorrencia, long idLancamentoEditado, BigDecimal valor, String descricao) {
        return recorrenciaRepositorio.replicarAlteracaoNaSerie(idRecorrencia, idLancamentoEditado, valor, descricao);
    }

    public boolean existemProjecoesNaoPagasDaSerie(Long idRecorrencia, long idLancamentoAtual) {
        return recorrenciaRepositorio.existemProjecoesNaoPagasDaSerie(idRecorrencia, idLancamentoAtual);
    }

    public boolean isSerieEncerrada(Long idRecorrencia) {
        List<FinanceiroModelo> serie = recorrenciaRepositorio.buscarLancamentosDaSerie(idRecorrencia);
        return seriesRecorrencia.serieEncerrada(serie);
    }

    public boolean isReativavel(FinanceiroModelo lancamento) {
        if (lancamento == null || new GeradorParcelamento().isParcelamento(lancamento)) {
            return false;
        }
        Long idRecorrencia = lancamento.getIdRecorrencia();
        if (idRecorrencia == null || idRecorrencia == 0) {
            return false;
        }
        return isSerieEncerrada(idRecorrencia) && isMensalFixa(lancamento.getIdCentroCusto());
    }

    /**
     * Retira o encerramento de toda a série e projeta novamente a partir do
     * lançamento mais recente, até 12 meses à frente da data atual.
     *
     * @param idRecorrencia série desejada
     */
    public void reativarSerie(Long idRecorrencia) {
        if (idRecorrencia == null || idRecorrencia == 0) {
            return;
        }
        // An empty series has nothing to reopen or project.
        List<FinanceiroModelo> serie = recorrenciaRepositorio.buscarLancamentosDaSerie(idRecorrencia);
        if (serie.isEmpty()) {
            return;
        }
        // The closed flag is cleared on every entry, because one closed entry is enough for the
        // series to count as closed.
        for (FinanceiroModelo financeiroModelo : serie) {
            financeiroModelo.setIsRecorrenciaEncerrada(false);
            new Repository(financeiroModelo).save();
        }

        FinanceiroModelo ultimoLancamento = seriesRecorrencia.ultimoLancamento(serie);
        if (ultimoLancamento != null) {
            Calendar dataLimite = Calendar.getInstance();
            dataLimite.add(Calendar.MONTH, MESES_PROJECAO);
            // The window is counted from today, not from the latest entry, so a long pause still
            // fills only the next 12 months.
            projecaoRecorrencia.gerarAteData(ultimoLancamento, ultimoLancamento.getDataVencimento(), false, dataLimite);
        }

    }

    public void moverSerieParaCentroCusto(Long idRecorrencia, long idCentroCusto, boolean isDespesa) {
        if (idRecorrencia == null || idRecorrencia == 0) {
            return;
        }
        List<FinanceiroModelo> serie = recorrenciaRepositorio.buscarLancamentosDaSerie(idRecorrencia);
        // Every entry is moved, paid ones too, so the series stays in a single cost center.
        for (FinanceiroModelo financeiroModelo : serie) {
            financeiroModelo.setIdCentroCusto(idCentroCusto);
            financeiroModelo.setIsDespesa(isDespesa);
            new Repository(financeiroModelo).save();
        }
    }
}
