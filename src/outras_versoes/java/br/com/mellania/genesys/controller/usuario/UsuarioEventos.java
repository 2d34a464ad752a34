/*
 * Attaches the user window's listeners: save, delete, double-click on the results table, and two
 * buttons. The buttons switch between the form tab (index 0) and the search tab (index 1). Each
 * action works through the shared UsuarioMetodos, then re-runs the search so the table shows the
 * change, and sets delete from the id now in the view.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.model.usuario.UsuarioPesquisa;
import br.com.mellania.genesys.view.JFusuario;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class UsuarioEventos {

    private final JFusuario view;
    private UsuarioMetodos usuarioMetodos;

    public UsuarioEventos(JFusuario view) {
        this.view = view;
    }

    public void setUsuarioMetodos(UsuarioMetodos usuarioMetodos) {
        this.usuarioMetodos = usuarioMetodos;
    }

    public void addEventos() {

        view.jBcadastroSalvar.addActionListener((e) -> {

            UsuarioValidador usuarioValidador = new UsuarioValidador(view);

            if (usuarioValidador.isValido()) {
                UsuarioModelo usuarioModelo = usuarioMetodos.salvar();
                // A nonzero id on the returned model counts as a saved record. A zero id shows the
                // failure message and leaves the form as typed.
                if (usuarioModelo.getId() != 0) {
                    usuarioMetodos.popularFormulario(usuarioModelo);
                    usuarioMetodos.habilitarCampos();
                    new UsuarioPesquisa(view.jTresultados).pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                    view.jTcadastroNome.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, usuarioValidador.getMensagensErro());
            }

        });

        view.jBcadastroExcluir.addActionListener((e) -> {
            // Only YES deletes; No, Cancel or closing the dialog does nothing.
            int opcao = JOptionPane.showConfirmDialog(null, "Excluir registro?");
            if (opcao == JOptionPane.YES_OPTION) {
                if (usuarioMetodos.excluir()) {
                    usuarioMetodos.resetarView();
                    usuarioMetodos.habilitarCampos();
                    new UsuarioPesquisa(view.jTresultados).pesquisar();
                    view.jTcadastroNome.requestFocus();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    view.jTabaPrincipal.setSelectedIndex(0);
                    // Column 0 of the selected row must hold a Long, since the cast unboxes the
                    // cell value; the form is then loaded from that id.
                    usuarioMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                    usuarioMetodos.habilitarCampos();
                }
            }

        });

        view.jBatalhoCadastro.addActionListener((e) -> {
            // Clears the form to start a new record; habilitarCampos then sets delete from the
            // cleared id.
            usuarioMetodos.resetarView();
            usuarioMetodos.habilitarCampos();
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroNome.requestFocus();
        });

        view.jBatalhoPesquisa.addActionListener((e) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });

    }

}
