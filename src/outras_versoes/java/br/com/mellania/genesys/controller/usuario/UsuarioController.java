/*
 * Opens the user-maintenance window maximized and wires it. The methods and events objects share
 * one view instance. construir fills the result table and sets the delete button state before the
 * listeners are added.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class UsuarioController {

    private final JFusuario view = new JFusuario();
    private final UsuarioMetodos usuarioMetodos = new UsuarioMetodos(view);
    private final UsuarioEventos usuarioEventos = new UsuarioEventos(view);

    public UsuarioController() {
        this.usuarioEventos.setUsuarioMetodos(usuarioMetodos);
    }

    public void construir() {
        new MudaIconeJframe().alterar("box24x", view);
        view.setVisible(true);
        // The OR keeps any existing state bits while adding full maximization.
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        view.jTcadastroNome.requestFocus();
        usuarioMetodos.addPopUpMenu();
        usuarioMetodos.habilitarCampos();
        usuarioMetodos.pesquisar();
        usuarioEventos.addEventos();

    }

}
