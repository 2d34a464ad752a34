/*
 * Reconciles one bank-statement (OFX) row with one manually entered row, each selected in one of
 * two tables in the finance window. conciliar reads each row's id from column 0 and loads both
 * records. When date, value, wallet and expense/income kind all match, it gives the OFX record the
 * manual entry's description and marks it paid and no longer pending reconciliation. It then
 * deletes the manual entry. habilitaCampos enables the reconcile button only while both tables
 * have a selected row.
 */
package br.com.mellania.genesys.model.financeiro.consulta;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.jpa.Repository;

import java.util.Calendar;

public class FinanceiroConcilia {

    private final JFfinanceiro view;

    public FinanceiroConcilia(JFfinanceiro view) {
        this.view = view;
    }

    /**
     * getSelectedRow returns -1 when no row is selected.
     */
    private boolean isCamposSelecionados() {
        return view.jTresultadosConciliarOFX.getSelectedRow() != -1
                && view.jTresultadosConciliarLancamentos.getSelectedRow() != -1;
    }

    public void habilitaCampos() {
        view.jBconciliarOFX.setEnabled(isCamposSelecionados());
    }

    private boolean isPodeConciliar(FinanceiroModelo financeiroModeloOFX, FinanceiroModelo financeiroModeloLancamento) {
        if (financeiroModeloOFX == null
                || financeiroModeloLancamento == null) {
            return false;
        }

        // data
        if (financeiroModeloOFX.getDataVencimento() == null
                || financeiroModeloLancamento.getDataVencimento() == null) {
            return false;
        }

        // Only year, month and day are compared, so records on the same day at different times
        // still match.
        boolean isDataOK
                = financeiroModeloOFX.getDataVencimento().get(Calendar.YEAR) == financeiroModeloLancamento.getDataVencimento().get(Calendar.YEAR)
                && financeiroModeloOFX.getDataVencimento().get(Calendar.MONTH) == financeiroModeloLancamento.getDataVencimento().get(Calendar.MONTH)
                && financeiroModeloOFX.getDataVencimento().get(Calendar.DAY_OF_MONTH) == financeiroModeloLancamento.getDataVencimento().get(Calendar.DAY_OF_MONTH);

        // valor
        if (financeiroModeloOFX.getValor() == null
                || financeiroModeloLancamento.getValor() == null) {
            return false;
        }

        // compareTo ignores scale, so 10.0 and 10.00 count as equal, which equals would not.
        boolean isValoresOK
                = financeiroModeloOFX.getValor().compareTo(financeiroModeloLancamento.getValor()) == 0;

        // carteira
        boolean isCarteirasOK
                = financeiroModeloOFX.getIdCarteira()
                == financeiroModeloLancamento.getIdCarteira();
        
        // categoria deve ser a mesma
        boolean isMesmaCategoria
                = financeiroModeloOFX.isIsDespesa()
                == financeiroModeloLancamento.isIsDespesa();

        return isDataOK && isValoresOK && isCarteirasOK && isMesmaCategoria;
    }

    public void conciliar() {

        // Column 0 of each table model holds the record id, unboxed here to a long.
        long idOFX
                = (long) view.jTresultadosConciliarOFX.getModel().getValueAt(
                        view.jTresultadosConciliarOFX.getSelectedRow(),
                        0
                );

        long idLancamento
                = (long) view.jTresultadosConciliarLancamentos.getModel().getValueAt(
                        view.jTresultadosConciliarLancamentos.getSelectedRow(),
                        0
                );

        // impede quaisquer erros
        if (idOFX != 0 && idLancamento != 0 && idOFX != idLancamento) {

            FinanceiroModelo financeiroModeloOFX
                    = (FinanceiroModelo) new Repository(new FinanceiroModelo())
                            .findById(idOFX);

            FinanceiroModelo financeiroModeloLancamento
                    = (FinanceiroModelo) new Repository(new FinanceiroModelo())
                            .findById(idLancamento);
            
            String  descricao = financeiroModeloLancamento.getDescricao();

            if (descricao == null
                    || descricao.isEmpty()) {

                // A missing or empty manual description is replaced by the fixed text CONCILIADO,
                // and that text is then copied to the OFX record.
                descricao = "CONCILIADO";
            }

            if (isPodeConciliar(financeiroModeloOFX, financeiroModeloLancamento)) {

                // atualiza o OFX
                financeiroModeloOFX.setDescricao(descricao);
                // Clearing isConcilia removes the OFX record from the set of records pending
                // reconciliation; isPago marks it as settled.
                financeiroModeloOFX.setIsConcilia(false);
                financeiroModeloOFX.setIsPago(true);

                // The OFX record is saved before the manual entry is deleted. If the delete fails,
                // the updated OFX record remains alongside the original entry.
                new Repository(financeiroModeloOFX).save();

                // apaga o lançamento
                new Repository(new FinanceiroModelo()).delete(idLancamento);

            }
        }

    }
}
