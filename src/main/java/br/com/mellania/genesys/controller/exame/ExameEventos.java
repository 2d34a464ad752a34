/*
 * Registers the exam window's listeners; each one delegates to ExameMetodos and reports the result
 * in a dialog. Saving validates first and treats a saved id of 0 as a failure. After a save or a
 * delete, the form, the buttons and the search results are refreshed. setExameMetodos must be
 * called before any listener fires.
 */
package br.com.mellania.genesys.controller.exame;

import br.com.mellania.genesys.model.exame.ExameModelo;
import br.com.mellania.genesys.view.JFexame;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class ExameEventos{
    private final JFexame view;
    private ExameMetodos exameMetodos;

    public ExameEventos(JFexame view) {
        this.view = view;
    }

    public void setExameMetodos(ExameMetodos exameMetodos) {
        this.exameMetodos = exameMetodos;
    }

    public void addEventos() {
        view.jBcadastroSalvar.addActionListener((ActionEvent e) -> {
            ExameValidador exameValidador = new ExameValidador(view);
            if (exameValidador.isValido()) {
                ExameModelo exameModelo = exameMetodos.salvar();
                // A non-zero id on the returned model means the save produced a record; 0 is
                // reported as a failure.
                if (exameModelo.getId() != 0) {
                    // Repopulates the form from the saved model so the view's id is set, which
                    // habilitarCampos needs in order to enable Excluir and Imprimir.
                    exameMetodos.popularFormulario(exameModelo);
                    exameMetodos.habilitarCampos();
                    exameMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, exameValidador.getMensagensErro());
            }
        });
        view.jBcadastroExcluir.addActionListener((ActionEvent e) -> {
            // No, Cancel or closing the dialog keep the record.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (exameMetodos.excluir()) {
                    // Clears the form, including the view's id, so that habilitarCampos disables
                    // delete and print.
                    exameMetodos.resetarView();
                    exameMetodos.habilitarCampos();
                    exameMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });
        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click reads the id from column 0 of the model at the selected row and
                // opens that record on the register tab; the cast unboxes the column's value to
                // long.
                if (e.getClickCount() == 2) {
                    view.jTabaPrincipal.setSelectedIndex(0);//cadastro
                    exameMetodos.abrirCadastro((long) view.jTresultados
                            .getModel()
                            .getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });
        view.jBatalhoCadastro.addActionListener((ActionEvent e) -> {
            // Starts a new record: clears the form and updates the buttons before switching to the
            // register tab.
            exameMetodos.resetarView();
            exameMetodos.habilitarCampos();
            view.jTabaPrincipal.setSelectedIndex(0);
        });
        view.jBatalhoPesquisa.addActionListener((ActionEvent e) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });
        view.jBpesquisa.addActionListener((ActionEvent e) -> {
            exameMetodos.pesquisar();
        });
        view.jBatalhoImprimir.addActionListener((ActionEvent e) -> {
            exameMetodos.gerarPdf();
        });
        view.jBpaginador.addActionListener((ActionEvent e) -> {
            exameMetodos.pesquisar();
        });
        view.jBpesquisaReseta.addActionListener((ActionEvent e) -> {
            // Clears the date filter and the page combo, then reloads the results.
            exameMetodos.resetarViewPesquisa();
        });
    }
}
