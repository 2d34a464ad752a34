/*
 * Validates the prescription form before saving. It checks the issue date and then the dosage
 * text, and stops at the first failure with a message and a switch to the form tab.
 */
package br.com.mellania.genesys.controller.receita;

import br.com.mellania.genesys.view.JFreceita;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class ReceitaValidador {

    private final JFreceita view;
    private String mensagensErro = "";

    public ReceitaValidador(JFreceita view) {
        this.view = view;
    }

    public boolean isValido() {
        if (!Datas.isCalendarioValido(view.jDcadastroData.getCalendar())) {
            mensagensErro = "Data da emissão inválida.";
            // Tab 0 is the form tab that abrirCadastro and jBatalhoCadastro also select, so the
            // failing field is shown.
            view.jTabaPrincipal.setSelectedIndex(0);
            return false;
        }
        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroPosologia.getText())) {
            mensagensErro = "Informe a posologia.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroPosologia.requestFocus();
            return false;
        }
        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }

}
