/*
 * Attaches all listeners of the prescription window and maps each one to ReceitaMetodos steps.
 * Saving validates first, then saves, and treats a resulting id of zero as a failure. Deleting
 * asks for confirmation first. A double click on a result row opens that record in the form tab.
 * setReceitaMetodos must run before addEventos, because every handler uses that field.
 */
package br.com.mellania.genesys.controller.receita;

import br.com.mellania.genesys.model.receita.ReceitaModelo;
import br.com.mellania.genesys.view.JFreceita;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class ReceitaEventos {

    private final JFreceita view;
    private ReceitaMetodos receitaMetodos;

    public ReceitaEventos(JFreceita view) {
        this.view = view;
    }

    public void setReceitaMetodos(ReceitaMetodos receitaMetodos) {
        this.receitaMetodos = receitaMetodos;
    }

    public void addEventos() {
        view.jBcadastroSalvar.addActionListener((e) -> {
            ReceitaValidador receitaValidador = new ReceitaValidador(view);
            if (receitaValidador.isValido()) {
                ReceitaModelo receitaModelo = receitaMetodos.salvar();
                // salvar returns the model it built, and an id still at zero after saving is
                // reported as a failed save.
                if (receitaModelo.getId() != 0) {
                    // Filling the form from the saved model puts its id into the view, so
                    // habilitarCampos then enables delete and print.
                    receitaMetodos.popularFormulario(receitaModelo);
                    receitaMetodos.habilitarCampos();
                    receitaMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, receitaValidador.getMensagensErro());
            }
        });

        view.jBcadastroExcluir.addActionListener((e) -> {
            // No, Cancel or closing the dialog leave the record untouched.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (receitaMetodos.excluir()) {
                    receitaMetodos.resetarView();
                    receitaMetodos.habilitarCampos();
                    receitaMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });
        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens a record; a single click just selects the row.
                if (e.getClickCount() == 2) {
                    view.jTabaPrincipal.setSelectedIndex(0);
                    // Column 0 of the table model is cast to long, so the search must put the
                    // record id, as a Long, in that column.
                    receitaMetodos.abrirCadastro(
                            (long) view.jTresultados.getModel().getValueAt(
                                    view.jTresultados.getSelectedRow(),
                                    0));
                }
            }
        });
        // Clears the form to a new, empty record and disables delete and print before showing the
        // form tab.
        view.jBatalhoCadastro.addActionListener((e) -> {
            receitaMetodos.resetarView();
            receitaMetodos.habilitarCampos();
            view.jTabaPrincipal.setSelectedIndex(0);
        });
        view.jBatalhoPesquisa.addActionListener((e) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });
        view.jBpesquisa.addActionListener((e) -> {
            receitaMetodos.pesquisar();
        });
        view.jBatalhoImprimir.addActionListener((e) -> {
            receitaMetodos.gerarPdf();
        });
        view.jBpaginador.addActionListener((e) -> {
            receitaMetodos.pesquisar();
        });
        view.jBpesquisaReseta.addActionListener((e) -> {
            receitaMetodos.resetarViewPesquisa();
        });
    }
}
