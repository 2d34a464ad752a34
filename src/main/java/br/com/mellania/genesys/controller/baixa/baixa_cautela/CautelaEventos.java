/*
 * Connects the cautela window's controls to CautelaMetodos: the search triggers, opening a row of
 * the results table, and the save-history, return, delete, print and reset buttons. It keeps no
 * state beyond the view and the methods reference. setCautelaMetodos must supply that reference
 * before addEventos, since each listener calls it when its event fires. Irreversible actions ask
 * for a yes/no confirmation first and report the outcome in a dialog.
 */
package br.com.mellania.genesys.controller.baixa.baixa_cautela;

import br.com.mellania.genesys.view.JFcautela;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class CautelaEventos
{
    private final JFcautela view;
    private CautelaMetodos cautelaMetodos;
    
    public CautelaEventos(JFcautela view)
    {
        this.view = view;
    }
    
    public void setCautelaMetodos(CautelaMetodos cautelaMetodos)
    {
        this.cautelaMetodos = cautelaMetodos;
    }
    
    public void addEventos()
    {
        // The search button, Enter in the code field and the paginator button all run the same
        // pesquisar, which rereads every filter from the view.
        view.jBpesquisa.addActionListener((e) -> cautelaMetodos.pesquisar() );
        
        view.jTpesquisaCodigo.addKeyListener(new KeyListener()
        {
            @Override
            public void keyTyped(KeyEvent e){}

            @Override
            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    cautelaMetodos.pesquisar();
                }
            }

            @Override
            public void keyReleased(KeyEvent e){}
        });
        
        view.jBpaginador.addActionListener((e) -> cautelaMetodos.pesquisar() );
        
        view.jTresultados.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if(e.getClickCount() == 2)
                {
                    // Column 0 of the table model holds the cautela id and must hold a Long for
                    // this cast. The selection listener below has usually opened the same row
                    // already, on the first click.
                    long id = (long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0);
                    cautelaMetodos.abrir(id);
                }
            } 
        });
        
        view.jTresultados.getSelectionModel().addListSelectionListener((e) ->
        {
            int linha = view.jTresultados.getSelectedRow();
            
            // A cleared selection, as when the table is reloaded, gives -1 and is skipped.
            if(linha >= 0)
            {
                long id = (long) view.jTresultados.getModel().getValueAt(linha, 0);
                cautelaMetodos.abrir(id);
            }
        });
        
        view.jBsalvaHistorico.addActionListener((e) ->
        {
            cautelaMetodos.salvarHistorico();
            
            // The button is only enabled while a cautela is open, per habilitarCampos, which is
            // the case in which salvarHistorico saves.
            JOptionPane.showMessageDialog(view,
                "Histórico atualizado com sucesso!",
                "Sucesso",
                JOptionPane.INFORMATION_MESSAGE);
        });
        
        view.jBconfirmaDevolucao.addActionListener((e) ->
        {
            int resposta = JOptionPane.showConfirmDialog(view, 
                    "Esta ação é irreversível e atualizará o saldo do estoque real. Deseja continuar?", 
                    "Confirmar Devolução", 
                    JOptionPane.YES_NO_OPTION, 
                    JOptionPane.WARNING_MESSAGE);

            // Closing the dialog returns CLOSED_OPTION, which, like No, leaves the cautela
            // untouched.
            if(resposta == JOptionPane.YES_OPTION)
            {
                cautelaMetodos.confirmarDevolucao();
            }
        });
        
        view.jBexclui.addActionListener((e) ->
        {   
            int resposta = JOptionPane.showConfirmDialog(view,
                "Tem certeza que deseja excluir esta cautela? Esta ação não poderá ser desfeita.",
                "Confirmar Exclusão",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);

            if(resposta == JOptionPane.YES_OPTION)
            {
                boolean sucesso = cautelaMetodos.excluir();

                // excluir returns false both when the repository delete fails and when no cautela
                // is open.
                if(sucesso)
                {
                    JOptionPane.showMessageDialog(view,
                        "Cautela excluída com sucesso!",
                        "Sucesso",
                        JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                    JOptionPane.showMessageDialog(view,
                        "Não foi possível excluir a cautela. Verifique se existem dependências.",
                        "Erro",
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        view.jBimprime.addActionListener((e) -> cautelaMetodos.imprimir() );
        
        //Reseta campos view
        view.jBpesquisaReseta.addActionListener((e) -> cautelaMetodos.resetarViewPesquisa() );               
    }
}
