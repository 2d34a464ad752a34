/*
 * Adds every listener of JFcarteira: save, delete, open on double click, the two tab shortcuts,
 * the search triggers and the search reset. Each handler hands its work to the CarteiraMetodos
 * given through setCarteiraMetodos, so that setter must run before any event fires or the handlers
 * meet a null field. After a save or a delete succeeds, the handler refreshes the results table,
 * rechecks the delete button, shows a dialog and puts focus back on the name field.
 */
package br.com.mellania.genesys.controller.carteira;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.carteira.CarteiraPesquisa;
import br.com.mellania.genesys.view.JFcarteira;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class CarteiraEventos {

    private final JFcarteira view;
    /**
     * Not final because it is injected after construction, by the controller.
     */
    private CarteiraMetodos carteiraMetodos;

    public CarteiraEventos(JFcarteira view) {
        this.view = view;
    }

    public void setCarteiraMetodos(CarteiraMetodos carteiraMetodos) {
        this.carteiraMetodos = carteiraMetodos;
    }

    public void addEventos() {
        view.jBcadastroSalvar.addActionListener((e) -> {
            // The validator gets the id being edited so that the name check does not count this
            // record against itself.
            CarteiraValidador carteiraValidador = new CarteiraValidador(view, view.getId());
            if (carteiraValidador.isValido()) {
                CarteiraModelo carteiraModelo = carteiraMetodos.salvar();
                // An id still equal to 0 counts as a failed save, the same test habilitarCampos
                // uses to enable delete.
                if (carteiraModelo.getId() != 0L) {
                    // Writing the saved model back stores its id in the view, so later saves and
                    // deletes act on this record.
                    carteiraMetodos.popularFormulario(carteiraModelo);
                    carteiraMetodos.habilitarCampos();
                    new CarteiraPesquisa(view.jTresultados, view.jCpaginador).pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                    view.jTcadastroNome.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                // Only one message is shown, the one from the first check that failed.
                JOptionPane.showMessageDialog(null, carteiraValidador.getMensagensErro());
            }
        });

        view.jBcadastroExcluir.addActionListener((e) -> {
            // OK_OPTION and YES_OPTION share the value 0, so only Yes deletes; No, Cancel or
            // closing the dialog does nothing.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.OK_OPTION) {
                if (carteiraMetodos.excluir()) {
                    // Clearing the form also resets the view's id, so the screen no longer points
                    // at the deleted record.
                    carteiraMetodos.resetarView();
                    carteiraMetodos.habilitarCampos();
                    new CarteiraPesquisa(view.jTresultados, view.jCpaginador).pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                    view.jTcadastroNome.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // Column 0 of the table model is read as the record id and cast to long, so it
                    // must hold a Long.
                    carteiraMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        // Starts a new record: the form is cleared and the id reset, which disables delete through
        // habilitarCampos.
        view.jBatalhoCadastro.addActionListener((e) -> {
            view.jTabaPrincipal.setSelectedIndex(0);
            carteiraMetodos.resetarView();
            carteiraMetodos.habilitarCampos();
            view.jTcadastroNome.requestFocus();
        });

        view.jBatalhoPesquisa.addActionListener((e) -> {
            view.jTabaPrincipal.setSelectedIndex(1);
            // Going back to the search tab reruns the search with the current name filter.
            carteiraMetodos.pesquisar();
        });

        view.jBpesquisa.addActionListener((e) -> {
            carteiraMetodos.pesquisar();
        });

        view.jTpesquisaNome.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Enter in the name filter runs the same search as the search button.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    carteiraMetodos.pesquisar();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

        view.jBpaginador.addActionListener((e) -> {
            // The page choice lives in jCpaginador, which pesquisar passes to CarteiraPesquisa.
            carteiraMetodos.pesquisar();
        });

        view.jBpesquisaReseta.addActionListener((e) -> {
            carteiraMetodos.resetarViewPesquisa();
        });
    }

}
