/*
 * Supports the login screen. It clears the screen's fields and attaches the shared pop-up menu to
 * the user and password fields. It also checks a user name and password against the one Login
 * model that lives as long as this object.
 */
package br.com.mellania.genesys.controller.login;

import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.view.JFlogin;
import br.com.mellania.sistema.swing.PopUp;

public class LoginMetodos {

    private final JFlogin view;
    // Built with the screen, so admin/admin exists on an empty user table before the first attempt.
    private final Login login = new Login();

    public LoginMetodos(JFlogin view) {
        this.view = view;
    }

    public void resetarView() {
        view.jTlogin.setText(null);
        view.jPsenha.setText(null);
        view.jLstatus.setText(" ");
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTlogin);
        popUp.adicionarMenu(view.jPsenha);
    }

    /**
     * The password arrives as a char array and is turned into a String only for the lookup; the
     * result is whatever loginExiste reports for that pair.
     */
    public boolean logar(String usuario, char[] senha) {
        return login.loginExiste(usuario, new String(senha));
    }
}
