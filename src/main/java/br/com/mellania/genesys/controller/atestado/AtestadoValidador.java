/*
 * Checks the form before a save and keeps the message of the first rule that fails, for the caller
 * to show. The constructor rewrites an empty days field to "0", so the checks that follow always
 * see some text. isValido applies date, numeric days and then the days-or-time rules in that
 * order. It stops at the first failure and switches to the form tab so the user sees the bad
 * field.
 */
package br.com.mellania.genesys.controller.atestado;

import br.com.mellania.genesys.view.JFatestado;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValido;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class AtestadoValidador {

    private final JFatestado view;
    /**
     * Stays empty until isValido fails, then holds a single message.
     */
    private String mensagensErro = "";

    public AtestadoValidador(JFatestado view) {
        this.view = view;

        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroDias.getText())) {
            view.jTcadastroDias.setText("0");
        }
    }

    private boolean isUsandoHorario() {
        // Any time combo moved off index 0 counts as using a time range; for example, only an end
        // minute chosen still counts.
        if (view.jCcadastroHoraInicio.getSelectedIndex() != 0) {
            return true;
        }
        if (view.jCcadastroMinutoInicio.getSelectedIndex() != 0) {
            return true;
        }
        if (view.jCcadastroHoraFim.getSelectedIndex() != 0) {
            return true;
        }
        return view.jCcadastroMinutoFim.getSelectedIndex() != 0;
    }

    public boolean isValido() {
        if (!Datas.isCalendarioValido(view.jDcadastroData.getCalendar())) {
            mensagensErro = "Data inválida.";
            view.jTabaPrincipal.setSelectedIndex(0);
            return false;
        }
        // Must pass before formatarParaBigDecimal reads the same text below.
        if (!IsStringNumeroValido.isNumeroValido(view.jTcadastroDias.getText())) {
            mensagensErro = "Quantidade de dias inválido.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroDias.requestFocus();
            return false;
        }
        // A certificate needs days or a time range: zero days with every time combo at index 0 is
        // rejected.
        boolean isSemDias = BigDecimais.formatarParaBigDecimal(view.jTcadastroDias.getText()).signum() == 0;
        if (isSemDias && !isUsandoHorario()) {
            mensagensErro = "É necessário informar pelo menos os dias ou o horário do atestado.";
            view.jTabaPrincipal.setSelectedIndex(0);
            return false;
        }
        // Days and a time range are exclusive; e.g. 2 days plus a start hour is rejected. The days
        // are compared as a number, so "00" counts as zero.
        if (!isSemDias && isUsandoHorario()) {
            mensagensErro = "Não utilize dias e horário ao mesmo tempo.";
            view.jTabaPrincipal.setSelectedIndex(0);
            return false;
        }
        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
}
