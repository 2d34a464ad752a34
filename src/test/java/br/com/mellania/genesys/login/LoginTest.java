/*
 * Drives the login screen built by LoginController, reading the controller's private view field by
 * reflection. The tests check three cases: a saved user's credentials hide the login and show a
 * visible main window, a wrong password sets the status text, and an empty login or password shows
 * the validator's message.
 */
package br.com.mellania.genesys.login;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.login.LoginController;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFlogin;
import br.com.mellania.genesys.view.JFprincipal;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LoginTest {

    private JFlogin view;

    @BeforeEach
    void abrir() throws Exception {
        Dialogos.limpar();
        // Also run before each test, so the visible JFprincipal looked for later can only come
        // from this test's login.
        fecharJanelas();
        LoginController loginController = new LoginController();
        loginController.construir();
        // getDeclaredField needs the exact name of the controller's field; renaming that field
        // breaks every test here.
        Field campo = LoginController.class.getDeclaredField("view");
        campo.setAccessible(true);
        view = (JFlogin) campo.get(loginController);
    }

    @AfterEach
    void fecharJanelas() {
        Arrays.stream(Frame.getFrames()).filter(f -> f instanceof JFlogin || f instanceof JFprincipal).forEach(Frame::dispose);
    }

    // On the event thread, as a user's click: a modal dialog shown from another thread can miss
    // its own closing.
    private void logar(String login, String senha) throws Exception {
        view.jTlogin.setText(login);
        view.jPsenha.setText(senha);
        SwingUtilities.invokeAndWait(view.jBlogar::doClick);
    }

    @Test
    void loginCertoEscondeOLoginEAbreAJanelaPrincipal() throws Exception {
        UsuarioModelo usuario = new UsuarioModelo();
        usuario.setLogin("teste" + UUID.randomUUID());
        // The quote and the @ check that the password is stored and compared as typed.
        usuario.setSenha("s3nh@'");
        assertNotEquals(0, new Repository(usuario).save());

        logar(usuario.getLogin(), "s3nh@'");

        assertFalse(view.isVisible());
        assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof JFprincipal && f.isVisible()));
    }

    @Test
    void loginErradoMostraLoginIncorreto() throws Exception {
        // The random suffix keeps this password from matching any stored one.
        logar("admin", "senha-errada-" + UUID.randomUUID());

        assertEquals("Login incorreto!", view.jLstatus.getText());
        assertTrue(view.isVisible());
    }

    @Test
    void loginOuSenhaVaziosMostramAMensagemDoValidador() throws Exception {
        logar("", "admin");
        assertTrue(Dialogos.mostrou("Informe o login!"));

        logar("admin", "");
        assertTrue(Dialogos.mostrou("Informe a senha!"));
        // The status label stays a single space, because the validator's rejection sets no status.
        assertEquals(" ", view.jLstatus.getText());
    }
}
