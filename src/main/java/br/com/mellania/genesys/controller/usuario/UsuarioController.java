/*
 * Builds and wires the user-registration screen. One JFusuario is shared by a UsuarioMetodos, a
 * UsuarioEventos and a ComboBoxColaboradores that is filled in the constructor. The constructor
 * hands the combo box and the methods object to the event helper, and construir then shows the
 * window, prepares the form, runs the first search and only then attaches the listeners.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class UsuarioController {

    /**
     * Field initializers run in order before the constructor body, so view already exists when the
     * two helpers below receive it.
     */
    private final JFusuario view = new JFusuario();
    private final ComboBoxColaboradores comboBoxColaboradores;

    private final UsuarioMetodos usuarioMetodos = new UsuarioMetodos(view);
    private final UsuarioEventos usuarioEventos = new UsuarioEventos(view);

    public UsuarioController() {
        comboBoxColaboradores = new ComboBoxColaboradores(view.jCtratamentoColaborador);
        comboBoxColaboradores.preencher();

        // These setters must run before construir, because both helpers use comboBoxColaboradores
        // without null checks.
        usuarioEventos.setUsuarioMetodos(usuarioMetodos);
        usuarioEventos.setComboBoxColaboradores(comboBoxColaboradores);
        usuarioMetodos.setComboBoxColaboradores(comboBoxColaboradores);
    }

    public void construir() {
        new MudaIconeJframe().alterar("usuario64x", view);
        view.setVisible(true);
        // OR-ing MAXIMIZED_BOTH into the current state keeps its other bits while maximizing the
        // window.
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        view.jTabaPrincipal.setSelectedIndex(1);

        usuarioMetodos.addPopUpMenu();
        usuarioMetodos.habilitarCampos();
        usuarioMetodos.pesquisar();
        usuarioEventos.addEventos();
    }

}
