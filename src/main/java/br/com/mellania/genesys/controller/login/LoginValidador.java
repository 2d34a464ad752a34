/*
 * Checks that the login form has a login and then a password. It stops at the first empty field,
 * records a message for it and moves focus there.
 */
package br.com.mellania.genesys.controller.login;

import br.com.mellania.genesys.view.JFlogin;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class LoginValidador {

    private final JFlogin view;
    /**
     * Stays empty unless isValido returns false, so read it only after that call.
     */
    private String mensagensErro = "";

    public LoginValidador(JFlogin view) {
        this.view = view;
    }

    public boolean isValido() {        
        if (ValidaStringIsEmpty.isEmpty(view.jTlogin.getText())) {
            mensagensErro = "Informe o login!";
            view.jTlogin.requestFocus();
            return false;
        }
        if (ValidaStringIsEmpty.isEmpty(view.jPsenha.getText())) {
            mensagensErro = "Informe a senha!";
            view.jPsenha.requestFocus();
            return false;
        }        
        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
    
}
