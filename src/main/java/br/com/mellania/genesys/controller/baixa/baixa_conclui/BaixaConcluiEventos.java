/*
 * Registers the completion window's listeners and delegates the work to BaixaConcluiMetodos.
 * Concluir validates the model held by the methods helper and finalizes only when the check
 * passes; otherwise it shows the validator's message. Imprimir writes a PDF receipt into the print
 * subfolder for the model's id. Both setters must be called before any listener fires, because the
 * lambdas read those fields at event time.
 */
package br.com.mellania.genesys.controller.baixa.baixa_conclui;

import br.com.mellania.genesys.model.baixa.BaixaComprovantePdf;
import br.com.mellania.genesys.model.baixa.BaixaModelo;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.view.JFbaixaConclui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class BaixaConcluiEventos {
    
    private final JFbaixaConclui view;
    /**
     * Not final: it is set after construction through setBaixaConcluiMetodos and read lazily
     * inside the listeners.
     */
    private BaixaConcluiMetodos baixaConcluiMetodos;
    private final BaixaModelo baixaModelo;
    private ComboBoxColaboradores comboBoxColaboradores;

    public BaixaConcluiEventos(JFbaixaConclui view, BaixaModelo baixaModelo) {
        this.view = view;
        this.baixaModelo = baixaModelo;
    }
    
    public void setBaixaConcluiMetodos(BaixaConcluiMetodos baixaConcluiMetodos) {
        this.baixaConcluiMetodos = baixaConcluiMetodos;
    }
    
    public void setComboBoxColaboradores(ComboBoxColaboradores comboBoxColaboradores) {
        this.comboBoxColaboradores = comboBoxColaboradores;
    }

    public void addEventos() {
        this.view.jBcancelar.addActionListener(e -> {
            this.view.dispose();
        });
        
        //Botão concluir
        this.view.jBconcluir.addActionListener((ActionEvent e) -> {
            // A new validator is built on every click, so its error message never carries over
            // from an earlier attempt.
            BaixaConcluiValidador baixaConcluirValidador = new BaixaConcluiValidador(baixaConcluiMetodos.getBaixaModelo());
            if(baixaConcluirValidador.isValido()) {
                this.baixaConcluiMetodos.finalizarBaixa();
            }
            else {
                JOptionPane.showMessageDialog(null, baixaConcluirValidador.getMensagensErro());
            }
        });
        
        
        this.view.jBimprimir.addActionListener((ActionEvent e) -> {
            // The id is read from baixaModelo at click time, not when the listener is registered.
            new BaixaComprovantePdf(new PastasSistema().getSubPastaImpressao(), baixaModelo.getId()).gerar();
        });

        this.view.jRbSaidaNormal.addActionListener( e -> {
            // Both radio buttons pass themselves to the same method, which selects the clicked one
            // and clears the other, so the pair stays mutually exclusive.
            baixaConcluiMetodos.habilitarCamposCautela(view.jRbSaidaNormal);
        });

        this.view.jRbSaidaCautela.addActionListener( e -> {
            baixaConcluiMetodos.habilitarCamposCautela(view.jRbSaidaCautela);
        });
        
        this.view.jBrefreshColaborador.addActionListener(e -> {
            // Reloads the collaborator list, so newly registered collaborators appear without
            // reopening the window.
            comboBoxColaboradores.preencher();
        });

    }
        
        
}
