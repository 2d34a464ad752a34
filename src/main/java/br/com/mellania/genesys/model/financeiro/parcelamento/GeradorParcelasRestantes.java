package br.com.mellania.genesys.model.financeiro.parcelamento;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.util.UtilDataVencimento;
import br.com.mellania.sistema.jpa.Repository;

import java.util.Calendar;

/**
 * Projeta e persiste as faturas futuras de um parcelamento.
 *
 * <p>Cada nova parcela copia valor, descrição, centro de custo, natureza, forma
 * de pagamento e carteira da primeira fatura, nasce não paga e marcada para
 * conciliação. A data usa o mesmo dia do mês da primeira fatura, e o número da
 * parcela define sua ordem na série.
 */
public class GeradorParcelasRestantes {

    private final ParcelamentoRepositorio parcelamentoRepositorio = new ParcelamentoRepositorio();

    public void gerarParcelasRestantes(FinanceiroModelo primeiraParcela, long idParcelamento, int totalParcelas) {
        // Guard against generating twice: if any installment numbered 2 or higher already exists
        // for this plan, nothing is created.
        if(parcelamentoRepositorio.jaExisteParcelaNoPlano(idParcelamento)){
            return;
        }
        // Every installment keeps the first one's day of the month, e.g. a due date on the 15th
        // gives installments on the 15th of the following months.
        int diaFixo = primeiraParcela.getDataVencimento().get(Calendar.DAY_OF_MONTH);

        for (int numero = 2; numero <= totalParcelas; numero++) {
            // Installment n lies n - 1 months after the first, e.g. with 3 installments from the
            // 15th of one month, numbers 2 and 3 fall on the 15th one and two months later.
            Calendar dataVencimento = UtilDataVencimento.calcularDataParaMesesAFrente(primeiraParcela.getDataVencimento(), diaFixo, numero - 1);

            FinanceiroModelo parcela = new FinanceiroModelo();
            parcela.setDataVencimento(dataVencimento);
            parcela.setValor(primeiraParcela.getValor());
            parcela.setDescricao(primeiraParcela.getDescricao());
            parcela.setIdCentroCusto(primeiraParcela.getIdCentroCusto());
            parcela.setIsDespesa(primeiraParcela.isIsDespesa());
            // New installments always start unpaid, whatever the state of the first one.
            parcela.setIsPago(false);
            parcela.setFormaPagamento(primeiraParcela.getFormaPagamento());
            parcela.setIdCarteira(primeiraParcela.getIdCarteira());
            parcela.setIsConcilia(true);
            parcela.setIdParcelamento(idParcelamento);
            parcela.setNumeroParcela(numero);
            parcela.setTotalParcelas(totalParcelas);
            new Repository(parcela).save();
        }
    }
}
