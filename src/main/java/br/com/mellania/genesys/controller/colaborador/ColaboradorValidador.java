/*
 * isValido checks the name and then the phone, stops at the first empty one, and moves the tabs
 * and focus to that field. The failed check's message is then available from getMensagensErro,
 * which is empty after a pass.
 */
package br.com.mellania.genesys.controller.colaborador;

import br.com.mellania.genesys.view.JFcolaborador;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

/**
 * Checks the fields the form marks in red (Nome, Telefone) and keeps only the first error message.
 */
public class ColaboradorValidador {

    private final JFcolaborador view;
    /**
     * Empty until a check fails; a new validator is made for each save attempt, so old messages do
     * not carry over.
     */
    private String mensagensErro = "";

    public ColaboradorValidador(JFcolaborador view) {
        this.view = view;
    }

    public boolean isValido() {
        if (ValidaStringIsEmpty.isEmpty(view.jTbasicoNome.getText())) {
            mensagensErro = "Informe o nome.";
            // Outer tab 0 is the form, so it is selected before the inner tab and the focus move.
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTabaCadastro.setSelectedIndex(0);
            view.jTbasicoNome.requestFocus();
            return false;
        }
        if (ValidaStringIsEmpty.isEmpty(view.jTcontatoTelefone.getText())) {
            mensagensErro = "Informe o telefone.";
            view.jTabaPrincipal.setSelectedIndex(0);
            // Inner tab 2 holds the phone field, so the focus request reaches a visible component.
            view.jTabaCadastro.setSelectedIndex(2);
            view.jTcontatoTelefone.requestFocus();
            return false;
        }
        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
}
