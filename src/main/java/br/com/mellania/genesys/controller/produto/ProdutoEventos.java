/*
 * Attaches the product screen's listeners, each of which delegates to ProdutoMetodos.
 * setProdutoMetodos must be called before addEventos, because every listener reads that field when
 * it fires. The view's id links the steps: saving refills the form with the stored id, and
 * habilitarCampos then enables or disables delete and stock entry from it. Tab 0 is the form and
 * tab 1 is the search list.
 */
package br.com.mellania.genesys.controller.produto;

import br.com.mellania.genesys.controller.produto_movimenta.entra_produto.EntraProdutoController;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFproduto;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class ProdutoEventos {

    private final JFproduto view;
    private ProdutoMetodos produtoMetodos;

    public ProdutoEventos(JFproduto view) {
        this.view = view;
    }

    public void setProdutoMetodos(ProdutoMetodos produtoMetodos) {
        this.produtoMetodos = produtoMetodos;
    }

    public void addEventos() {
        // Validation runs before the repository is touched, and only the message for the first
        // failing rule is shown.
        view.jBcadastroSalvar.addActionListener((e) -> {
            ProdutoValidador produtoValidador = new ProdutoValidador(view);
            if (produtoValidador.isValido()) {
                ProdutoModelo produtoModelo = produtoMetodos.salvar();
                // An id still 0 after salvar means no identity was assigned, so it is reported as
                // a failure. On success the form is refilled so it carries the new id, which lets
                // habilitarCampos enable delete and entry.
                if (produtoModelo.getId() != 0L) {
                    produtoMetodos.popularFormulario(produtoModelo);
                    produtoMetodos.habilitarCampos();
                    produtoMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                    view.jTcadastroNome.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, produtoValidador.getMensagensErro());
            }
        });

        view.jBcadastroExcluir.addActionListener((e) -> {
            // Only YES proceeds; NO, CANCEL or closing the dialog leaves the record alone.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (produtoMetodos.excluir()) {
                    produtoMetodos.resetarView();
                    produtoMetodos.habilitarCampos();
                    produtoMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                    view.jTcadastroNome.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        // Stock entry for the stored product shown in the form.
        view.jBentrada.addActionListener((e) -> {
            // The product is reloaded by the form's id rather than built from the fields, so
            // unsaved edits on the form are not passed to the entry screen.
            ProdutoModelo produtoModelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(view.getId());
            new EntraProdutoController(produtoMetodos, produtoModelo).construir();
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // Column 0 of the results model holds the id as a Long, unboxed here for
                    // abrirCadastro.
                    produtoMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        // New-record button: it shows the form tab with an empty product, so delete and entry end
        // up disabled.
        view.jBatalhoCadastro.addActionListener((e) -> {
            view.jTabaPrincipal.setSelectedIndex(0);
            produtoMetodos.resetarView();
            produtoMetodos.habilitarCampos();
            view.jTcadastroNome.requestFocus();
        });

        view.jBatalhoPesquisa.addActionListener((e) -> {
            // Switching to the search tab also refreshes the list, so records saved or deleted on
            // the form show up there.
            view.jTabaPrincipal.setSelectedIndex(1);
            produtoMetodos.pesquisar();
        });

        view.jBpesquisa.addActionListener((e) -> produtoMetodos.pesquisar());

        view.jTpesquisaNome.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter in the name filter searches at once, like the search button.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    produtoMetodos.pesquisar();
                }
            }
        });

        view.jBpaginador.addActionListener((e) -> produtoMetodos.pesquisar());

        view.jBpesquisaReseta.addActionListener((e) -> produtoMetodos.resetarViewPesquisa());
    }

}
