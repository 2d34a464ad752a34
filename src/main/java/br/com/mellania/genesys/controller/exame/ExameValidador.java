/*
 * Checks the exam form before saving: first that the date is a valid calendar according to Datas,
 * then that the description is not empty. Only the first failing check is reported. On a failure
 * the window switches to the register tab, and focuses the description field when that field is
 * the problem, so the user sees it.
 */
package br.com.mellania.genesys.controller.exame;

import br.com.mellania.genesys.view.JFexame;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class ExameValidador {
    private final JFexame view;
    private String mensagensErro = "";

    public ExameValidador(JFexame view) {
        this.view = view;
    }

    public boolean isValido() {
        if (!Datas.isCalendarioValido(view.jDcadastroData.getCalendar())) {
            mensagensErro = "Data da emissão inválida.";
            view.jTabaPrincipal.setSelectedIndex(0);
            return false;
        } else if (ValidaStringIsEmpty.isEmpty(view.jTcadastroDescricao.getText())) {
            mensagensErro = "Informe os exames solicitados.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroDescricao.requestFocus();
            return false;
        }

        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
}
