/*
 * Connects the view's buttons and results table to the AtestadoMetodos operations, showing a
 * dialog with each outcome. setAtestadoMetodos must run before addEventos, or every listener fails
 * on a null field. After a save or a delete the handlers repeat one refresh sequence: update the
 * form, set button states from the form's id, rerun the search and return focus to the days field.
 * Saving is gated by a fresh AtestadoValidador, and deleting is gated by a confirm dialog.
 */
package br.com.mellania.genesys.controller.atestado;

import br.com.mellania.genesys.model.atestado.AtestadoModelo;
import br.com.mellania.genesys.view.JFatestado;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class AtestadoEventos {

    private final JFatestado view;
    /**
     * Not final because it is set after construction; it stays null until setAtestadoMetodos runs.
     */
    private AtestadoMetodos atestadoMetodos;

    public AtestadoEventos(JFatestado view) {
        this.view = view;
    }

    public void setAtestadoMetodos(AtestadoMetodos atestadoMetodos) {
        this.atestadoMetodos = atestadoMetodos;
    }

    public void addEventos() {
        /**
         * SALVAR E EDITAR
         */
        view.jBcadastroSalvar.addActionListener((ActionEvent e) -> {
            
            // A new validator is built on each click, because its constructor may rewrite an empty
            // days field to "0" and it holds the message of that check only.
            AtestadoValidador atestadoValidador = new AtestadoValidador(view);
            if (atestadoValidador.isValido()) {
                AtestadoModelo atestadoModelo = atestadoMetodos.salvar();
                // An id still 0 after saving is treated as failure. On success the form is
                // refilled from the returned model, so its id drives habilitarCampos and the later
                // delete or print.
                if (atestadoModelo.getId() != 0) {
                    atestadoMetodos.popularFormulario(atestadoModelo);
                    atestadoMetodos.habilitarCampos();
                    atestadoMetodos.pesquisar();
                    
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                    view.jTcadastroDias.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, atestadoValidador.getMensagensErro());
            }
        });

        /**
         * EXCLUIR
         */
        view.jBcadastroExcluir.addActionListener((ActionEvent e) -> {
            // Only YES continues; NO, CANCEL or closing the dialog leave the record untouched.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (atestadoMetodos.excluir()) {
                    // The form is cleared before habilitarCampos so the button states follow the
                    // cleared id rather than the deleted one.
                    atestadoMetodos.resetarView();
                    atestadoMetodos.habilitarCampos();
                    atestadoMetodos.pesquisar();
                    view.jTcadastroDias.requestFocus();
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
                // Only double clicks open a record. Column 0 of the selected row is read through
                // the table model and cast to long, so that column must hold the record id as a
                // Long.
                if (e.getClickCount() == 2) {
                    view.jTabaPrincipal.setSelectedIndex(0);
                    atestadoMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });
        /**
         * NOVO CADASTRO
         */
        view.jBatalhoCadastro.addActionListener((ActionEvent e) -> {
            // A new record is just the reset form with refreshed button states, shown on the form
            // tab.
            atestadoMetodos.resetarView();
            atestadoMetodos.habilitarCampos();

            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroDias.requestFocus();
        });

        /**
         * PESQUISA
         */
        view.jBatalhoPesquisa.addActionListener((ActionEvent e) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });

        /**
         * GERA PDF
         */
        view.jBatalhoImprimir.addActionListener((ActionEvent e) -> {
            atestadoMetodos.gerarPdf();
        });

        /**
         * BOTÃO PAGINADOR
         */
        view.jBpaginador.addActionListener((ActionEvent e) -> {
            // pesquisar passes jCpaginador to AtestadoPesquisa, so the pager's choice takes effect
            // through the same call the search button uses.
            atestadoMetodos.pesquisar();
        });
        
        
        /**
         * BOTÃO PESQUISAR
         */
        view.jBpesquisa.addActionListener((ActionEvent e) -> {
            atestadoMetodos.pesquisar();
        });

        /**
         * BOTÃO RESETA PESQUISA
         */
        view.jBpesquisaReseta.addActionListener((ActionEvent e) -> {
            // Clears the search filters and reruns the search.
            atestadoMetodos.resetarViewPesquisa();
        });
    }
}
