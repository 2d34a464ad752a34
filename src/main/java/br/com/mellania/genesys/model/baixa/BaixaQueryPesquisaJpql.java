/*
 * Builds the search filter for write-off records from the current state of the search window. The
 * start and end dates come from the date pickers and the collaborator id from the combo box
 * wrapper. The code field is parsed as a number, and nothing is cached, so each call reads the
 * fields fresh.
 */
package br.com.mellania.genesys.model.baixa;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.view.JFbaixaPesquisa;

public class BaixaQueryPesquisaJpql {
    private final JFbaixaPesquisa view;
    private final ComboBoxColaboradores comboBoxColaboradores;

    public BaixaQueryPesquisaJpql(JFbaixaPesquisa view, ComboBoxColaboradores comboBoxColaboradores) {
        this.view = view;
        this.comboBoxColaboradores = comboBoxColaboradores;
    }

    public BaixaQueryPesquisa gerarJpqlPesquisa() {
        BaixaQueryPesquisa baixaQueryPesquisa = new BaixaQueryPesquisa();
        
        baixaQueryPesquisa.setDataInicialDate(this.view.jDpesquisaDataInicio.getCalendar());
        baixaQueryPesquisa.setDataFinalDate(this.view.jDPesquisaDataFim.getCalendar());
        baixaQueryPesquisa.setIdColaborador(this.comboBoxColaboradores.getIdSelecionado());
        
        try {
            // Blank or non-numeric text makes parseLong throw a NumberFormatException, which is
            // caught, so the id is simply left unset. For example, "12" sets 12, while "" or "12a"
            // leaves the filter without an id.
            baixaQueryPesquisa.setId(Long.parseLong(this.view.jTpesquisaCodigo.getText()));
        } catch (Exception e) {
            //... ignora ( ͠° ͟ʖ ͠°)
        }

        return baixaQueryPesquisa;
    }
}
