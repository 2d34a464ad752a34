/*
 * Attaches the Swing listeners of the user screen and turns each action into calls on
 * UsuarioMetodos, UsuarioValidador and UsuarioPesquisa. Save validates, saves, reloads the form
 * from the saved model and refreshes the results table. Delete asks for confirmation first, and a
 * double click on a result opens that record. The other buttons reset the form, switch tabs or
 * refill the collaborator combo box. Both setters must be called before any handler fires, because
 * the handlers read those fields.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.model.usuario.UsuarioPesquisa;
import br.com.mellania.genesys.view.JFusuario;

import java.awt.event.MouseAdapter;

import javax.swing.JOptionPane;

public class UsuarioEventos {

    private final JFusuario view;
    private UsuarioMetodos usuarioMetodos;
    private ComboBoxColaboradores comboBoxColaboradores;

    public UsuarioEventos(JFusuario view) {
        this.view = view;
    }

    public void setUsuarioMetodos(UsuarioMetodos usuarioMetodos) {
        this.usuarioMetodos = usuarioMetodos;
    }

    public void setComboBoxColaboradores(ComboBoxColaboradores comboBoxColaboradores) {
        this.comboBoxColaboradores = comboBoxColaboradores;
    }

    public void addEventos() {

        view.jBcadastroSalvar.addActionListener((java.awt.event.ActionEvent evt) -> {
            // A new validator on each click means its message starts empty every time.
            UsuarioValidador usuarioValidador = new UsuarioValidador(view, comboBoxColaboradores);
            if (usuarioValidador.isValido()) {

                UsuarioModelo usuarioModelo = usuarioMetodos.salvar();

                // A returned id of 0 is treated as a failed save. Otherwise the form is reloaded
                // from the returned model, so the view holds its id and habilitarCampos can enable
                // Excluir.
                if (usuarioModelo.getId() != 0) {
                    usuarioMetodos.popularFormulario(usuarioModelo);
                    usuarioMetodos.habilitarCampos();
                    new UsuarioPesquisa(view.jTresultados).pesquisar();
                    JOptionPane.showMessageDialog(null, "Usuário salvo! Use-o para entrar e lembre-se de guardar a senha em um local seguro.");
                    view.jTcadastroLogin.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, usuarioValidador.getMensagensErro());
            }
        });

        view.jBcadastroExcluir.addActionListener((java.awt.event.ActionEvent evt) -> {
            // Only YES_OPTION proceeds; No, Cancel or closing the dialog does nothing.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (usuarioMetodos.excluir()) {
                    // The form is cleared before habilitarCampos runs, so the delete button's
                    // state follows the cleared view id.
                    usuarioMetodos.resetarView();
                    usuarioMetodos.habilitarCampos();
                    new UsuarioPesquisa(view.jTresultados).pesquisar();
                    view.jTcadastroLogin.requestFocus();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Only double clicks open a record; single clicks just select a row.
                if (evt.getClickCount() == 2) {
                    view.jTabaPrincipal.setSelectedIndex(0);
                    // Column 0 of the table model must hold a Long id, as the cast requires.
                    usuarioMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                    usuarioMetodos.habilitarCampos();
                }
            }

        });

        view.jBatalhoCadastro.addActionListener((java.awt.event.ActionEvent evt) -> {
            usuarioMetodos.resetarView();
            usuarioMetodos.habilitarCampos();
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroLogin.requestFocus();
        });

        view.jBatalhoPesquisa.addActionListener((java.awt.event.ActionEvent evt) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });

        // Refills the collaborator list without reopening the screen.
        view.jBrefreshCadastroColaborador.addActionListener((java.awt.event.ActionEvent evt) -> {
            comboBoxColaboradores.preencher();
        });
    }

}
