/*
 * Checks the entry form before a save. The value must be numeric, a wallet other than index 0 must
 * be chosen and the due date must be valid, tested in that order.
 */
package br.com.mellania.genesys.controller.financeiro;

import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValido;

public class FinanceiroValidador {
    
    private final JFfinanceiro view;
    private String mensagensErro = "";

    public FinanceiroValidador(JFfinanceiro view) {
        this.view = view;
    }
    
    /**
     * Stops at the first failing check, storing its message and, except for the date, moving focus
     * to the field.
     */
    public boolean isValido() {
        
        if (!IsStringNumeroValido.isNumeroValido(view.jTcadastroValor.getText())) {
            mensagensErro = "Valor inválido.";
            view.jTcadastroValor.requestFocus();
            return false;
        }
        
        if (view.jCcadastroCarteira.getSelectedIndex() == 0) {
            mensagensErro = "Informe a carteira.";
            view.jCcadastroCarteira.requestFocus();
            return false;
        }
        
        if (!Datas.isCalendarioValido(view.jDcadastroData.getCalendar())) {
            mensagensErro = "Data de vencimento inválida.";
            return false;
        }
        
        return true;
    }

    /**
     * The message is not cleared on success, so it is meaningful only after isValido returns
     * false.
     */
    public String getMensagensErro() {
        return mensagensErro;
    }
    
}
