/*
 * Binds the birthday window's controls to AniversarioMetodos. The search and reset buttons rerun
 * the search, and a double-click on a result row opens a WhatsApp greeting for that row's id.
 * setAniversarioMetodos must be called before any of these events fire, since each listener reads
 * the field when triggered.
 */
package br.com.mellania.genesys.controller.aniversario;

import br.com.mellania.genesys.view.JFaniversariantes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class AniversarioEventos {

    private final JFaniversariantes view;
    private AniversarioMetodos aniversarioMetodos;

    public AniversarioEventos(JFaniversariantes view) {
        this.view = view;
    }
    
    public void setAniversarioMetodos(AniversarioMetodos aniversarioMetodos) {
        this.aniversarioMetodos = aniversarioMetodos;
    }
    
    public void addEventos() {
    
        view.jBpesquisa.addActionListener(evt -> {
            aniversarioMetodos.pesquisar();
        });

        view.jBpesquisaReseta.addActionListener(evt -> {
           aniversarioMetodos.resetarViewPesquisa();
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // Column 0 of the table model must hold a Long, since casting the Object to
                    // long unboxes it. The row comes from the table's current selection.
                    aniversarioMetodos.abrirWhatsapp((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });
        
    }
    
}
