/*
 * Registers listeners for the start window's shared controls. Selecting a product row stores its
 * id in the shared scratch item. Enter in the quantity field adds that item when the quantity is
 * positive, and each key release recomputes the line total. The buttons remove a selected item,
 * open the completion window, delete the stored baixa, restart the form, return to search or print
 * the receipt; the navigation buttons open the next window before disposing this one.
 */
package br.com.mellania.genesys.controller.baixa.baixa_inicia;

import br.com.mellania.genesys.controller.baixa.baixa_pesquisa.BaixaPesquisaController;
import br.com.mellania.genesys.model.baixa.BaixaComprovantePdf;
import br.com.mellania.genesys.model.baixa.BaixaModeloItem;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;

import javax.swing.JOptionPane;

public class BaixaIniciaEventosComum {
    
    private final JFbaixaInicia view;
    private final BaixaIniciaMetodosComum baixaIniciaMetodosComum;
    private final BaixaModeloItem baixaModeloItemCompartilhado;

    public BaixaIniciaEventosComum(JFbaixaInicia view, BaixaIniciaMetodosComum baixaIniciaMetodosComum, BaixaModeloItem baixaModeloItemCompartilhado) {
        this.view = view;
        this.baixaIniciaMetodosComum = baixaIniciaMetodosComum;
        this.baixaModeloItemCompartilhado = baixaModeloItemCompartilhado;
    }
    
    public void addEventos() {
        
        this.view.jTitensSelecionados.getSelectionModel().addListSelectionListener(e -> {
            int linha = this.view.jTitensSelecionados.getSelectedRow();
            // Clearing the selection fires with row -1, which is ignored here.
            if(linha >= 0) {
                this.baixaIniciaMetodosComum.habilitarCamposDeExcluirItemAdicionado();
            }
        });
        this.view.jBremoveItemSelecionadoLista.addActionListener(e -> {
            this.baixaIniciaMetodosComum.removerItemNaLista();
        });
        
        //Quando altera um item na tabela lista de produtos, salva o id do produto na entidade
        this.view.jTlistaDeProdutos.getSelectionModel().addListSelectionListener(e -> {
            int linha = this.view.jTlistaDeProdutos.getSelectedRow();
            if(linha >= 0) {
                // Column 0 of the product table model must hold a Long; the view row index is used
                // directly as the model row.
                long id = (Long)this.view.jTlistaDeProdutos.getModel().getValueAt(linha, 0);
                this.baixaModeloItemCompartilhado.setIdProduto(id);
            }
        });
        
        this.view.jTitemQuantidade.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {}

            @Override
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // The quantity text is parsed with BigDecimais, and only a value strictly
                    // above zero is added; 0 or a negative number shows the prompt.
                    if(BigDecimais.formatarParaBigDecimal(view.jTitemQuantidade.getText()).compareTo(BigDecimal.ZERO) > 0) {
                        baixaIniciaMetodosComum.addItemNaLista();
                    }
                    else {
                        // Clears the field and returns focus to it so the quantity can be typed
                        // again.
                        JOptionPane.showMessageDialog(null, "Informe a quantidade.");
                        view.jTitemQuantidade.setText("");
                        view.jTitemQuantidade.requestFocus();
                    }
                }
            }
        
            @Override
            public void keyReleased(KeyEvent e) {
                //Converte o valor total para Moeda Br
                view.jTitemTotal.setText(ConverteNumeroParaMoedaBr.converter(baixaIniciaMetodosComum.calcularItemSelecionado(baixaModeloItemCompartilhado).toString()));
            }
        });
        
        this.view.jBbaixaFinaliza.addActionListener(e -> {
            // Opens the completion window over this window's model and list; this window stays
            // open until completion disposes it.
            baixaIniciaMetodosComum.finalizarBaixa();
        });
        
        this.view.jBbaixaExcluir.addActionListener(e -> {
            // Only YES proceeds; NO, cancel or closing the dialog does nothing.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (this.baixaIniciaMetodosComum.excluir()) {
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                    // The search window is opened before this one is disposed.
                    new BaixaPesquisaController().construir();
                    this.view.dispose();

                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });
        this.view.jBatalhoCadastro.addActionListener(e -> {
            // A new controller creates its own list and scratch item, so this window's items are
            // discarded.
            new BaixaIniciaController().construir();
            this.view.dispose();
        });
        this.view.jBatalhoPesquisa.addActionListener(e -> {
            new BaixaPesquisaController().construir();
            this.view.dispose();
        });
        this.view.jBimprimir.addActionListener(e -> {
            // Uses the view's id, which only abrirCadastro sets; habilitarCampos keeps printing
            // disabled for a new baixa.
            new BaixaComprovantePdf(new PastasSistema().getSubPastaImpressao(), this.view.getId()).gerar();
        });
        
    }
    
}
