/*
 * Checks the evolution form before saving. Only the date is tested; on failure, one message is
 * stored and the Cadastro tab is shown.
 */
package br.com.mellania.genesys.controller.evolucao;

import br.com.mellania.genesys.view.JFevolucao;
import br.com.mellania.sistema.algoritmos.Datas;

public class EvolucaoValidador {

    private final JFevolucao view;
    /**
     * Reassigned rather than appended, so it holds at most one message.
     */
    private String mensagensErro = "";

    public EvolucaoValidador(JFevolucao view) {
        this.view = view;
    }

    public boolean isValido() {

        // jDcadastroData
        if (!Datas.isCalendarioValido(view.jDcadastroData.getCalendar())) {
            mensagensErro = "Data inválida.";
            view.jTabaPrincipal.setSelectedIndex(0);

            return false;
        }

        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
}
