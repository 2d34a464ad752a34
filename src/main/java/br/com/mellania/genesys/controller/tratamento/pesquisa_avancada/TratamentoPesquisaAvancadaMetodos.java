/*
 * Runs the advanced treatment search from the window's filter widgets. pesquisar copies the date
 * range, the selected collaborator and client ids and the finished filter into a new
 * TratamentoPesquisaAvancada bound to the results table and paginator combo, then runs it.
 * resetarViewPesquisa puts each filter back to its starting value and searches again.
 */
package br.com.mellania.genesys.controller.tratamento.pesquisa_avancada;

import br.com.mellania.genesys.model.cliente.ComboBoxClientes;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.tratamento.pesquisa_avancada.TratamentoPesquisaAvancada;
import br.com.mellania.genesys.view.JFtratamentoPesquisa;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class TratamentoPesquisaAvancadaMetodos {

    private final JFtratamentoPesquisa view;

    /**
     * Ferramentas da interface
     */
    private final ComboBoxColaboradores comboBoxColaboradoresPesquisa;
    private final ComboBoxClientes comboBoxClientesPesquisa;

    public TratamentoPesquisaAvancadaMetodos(JFtratamentoPesquisa view, ComboBoxColaboradores comboBoxColaboradoresPesquisa, ComboBoxClientes comboBoxClientesPesquisa) {
        this.view = view;
        this.comboBoxColaboradoresPesquisa = comboBoxColaboradoresPesquisa;
        this.comboBoxClientesPesquisa = comboBoxClientesPesquisa;
    }
    
    /**
     * Dates become null, the combos go to index 0 or to the item with id 0, and the paginator goes
     * to -1, which leaves it with no selection.
     */
    public void resetarViewPesquisa() {
        view.jTabaPesquisa.setSelectedIndex(0);
        view.jDpesquisaDataInicio.setDate(null);
        view.jDPesquisaDataFim.setDate(null);
        view.jCpesquisaFinalizado.setSelectedIndex(0);
        view.jCpaginador.setSelectedIndex(-1);
        comboBoxColaboradoresPesquisa.selecionarItemPorId(0L);
        comboBoxClientesPesquisa.selecionarItemPorId(0L);
        pesquisar();
    }

    public void pesquisar() {

        // A new search object is built on every call, so it holds only the filters read in this
        // call.
        TratamentoPesquisaAvancada tratamentoPesquisa = new TratamentoPesquisaAvancada(view.jTresultados, view.jCpaginador);

        tratamentoPesquisa.setDataInicialDate(view.jDpesquisaDataInicio.getDate());

        tratamentoPesquisa.setDataFinalDate(view.jDPesquisaDataFim.getDate());

        tratamentoPesquisa.setIdColaborador(comboBoxColaboradoresPesquisa.getIdSelecionado());
        
        tratamentoPesquisa.setIdCliente(comboBoxClientesPesquisa.getIdSelecionado());
        
        // The finished filter is set only when the combo's selected item is not empty; otherwise
        // the search object keeps its own default.
        if (!ValidaStringIsEmpty.isEmpty(view.jCpesquisaFinalizado.getSelectedItem())) {
        tratamentoPesquisa.setFinalizado(String.valueOf(view.jCpesquisaFinalizado.getSelectedItem()));
        }

        tratamentoPesquisa.pesquisar();
    }
}
