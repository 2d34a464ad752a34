/*
 * Turns the collaborator screen's user actions into calls on ColaboradorMetodos, following the
 * same sequence as the client screen. Save validates with a fresh validator, saves, and takes an
 * id still 0 on the result as a failure. On success it refills the form, updates the enabled
 * controls and refreshes the results. Delete and new form reset the view before calling
 * habilitarCampos. Double-clicking a result opens it by the id in column 0.
 */
package br.com.mellania.genesys.controller.colaborador;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.view.JFcolaborador;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * Wires the collaborator screen's buttons and table to ColaboradorMetodos; setColaboradorMetodos
 * must be called before addEventos.
 */
public class ColaboradorEventos {

    private final JFcolaborador view;
    private ColaboradorMetodos colaboradorMetodos;

    public ColaboradorEventos(JFcolaborador view) {
        this.view = view;
    }

    public void setColaboradorMetodos(ColaboradorMetodos colaboradorMetodos) {
        this.colaboradorMetodos = colaboradorMetodos;
    }

    public void addEventos() {
        /**
         * SALVAR E EDITAR
         */
        view.jBcadastroSalvar.addActionListener((ActionEvent e) -> {
            // A fresh validator per click, so only this attempt's first error message is shown.
            ColaboradorValidador colaboradorValidador = new ColaboradorValidador(view);
            if (colaboradorValidador.isValido()) {
                ColaboradorModelo colaboradorModelo = colaboradorMetodos.salvar();
                // 0 means no stored record, the same marker the form uses for a new entry.
                if (colaboradorModelo.getId() != 0) {
                    // Refilling the form puts the stored id into the view, so a later save updates
                    // this record rather than starting a new one.
                    colaboradorMetodos.popularFormulario(colaboradorModelo);
                    colaboradorMetodos.habilitarCampos();
                    colaboradorMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, colaboradorValidador.getMensagensErro());
            }
        });

        /**
         * EXCLUIR
         */
        view.jBcadastroExcluir.addActionListener((ActionEvent e) -> {
            // Only a yes answer deletes; no, cancel or closing the dialog leaves everything
            // unchanged.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (colaboradorMetodos.excluir()) {
                    // The form is cleared before habilitarCampos runs, so the controls are enabled
                    // for the new state.
                    colaboradorMetodos.resetarView();
                    colaboradorMetodos.habilitarCampos();
                    colaboradorMetodos.pesquisar();
                    view.jTbasicoNome.requestFocus();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        /**
         * EDITAR PELA LISTA DE PESQUISA
         */
        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens a record.
                if (e.getClickCount() == 2) {
                    // Column 0 of the results table carries the collaborator id, read as a long.
                    colaboradorMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        /**
         * NOVO CADASTRO
         */
        view.jBatalhoCadastro.addActionListener((ActionEvent e) -> {
            // Clearing comes before enabling so habilitarCampos sees the new-form state.
            colaboradorMetodos.resetarView();
            colaboradorMetodos.habilitarCampos();
            // Tab 0 holds the form and tab 1 the search.
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTabaCadastro.setSelectedIndex(0);
            view.jTbasicoNome.requestFocus();
        });

        /**
         * PESQUISA
         */
        view.jBatalhoPesquisa.addActionListener((ActionEvent e) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });

        // The pager button reruns the same search as the search button.
        view.jBpaginador.addActionListener((ActionEvent e) -> {
            colaboradorMetodos.pesquisar();
        });

        view.jBpesquisa.addActionListener((ActionEvent e) -> {
            colaboradorMetodos.pesquisar();
        });

        view.jBpesquisaReseta.addActionListener((ActionEvent e) -> {
            // Resetting the search clears the filters and then searches again.
            colaboradorMetodos.resetarViewPesquisa();
        });
    }
}
