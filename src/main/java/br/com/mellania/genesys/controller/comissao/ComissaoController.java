/*
 * Creates the commission rule window and wires its helpers: one JFcomissao is shared by
 * ComissaoMetodos, ComissaoEventos and four combo wrappers, two for the form and two for the
 * search filters. The constructor fills the combos and hands the same wrapper instances to metodos
 * and eventos, so both act on the same selections. construir must run before any other use, since
 * it shows the window and attaches the listeners.
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.servico.ComboBoxServico;
import br.com.mellania.genesys.view.JFcomissao;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class ComissaoController {
    /**
     * Declared first because each later field initialiser takes this view.
     */
    private final JFcomissao view = new JFcomissao();
    private final ComissaoMetodos metodos = new ComissaoMetodos(view);
    private final ComissaoEventos eventos = new ComissaoEventos(view);
    private final ComboBoxColaboradores colaboradores = new ComboBoxColaboradores(view.jCcadastroColaborador);
    private final ComboBoxServico servicos = new ComboBoxServico(view.jCcadastroServico);
    private final ComboBoxColaboradores colaboradoresPesquisa = new ComboBoxColaboradores(view.jCpesquisaColaborador);
    private final ComboBoxServico servicosPesquisa = new ComboBoxServico(view.jCpesquisaServico);

    public ComissaoController() {
        colaboradores.preencher();
        servicos.preencher();
        colaboradoresPesquisa.preencher();
        servicosPesquisa.preencher();
        
        metodos.setColaboradores(colaboradores);
        metodos.setServicos(servicos);
        metodos.setColaboradoresPesquisa(colaboradoresPesquisa);
        metodos.setServicosPesquisa(servicosPesquisa);
                
        eventos.setMetodos(metodos);
        eventos.setColaboradores(colaboradores);
        eventos.setServicos(servicos);
        eventos.setColaboradoresPesquisa(colaboradoresPesquisa);
        eventos.setServicosPesquisa(servicosPesquisa);
    }
    
    /**
     * Shows the window maximised on the search tab, with the OR keeping any existing state bits,
     * then sets permissions and loads the results before listeners are attached.
     */
    public void construir(){
        new MudaIconeJframe().alterar("financeiro64x", view);
        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        view.jTabaPrincipal.setSelectedIndex(1);
        
        metodos.addPopUpMenu();
        metodos.habilitarCampos();
        metodos.pesquisar();
        
        eventos.addEventos();
    }
    
    /**
     * Builds the window first, then opens the record, which switches from the search tab to the
     * form tab.
     */
    public void abrirCadastro(long id){
        construir();
        metodos.abrirCadastro(id);
    }
}
