/*
 * Attaches listeners to the search window's buttons and results table, handing each action to
 * BaixaPesquisaMetodos. The helper arrives through setBaixaPesquisaMetodos, which must be called
 * before addEventos; otherwise a click would hit a null reference.
 */
package br.com.mellania.genesys.controller.baixa.baixa_pesquisa;

import br.com.mellania.genesys.controller.baixa.baixa_inicia.BaixaIniciaController;
import br.com.mellania.genesys.view.JFbaixaPesquisa;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class BaixaPesquisaEventos {

    private final JFbaixaPesquisa view;
    private BaixaPesquisaMetodos baixaPesquisaMetodos;

    public BaixaPesquisaEventos(JFbaixaPesquisa view) {
        this.view = view;
    }

    public void setBaixaPesquisaMetodos(BaixaPesquisaMetodos baixaPesquisaMetodos) {
        this.baixaPesquisaMetodos = baixaPesquisaMetodos;
    }

    public void addEventos() {
        // Each click opens a fresh start window for a new write-off, independent of the search
        // state.
        view.jBatalhoCadastro.addActionListener(e -> new BaixaIniciaController().construir());
        view.jBpesquisa.addActionListener(e -> this.baixaPesquisaMetodos.pesquisar());
        // The paging button reruns the same filtered search; the page to show comes from the
        // paging selector.
        view.jBpaginador.addActionListener(e -> this.baixaPesquisaMetodos.pesquisar());
        view.jBrelatorioExcel.addActionListener(e -> this.baixaPesquisaMetodos.gerarRelatorioExcel());
        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens a record; single clicks just select the row.
                if (e.getClickCount() == 2) {
                    // Column 0 of the table model holds the record id as a boxed long, which the
                    // cast unboxes.
                    long id = (long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0);
                    baixaPesquisaMetodos.abrirCadastro(id);
                }
            }
        });
    }
}
