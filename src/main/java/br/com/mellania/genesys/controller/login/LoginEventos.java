/*
 * Turns actions in the login window into a login attempt. The button, and Enter in either field,
 * all run validarLogin, which checks the fields first and only then calls logar. On success logar
 * hides this window and opens the main screen; on failure it shows a status message.
 * setLoginMetodos must be called before addEventos fires any event, because logar uses that field.
 */
package br.com.mellania.genesys.controller.login;

import br.com.mellania.genesys.controller.principal.PrincipalController;
import br.com.mellania.genesys.view.JFlogin;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;

public class LoginEventos {

    private final JFlogin view;
    /**
     * Not final because setLoginMetodos supplies it after construction; it stays null until then.
     */
    private LoginMetodos loginMetodos;

    public LoginEventos(JFlogin view) {
        this.view = view;
    }

    public void setLoginMetodos(LoginMetodos loginMetodos) {
        this.loginMetodos = loginMetodos;
    }

    private void logar() {
        // The password goes in as the field's char array, not as a String.
        boolean isLogou = loginMetodos.logar(view.jTlogin.getText(), view.jPsenha.getPassword());
        if (isLogou) {
            view.setVisible(false);
            new PrincipalController().construir();
        } else {
            view.jLstatus.setText("Login incorreto!");
        }
    }

    private void validarLogin() {        
        // A new validator is made for each attempt, so the message shown comes only from this
        // attempt's first failed check.
        LoginValidador loginValidador = new LoginValidador(view);
        if (loginValidador.isValido()) {
            logar();
        } else {
            JOptionPane.showMessageDialog(
                    view,
                    loginValidador.getMensagensErro(),
                    "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    public void addEventos() {
        view.jBlogar.addActionListener((e) -> {
            validarLogin();
        });
        view.jTlogin.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                // Any key other than Enter is ignored.
                if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                    validarLogin();
                }

            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        view.jPsenha.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                    validarLogin();
                }

            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
    }
}
