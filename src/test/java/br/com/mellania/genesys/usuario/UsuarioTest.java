/*
 * Tests the user screen: saving users with their roles and collaborator, the uniqueness of logins,
 * the required fields, and logging in with the saved credentials. A collaborator is saved before
 * the screen is built so that it appears in the combo, and the same combo instance is wired into
 * both the methods and the events objects.
 */
package br.com.mellania.genesys.usuario;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.usuario.UsuarioEventos;
import br.com.mellania.genesys.controller.usuario.UsuarioMetodos;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.jpa.Repository;

import java.util.UUID;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class UsuarioTest {

    /**
     * A random login per test instance keeps the uniqueness check from clashing with users left by
     * other runs.
     */
    private final String login = "u" + UUID.randomUUID().toString().substring(0, 8);
    private JFusuario view;
    private ComboBoxColaboradores combo;
    private long idColaborador;

    @BeforeEach
    void montar() {
        Dialogos.limpar();
        ColaboradorModelo colaborador = new ColaboradorModelo();
        colaborador.setNome("Dra. " + login);
        idColaborador = new Repository(colaborador).save();
        view = new JFusuario();
        combo = new ComboBoxColaboradores(view.jCtratamentoColaborador);
        // The combo is filled after the collaborator is saved, so the new collaborator is among
        // its entries.
        combo.preencher();
        UsuarioMetodos usuarioMetodos = new UsuarioMetodos(view);
        usuarioMetodos.setComboBoxColaboradores(combo);
        UsuarioEventos usuarioEventos = new UsuarioEventos(view);
        usuarioEventos.setUsuarioMetodos(usuarioMetodos);
        usuarioEventos.setComboBoxColaboradores(combo);
        usuarioEventos.addEventos();
    }

    @AfterEach
    void fechar() {
        view.dispose();
    }

    /**
     * Starts a new record first, then sets the fields. A collaborator id of 0 leaves none
     * selected.
     */
    private void preencher(String login, String senha, long colaborador) {
        clicar(view.jBatalhoCadastro);
        combo.selecionarItemPorId(colaborador);
        view.jTcadastroLogin.setText(login);
        view.jTcadastroSenha.setText(senha);
    }

    @Test
    void usuarioSalvoEncontradoELoga() {
        preencher(login, "segredo", idColaborador);
        view.jCcadastroFinanceiro.setSelected(true);
        view.jCcadastroOperacional.setSelected(true);
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Usuário salvo!"));
        long id = view.getId();
        assertNotEquals(0, id);
        boolean listado = false;
        for (int i = 0; i < view.jTresultados.getRowCount(); i++) {
            // The id column must hold a Long for equals to match the autoboxed id.
            listado |= login.equals(view.jTresultados.getValueAt(i, 1)) && view.jTresultados.getValueAt(i, 0).equals(id);
        }
        assertTrue(listado);

        // the next start's login finds it with its roles and collaborator
        assertTrue(new Login().loginExiste(login, "segredo"));
        // A successful loginExiste leaves the matched user available as the logged-in one.
        UsuarioModelo logado = Login.getLoginModeloLogado();
        assertTrue(logado.isFinanceiro() && logado.isOperacional());
        assertFalse(logado.isAdmin() || logado.isRecepcao());
        assertEquals(idColaborador, logado.getIdColaborador());
        assertFalse(new Login().loginExiste(login, "errada"));

        view.jCcadastroAdministrador.setSelected(true);
        // Saving again with the admin box checked updates the same id instead of creating a new
        // user.
        clicar(view.jBcadastroSalvar);
        assertTrue(((UsuarioModelo) new Repository(new UsuarioModelo()).findById(id)).isAdmin());

        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBcadastroExcluir);
        assertTrue(Dialogos.mostrou("Registro excluido!"));
        assertNull(new Repository(new UsuarioModelo()).findById(id));
    }

    @Test
    void loginRepetidoRecusado() {
        preencher(login, "a", idColaborador);
        clicar(view.jBcadastroSalvar);
        // The second save reuses the same login with a different password and must be refused,
        // leaving the form without an id.
        preencher(login, "b", idColaborador);
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("O login já está sendo utilizado."));
        assertEquals(0, view.getId());
    }

    @Test
    void validadorRecusaCamposVazios() {
        preencher(login, "a", 0);
        clicar(view.jBcadastroSalvar);
        preencher("", "a", idColaborador);
        clicar(view.jBcadastroSalvar);
        preencher(login, "", idColaborador);
        clicar(view.jBcadastroSalvar);
        // Three saves give three messages, so each refused save reports only its own missing
        // field.
        assertEquals(3, Dialogos.mensagens().size());
        assertTrue(Dialogos.mostrou("Informe o cadastro do profissional."));
        assertTrue(Dialogos.mostrou("Informe um login."));
        assertTrue(Dialogos.mostrou("Informe uma senha."));
        assertEquals(0, view.getId());
    }

}
