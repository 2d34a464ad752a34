/*
 * Builds and opens the advanced treatment search window. The constructor creates the view and
 * fills the collaborator and client combo boxes. It passes the same view and combo instances to a
 * methods object and an events object, so all three work on shared widgets. construir shows the
 * window maximized, runs a first search, registers the listeners and only then gives the events
 * object its methods reference.
 */
package br.com.mellania.genesys.controller.tratamento.pesquisa_avancada;

import br.com.mellania.genesys.model.cliente.ComboBoxClientes;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.view.JFtratamentoPesquisa;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class TratamentoPesquisaAvancadaController {

    private final JFtratamentoPesquisa view;
    private final TratamentoPesquisaAvancadaMetodos tratamentoMetodos;

    /**
     * Elementos da interface
     */
    private final ComboBoxColaboradores comboBoxColaboradoresPesquisa;
    private final ComboBoxClientes comboBoxClientesPesquisa;
    private final TratamentoPesquisaAvancadaEventos tratamentoEventos;

    /**
     * The combos are filled here, before construir runs the first search that reads their selected
     * ids.
     */
    public TratamentoPesquisaAvancadaController() {
        view = new JFtratamentoPesquisa();

        comboBoxColaboradoresPesquisa = new ComboBoxColaboradores(view.jCPesquisaTratamentoDentista);
        comboBoxColaboradoresPesquisa.preencher();

        comboBoxClientesPesquisa = new ComboBoxClientes(view.jCPesquisaTratamentoCliente);
        comboBoxClientesPesquisa.preencher();

        tratamentoMetodos = new TratamentoPesquisaAvancadaMetodos(view, comboBoxColaboradoresPesquisa, comboBoxClientesPesquisa);
        tratamentoEventos = new TratamentoPesquisaAvancadaEventos(view, comboBoxColaboradoresPesquisa, comboBoxClientesPesquisa);
    }

    public void construir() {

        new MudaIconeJframe().alterar("tratamento32x", view);
        view.setVisible(true);
        // ORing in MAXIMIZED_BOTH keeps any other state bits already set on the frame.
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);

        tratamentoMetodos.pesquisar();

        tratamentoEventos.addEventos();
        tratamentoEventos.setTratamentoMetodos(tratamentoMetodos);
    }
}
