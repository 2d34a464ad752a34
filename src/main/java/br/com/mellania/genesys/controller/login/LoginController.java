/*
 * Builds the login window and wires it up. The window and its two helpers share one view, and the
 * constructor links the helpers. construir shows and centres the window, then resets it and
 * attaches the menu and listeners.
 */
package br.com.mellania.genesys.controller.login;

import br.com.mellania.genesys.view.JFlogin;
import br.com.mellania.sistema.swing.MudaIconeJframe;

public class LoginController {

    private final JFlogin view = new JFlogin();
    private final LoginMetodos loginMetodos = new LoginMetodos(view);
    private final LoginEventos loginEventos = new LoginEventos(view);

    public LoginController() {
        loginEventos.setLoginMetodos(loginMetodos);
    }

    public void construir() {
        new MudaIconeJframe().alterar("login64px", view);
        view.setVisible(true);
        view.setLocationRelativeTo(null);
        view.jTlogin.requestFocus();
        loginMetodos.resetarView();
        loginMetodos.addPopUpMenu();
        loginEventos.addEventos();
    }
}
