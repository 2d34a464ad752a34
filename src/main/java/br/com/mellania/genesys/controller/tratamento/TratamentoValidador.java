/*
 * Checks a JFtratamento form before it is saved and stops at the first failure. The checks are a
 * valid procedure date, at least one row in the items table, and a numeric discount when one is
 * typed. On failure it stores a message for getMensagensErro and moves the user to the tab or
 * field involved.
 */
package br.com.mellania.genesys.controller.tratamento;

import br.com.mellania.genesys.view.JFtratamento;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValido;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class TratamentoValidador {

    private final JFtratamento view;
    /**
     * Stays empty while checks pass. Each failure overwrites it, so it holds only the message of
     * the failing check.
     */
    private String mensagensErro = "";

    public TratamentoValidador(JFtratamento view) {
        this.view = view;
    }

    public boolean isValido() {

        if (!Datas.isCalendarioValido(view.jDprocedimentoData.getCalendar())) {
            mensagensErro = "Data inválida.";
            view.jTabaPrincipal.setSelectedIndex(1);
            view.jTabaSecundaria.setSelectedIndex(0);
            return false;
        }

        if (view.jTtratamentoItens.getRowCount() == 0) {
            mensagensErro = "Não há nenhum procedimento adicionado.";
            view.jTabaPrincipal.setSelectedIndex(1);
            view.jTabaSecundaria.setSelectedIndex(0);
            return false;
        }

        // An empty discount passes; only non-empty text that fails the number check is rejected,
        // cleared and focused. Example: "" passes, "abc" is rejected.
        if (!ValidaStringIsEmpty.isEmpty(view.jTpagamentoDesconto.getText()) && !IsStringNumeroValido.isNumeroValido(view.jTpagamentoDesconto.getText())) {
            mensagensErro = "O valor informado no desconto é inválido!";
            view.jTabaSecundaria.setSelectedIndex(2);
            view.jTpagamentoDesconto.setText("");
            view.jTpagamentoDesconto.requestFocus();
            return false;
        }

        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }

}
