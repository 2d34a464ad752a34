/*
 * Before saving, checks that the answer form has a model name. On failure it stores a message for
 * the caller to show and switches to the form tab so the empty field is visible.
 */
package br.com.mellania.genesys.controller.anamnese.resposta;

import br.com.mellania.genesys.view.ViewAnamneseResposta;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class AnamneseRespostaValidador {

    private final ViewAnamneseResposta view;
    private String mensagensErro = "";

    public AnamneseRespostaValidador(ViewAnamneseResposta view) {
        this.view = view;
    }

    public boolean isValido() {
        if (ValidaStringIsEmpty.isEmpty(view.txtNomeAnamnese.getText())) {
            mensagensErro = "Nenhum modelo para a anamnese foi selecionado.";
            view.jTabaPrincipal.setSelectedIndex(0);
            return false;
        }
        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }

}
