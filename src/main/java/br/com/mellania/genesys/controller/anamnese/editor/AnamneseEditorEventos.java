/*
 * Binds the editor's buttons, results table and search field to the methods helper, so each user
 * action becomes a short sequence of its calls. Saving goes through a fresh validator, then
 * salvar, then a refresh of the form, the Delete button and the results. Deleting asks for
 * confirmation first. The helper must be set through setAnamneseEditorMetodos before addEventos
 * runs, since every listener uses it.
 */
package br.com.mellania.genesys.controller.anamnese.editor;

import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorModelo;
import br.com.mellania.genesys.view.ViewAnamneseEditor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class AnamneseEditorEventos {

    private final ViewAnamneseEditor view;
    /**
     * Not final: it is set after construction and is null until then.
     */
    private AnamneseEditorMetodos anamneseEditorMetodos;

    public AnamneseEditorEventos(ViewAnamneseEditor view) {
        this.view = view;
    }

    public void setAnamneseEditorMetodos(AnamneseEditorMetodos anamneseEditorMetodos) {
        this.anamneseEditorMetodos = anamneseEditorMetodos;
    }

    public void addEventos() {
        view.jBcadastroSalvar.addActionListener(e -> {
            // A new validator is made for each click, so an error message from an earlier attempt
            // is never carried over.
            AnamneseEditorValidador anamneseValidador = new AnamneseEditorValidador(view, anamneseEditorMetodos);
            if (anamneseValidador.isValido()) {
                AnamneseEditorModelo anamneseEditorModelo = anamneseEditorMetodos.salvar();
                // A zero id after salvar is treated as a failed save. Otherwise the form is
                // reloaded from the saved model and Delete is enabled for it.
                if (anamneseEditorModelo.getId() != 0) {
                    view.jTabaPrincipal.setSelectedIndex(0);
                    anamneseEditorMetodos.popularFormulario(anamneseEditorModelo);
                    anamneseEditorMetodos.habilitarCampos();
                    anamneseEditorMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }

            } else {
                JOptionPane.showMessageDialog(null, anamneseValidador.getMensagensErro());
            }
        });

        view.btnAdicionar.addActionListener(e -> {
            anamneseEditorMetodos.adicionarNovaPergunta();
        });

        view.jBcadastroExcluir.addActionListener(e -> {
            // In Swing, OK_OPTION and YES_OPTION share the value 0, so choosing Yes passes. No,
            // Cancel or closing the dialog does nothing.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.OK_OPTION) {
                if (anamneseEditorMetodos.excluir()) {
                    anamneseEditorMetodos.resetarView();
                    anamneseEditorMetodos.habilitarCampos();
                    anamneseEditorMetodos.pesquisar();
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
                    // On a double click, column 0 of the selected row is taken as the record id.
                    // The cast unboxes it, so that cell must hold a Long.
                    anamneseEditorMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        view.jBatalhoCadastro.addActionListener(e -> {
            // Clears the form to a new, unsaved record, and habilitarCampos then disables Delete
            // again.
            anamneseEditorMetodos.resetarView();
            anamneseEditorMetodos.habilitarCampos();
        });

        view.jBatalhoPesquisa.addActionListener(e -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });

        view.jBpesquisa.addActionListener(e -> {
            anamneseEditorMetodos.pesquisar();
        });

        view.txtPesquisaNomeAnamnese.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
                }

            @Override
            public void keyPressed(KeyEvent e) {
                // Pressing Enter in the search field runs the search.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    anamneseEditorMetodos.pesquisar();
                    }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                }
        });

        view.jBpaginador.addActionListener(e -> {
            // The pager button only re-runs the search, which is given jCpaginador along with the
            // results table.
            anamneseEditorMetodos.pesquisar();
        });

        view.jBpesquisaReseta.addActionListener(e -> {
            anamneseEditorMetodos.resetarViewPesquisa();
        });
    }
}
