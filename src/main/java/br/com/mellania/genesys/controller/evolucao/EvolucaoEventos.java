/*
 * Connects the evolution form's buttons, results table and search field to an EvolucaoMetodos
 * instance. Controls follow two paths: saving, deleting and opening a record (the Cadastro tab,
 * index 0), and searching and paging (the Pesquisa tab, index 1). The listeners read the
 * evolucaoMetodos field only when they fire, so setEvolucaoMetodos must be called before the user
 * can trigger any event.
 */
package br.com.mellania.genesys.controller.evolucao;

import br.com.mellania.genesys.model.evolucao.EvolucaoModelo;
import br.com.mellania.genesys.view.JFevolucao;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class EvolucaoEventos {

    private final JFevolucao view;
    /**
     * Set after construction rather than in the constructor, so it is null until
     * setEvolucaoMetodos runs.
     */
    private EvolucaoMetodos evolucaoMetodos;

    public EvolucaoEventos(JFevolucao view) {
        this.view = view;
    }

    public void setEvolucaoMetodos(EvolucaoMetodos evolucaoMetodos) {
        this.evolucaoMetodos = evolucaoMetodos;
    }

    public void addEventos() {
        // jBcadastroSalvar
        view.jBcadastroSalvar.addActionListener(e -> {
            // A new validator is built on each click, so no error message from an earlier click
            // carries over.
            EvolucaoValidador evolucaoValidador = new EvolucaoValidador(view);

            if (evolucaoValidador.isValido()) {
                EvolucaoModelo evolucaoModelo = evolucaoMetodos.salvar();

                // Success is judged only by a nonzero id on the returned model. Filling the form
                // with it puts that id in the view, so habilitarCampos then enables Excluir.
                if (evolucaoModelo.getId() != 0) {
                    evolucaoMetodos.popularFormulario(evolucaoModelo);
                    evolucaoMetodos.habilitarCampos();
                    evolucaoMetodos.pesquisar();
                    
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                    view.jTcadastroDescricao.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }

            } else {
                JOptionPane.showMessageDialog(null, evolucaoValidador.getMensagensErro());
            }
        });

        // jBcadastroExcluir
        view.jBcadastroExcluir.addActionListener(e -> {
            int confirmacao = JOptionPane.showConfirmDialog(null, "Excluir registro?");

            // No, Cancel or closing the dialog deletes nothing.
            if (confirmacao == JOptionPane.YES_OPTION) {
                if (evolucaoMetodos.excluir()) {
                    // Clearing the form drops the deleted id from the view, so the following
                    // habilitarCampos disables Excluir again.
                    evolucaoMetodos.resetarView();
                    evolucaoMetodos.habilitarCampos();
                    evolucaoMetodos.pesquisar();
                    
                    view.jTcadastroDescricao.requestFocus();
                    
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        // jTresultados
        view.jTresultados.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double-click opens a record. Column 0 of the table model must hold the id
                // as a Long, or the cast fails.
                if (e.getClickCount() == 2) {
                    view.jTabaPrincipal.setSelectedIndex(0);
                    evolucaoMetodos.abrirCadastro((long) view.jTresultados.getModel().
                            getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        // jBatalhoCadastro
        view.jBatalhoCadastro.addActionListener(e -> {
            // Starts a new, unsaved record: the form is cleared and Excluir is disabled before the
            // Cadastro tab is shown.
            evolucaoMetodos.resetarView();
            evolucaoMetodos.habilitarCampos();
            view.jTabaPrincipal.setSelectedIndex(0);
            
            view.jTcadastroDescricao.requestFocus();
        });

        // jBatalhoPesquisa
        view.jBatalhoPesquisa.addActionListener(e -> {
            view.jTabaPrincipal.setSelectedIndex(1);
        });

        // jBpesquisa
        view.jBpesquisa.addActionListener(e -> {
            evolucaoMetodos.pesquisar();
        });

        // jTpesquisaDescricao
        view.jTpesquisaDescricao.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Only Enter runs the search. The other two KeyListener methods are empty because
                // the interface requires them.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    evolucaoMetodos.pesquisar();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

        // jBpaginador
        view.jBpaginador.addActionListener(e -> {
            // Reruns the search, which reads jCpaginador to pick the page.
            evolucaoMetodos.pesquisar();
        });

        // jBpesquisaReseta
        view.jBpesquisaReseta.addActionListener(e -> {
            evolucaoMetodos.resetarViewPesquisa();
        });
    }
}
