/*
 * Opens the treatment window for one client. The constructor creates the view and two helpers on
 * it, TratamentoMetodos for form logic and TratamentoEventos for listeners, and fills one service
 * combo and two collaborator combos. construir then shows the window, fills the client header,
 * runs the first search and hands the same combo objects to both helpers, so they share one view
 * and one set of combos.
 */
package br.com.mellania.genesys.controller.tratamento;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.servico.ComboBoxServico;
import br.com.mellania.genesys.view.JFtratamento;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class TratamentoController {

    private final JFtratamento view = new JFtratamento();
    private final TratamentoMetodos tratamentoMetodos;
    private final TratamentoEventos tratamentoEventos;
    private final ComboBoxServico comboBoxServico;
    private final ComboBoxColaboradores comboBoxColaboradores;
    private final ComboBoxColaboradores comboBoxColaboradoresPesquisa;

    public TratamentoController(long idCliente) {
        tratamentoMetodos = new TratamentoMetodos(view, idCliente);
        tratamentoEventos = new TratamentoEventos(view);

        comboBoxServico = new ComboBoxServico(view.jCtratamentoProcedimento);
        comboBoxServico.preencher();
        comboBoxColaboradores = new ComboBoxColaboradores(view.jCtratamentoColaborador);
        comboBoxColaboradores.preencher();
        comboBoxColaboradoresPesquisa = new ComboBoxColaboradores(view.jCPesquisatratamentoColaborador);
        comboBoxColaboradoresPesquisa.preencher();
    }

    public void construir() {
        new MudaIconeJframe().alterar("tratamento32x", view);

        view.setVisible(true);
        // OR-ing keeps the current state bits and adds maximized in both directions.
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        view.jTabaPrincipal.setSelectedIndex(2);

        // -1 leaves these combos blank; the listeners from addEventos are not attached yet, so
        // these changes do not reach them.
        view.jCtratamentoDentes.setSelectedIndex(-1);
        view.jCtratamentoFaces.setSelectedIndex(-1);
        view.jCpagamentoForma.setSelectedIndex(-1);

        tratamentoMetodos.apresentaDadosCliente();
        tratamentoMetodos.addPopUpMenu();
        tratamentoMetodos.habilitarCampos();
        // The combo setters must run before pesquisar, which reads the search collaborator combo.
        tratamentoMetodos.setComboBoxServico(comboBoxServico);
        tratamentoMetodos.setComboBoxColaboradores(comboBoxColaboradores);
        tratamentoMetodos.setComboBoxColaboradoresPesquisa(comboBoxColaboradoresPesquisa);
        tratamentoMetodos.pesquisar();

        // Listeners read tratamentoMetodos and the combos only when they fire, so setting them
        // after registration is enough.
        tratamentoEventos.addEventos();
        tratamentoEventos.setTratamentoMetodos(tratamentoMetodos);
        tratamentoEventos.setComboBoxServico(comboBoxServico);
        tratamentoEventos.setComboBoxColaboradores(comboBoxColaboradores);
        tratamentoEventos.setComboBoxColaboradoresPesquisa(comboBoxColaboradoresPesquisa);
    }

    public void abrirCadastro(long id) {
        construir();
        // Loads the record over the search already run by construir, then moves from tab 2 to tab
        // 0.
        tratamentoMetodos.abrirCadastro(id);
        view.jTabaPrincipal.setSelectedIndex(0);
    }
}
