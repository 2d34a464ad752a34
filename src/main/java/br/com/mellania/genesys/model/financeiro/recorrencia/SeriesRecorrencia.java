package br.com.mellania.genesys.model.financeiro.recorrencia;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.Repository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Agrupa lancamentos comuns em series de recorrencia e aplica as regras de
 * exibicao sobre elas.
 */
public class SeriesRecorrencia {

    /**
     * Agrupa os lancamentos por id_recorrencia, preservando a identidade de cada
     * um.
     * <p>
     * Lancamentos sem id_recorrencia (nulo/zero) sao reunidos numa unica serie
     * legada, que recebe como id_recorrencia o menor id do grupo (estavel entre
     * recargas); esse id e persistido em cada lancamento.
     */
    public Map<Long, List<FinanceiroModelo>> agruparPorSerie(List<FinanceiroModelo> lancamentosComuns) {
        // LinkedHashMap keeps series in the order their first lancamento appears in the input
        // list.
        Map<Long, List<FinanceiroModelo>> series = new LinkedHashMap<>();
        List<FinanceiroModelo> legado = new ArrayList<>();

        for (FinanceiroModelo financeiroModelo : lancamentosComuns) {
            Long idRecorrencia = financeiroModelo.getIdRecorrencia();
            // Null and zero are both treated as no series, so such rows go to the legacy group.
            if (idRecorrencia != null && idRecorrencia != 0) {
                series.computeIfAbsent(idRecorrencia, chave -> new ArrayList<>()).add(financeiroModelo);
            } else {
                legado.add(financeiroModelo);
            }
        }

        if (!legado.isEmpty()) {
            // Example: legacy ids 15, 8 and 22 give series id 8; the minimum stays the same while
            // those rows exist, so reloads produce the same key.
            long idSerieLegada = legado.stream().mapToLong(FinanceiroModelo::getId).min().orElse(0L);
            for (FinanceiroModelo financeiroModelo : legado) {
                financeiroModelo.setIdRecorrencia(idSerieLegada);
                // Every legacy row is saved at once with the new id, so later loads find it in the
                // normal branch.
                new Repository(financeiroModelo).save();
            }
            // If a real series already uses this id, put replaces its list with the legacy rows.
            series.put(idSerieLegada, legado);
        }

        return series;
    }

    /**
     * Indica se a serie foi encerrada: qualquer lancamento da serie com a flag
     * marcada.
     */
    public boolean serieEncerrada(List<FinanceiroModelo> serie) {
        // Boolean.TRUE.equals treats a null flag as not encerrada, with no unboxing failure.
        return serie.stream().anyMatch(financeiroModelo -> Boolean.TRUE.equals(financeiroModelo.getIsRecorrenciaEncerrada()));
    }

    /**
     * Primeiro lancamento (vencimento mais antigo).
     */
    public FinanceiroModelo primeiroLancamento(List<FinanceiroModelo> serie) {
        // Rows without dataVencimento are ignored; an empty or undated series gives null.
        return serie.stream()
                .filter(financeiroModelo -> financeiroModelo.getDataVencimento() != null)
                .min(Comparator.comparing(FinanceiroModelo::getDataVencimento))
                .orElse(null);
    }

    /**
     * Ultimo lancamento (vencimento mais recente).
     */
    public FinanceiroModelo ultimoLancamento(List<FinanceiroModelo> serie) {
        return serie.stream()
                .filter(financeiroModelo -> financeiroModelo.getDataVencimento() != null)
                .max(Comparator.comparing(FinanceiroModelo::getDataVencimento))
                .orElse(null);
    }

}
