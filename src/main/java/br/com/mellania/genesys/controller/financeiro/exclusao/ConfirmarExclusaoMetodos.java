/*
 * Fills the confirmation window's warning text for one entry. The text starts with a header of
 * description, due date and value, followed by a note chosen from three cases. An installment
 * entry with unpaid installments left reports their count and total. A recurring entry with unpaid
 * projections reports those instead. Otherwise a plain note is shown and the batch-delete button
 * is hidden. Only that fallback path hides the button, so it stays visible whenever there is more
 * than this entry to delete.
 */
package br.com.mellania.genesys.controller.financeiro.exclusao;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.parcelamento.GeradorParcelamento;
import br.com.mellania.genesys.model.financeiro.recorrencia.GeradorRecorrencia;
import br.com.mellania.genesys.view.JFConfirmarExclusao;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class ConfirmarExclusaoMetodos {

    private final JFConfirmarExclusao view;

    public ConfirmarExclusaoMetodos(JFConfirmarExclusao view) {
        this.view = view;
    }

    public void preencher(FinanceiroModelo lancamento) {
        // The pattern groups thousands and keeps two decimals, and the separators follow the
        // default locale; for example, 1234.5 becomes 1.234,50 under a Brazilian locale.
        DecimalFormat    formatadorValor = new DecimalFormat("#,##0.00");
        SimpleDateFormat formatadorData  = new SimpleDateFormat("dd/MM/yyyy");

        view.jTaviso.setLineWrap(true);
        view.jTaviso.setWrapStyleWord(true);

        String informacoes =
            "Descrição: " + lancamento.getDescricao() + "\n"
          + "Vencimento: " + formatadorData.format(lancamento.getDataVencimento().getTime()) + "\n"
          + "Valor: R$ " + formatadorValor.format(lancamento.getValor()) + "\n\n";

        GeradorRecorrencia geradorRecorrencia = new GeradorRecorrencia();
        GeradorParcelamento geradorParcelamento = new GeradorParcelamento();

        // The installment check takes priority over recurrence. If an installment plan has no
        // unpaid installments left, the code falls through to the plain note and never checks for
        // recurrence.
        if (geradorParcelamento.isParcelamento(lancamento)) {
            int parcelasRestantes = geradorParcelamento.contarParcelasRestantesNaoPagas(lancamento.getIdParcelamento());

            if (parcelasRestantes > 0) {
                String valorRestante = formatadorValor.format(
                        geradorParcelamento.somarParcelasRestantesNaoPagas(lancamento.getIdParcelamento()));

                view.jTaviso.setText(
                        informacoes
                      + "Este lançamento é a parcela " + lancamento.getNumeroParcela()
                      + " de " + lancamento.getTotalParcelas() + " de um parcelamento.\n"
                      + "Ainda há " + parcelasRestantes
                      + " parcela(s) não paga(s), totalizando R$ " + valorRestante + ".");
                return;
            }

        } else {
            Long idRecorrencia = lancamento.getIdRecorrencia();

            // Both null and 0 mean the entry has no recurrence, which also leads to the plain
            // note.
            if (idRecorrencia != null && idRecorrencia != 0) {
                int projecoesNaoPagas = geradorRecorrencia.contarProjecoesNaoPagas(idRecorrencia);

                if (projecoesNaoPagas > 0) {
                    String valorProjecoes = formatadorValor.format(
                            geradorRecorrencia.somarProjecoesNaoPagas(idRecorrencia));

                    view.jTaviso.setText(
                            informacoes
                          + "Este lançamento faz parte de uma conta recorrente.\n"
                          + "Ainda há " + projecoesNaoPagas
                          + " projeção(ões) futura(s) não paga(s), totalizando R$ " + valorProjecoes + ".");
                    return;
                }
            }
        }

        // This is reached only when neither branch above returned early, so the batch button is
        // hidden only in this case.
        view.jTaviso.setText(
                informacoes
              + "Este lançamento não tem projeções ou parcelas vinculadas.");

        view.jBexcluirTodos.setVisible(false);
    }
}
