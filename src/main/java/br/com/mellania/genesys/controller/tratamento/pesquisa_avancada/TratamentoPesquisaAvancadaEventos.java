/*
 * Wires the search window's controls to actions. The search and paginator buttons rerun the
 * search, the reset button clears the filters through the methods object, and the refresh buttons
 * refill their combo boxes. A double-click on a result row opens that treatment in its editor. The
 * methods object arrives through a setter after addEventos, which works because the lambdas read
 * the field only when a button fires.
 */
package br.com.mellania.genesys.controller.tratamento.pesquisa_avancada;

import br.com.mellania.genesys.controller.tratamento.TratamentoController;
import br.com.mellania.genesys.model.cliente.ComboBoxClientes;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.view.JFtratamentoPesquisa;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class TratamentoPesquisaAvancadaEventos {

    private final JFtratamentoPesquisa view;

    private final ComboBoxColaboradores comboBoxColaboradoresPesquisa;

    private final ComboBoxClientes comboBoxClientesPesquisa;

    /**
     * Stays null until setTratamentoMetodos runs, so the search and reset buttons must not fire
     * before then.
     */
    private TratamentoPesquisaAvancadaMetodos tratamentoMetodos;

    public TratamentoPesquisaAvancadaEventos(JFtratamentoPesquisa view, ComboBoxColaboradores comboBoxColaboradoresPesquisa, ComboBoxClientes comboBoxClientesPesquisa) {
        this.view = view;
        this.comboBoxColaboradoresPesquisa = comboBoxColaboradoresPesquisa;
        this.comboBoxClientesPesquisa = comboBoxClientesPesquisa;
    }

    public void setTratamentoMetodos(TratamentoPesquisaAvancadaMetodos tratamentoMetodos) {
        this.tratamentoMetodos = tratamentoMetodos;
    }

    public void addEventos() {

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {

                if (e.getClickCount() == 2) {

                    // Column 0 of the results model holds the treatment id, and the cast unboxes
                    // it, so that cell must contain a Long.
                    long id = (long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0);

                    TratamentoModelo tratamentoModelo = (TratamentoModelo) new Repository(new TratamentoModelo()).findById(id);

                    // The treatment is loaded by id so the controller can be opened for its
                    // client, then told to show this treatment's record.
                    new TratamentoController(tratamentoModelo.getIdCliente()).abrirCadastro(tratamentoModelo.getId());
                }
            }
        });

        view.jBpesquisa.addActionListener(e -> tratamentoMetodos.pesquisar());

        view.jBpaginador.addActionListener(e -> tratamentoMetodos.pesquisar());

        view.jBpesquisaReseta.addActionListener(e -> tratamentoMetodos.resetarViewPesquisa());

        view.jBPesquisaRefreshDentista.addActionListener(e -> comboBoxColaboradoresPesquisa.preencher());

        view.jBPesquisaRefreshCliente.addActionListener(e -> comboBoxClientesPesquisa.preencher());
    }
}
