package br.com.mellania.genesys.controller.colaborador;

import br.com.mellania.genesys.view.JFcolaborador;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

/**
 * Builds one collaborator window and wires the methods and events objects to that same view
 * instance.
 */
public class ColaboradorController {

    private final JFcolaborador view = new JFcolaborador();

    /**
     * Field initializers run in order, so the view above already exists here; both helpers must
     * share it or events would act on another window.
     */
    private final ColaboradorMetodos colaboradorMetodos = new ColaboradorMetodos(view);
    private final ColaboradorEventos colaboradorEventos = new ColaboradorEventos(view);

    /**
     * Contrói todo o JFrame, PopUps nos campos, eventos.
     */
    public void construir() {
        new MudaIconeJframe().alterar("colaborador32x", view);

        view.setVisible(true);

        // The OR keeps the frame's current state bits and only adds maximizing.
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);

        // Seta o foco na aba Pesquisa.
        view.jTabaPrincipal.setSelectedIndex(1);

        // Seta o foco no campo Nome na aba Cadastro.
        view.jTbasicoNome.requestFocus();

        // Adiciona pop up menu em todos os campos.
        colaboradorMetodos.addPopUpMenu();

        // Seta os campos de acordo com o estado do cadastro (recém criado ou aberto)
        colaboradorMetodos.habilitarCampos();

        // Passa a classe de métodos para que o objeto colaboradorEventos possa utilizá-la.
        colaboradorEventos.setColaboradorMetodos(colaboradorMetodos);

        // Seta todos os eventos nos componentes.
        colaboradorEventos.addEventos();

        // Realiza uma pesquisa.
        colaboradorMetodos.pesquisar();
    }

    /**
     * 
     * @param idRegistro Recebe o Id do registro de colaborador que será apresentado no cadastro.
     */
    public void abrirCadastro(long idRegistro) {
        // Constrói a view.
        construir();
        // Abre o registro no cadastro
        colaboradorMetodos.abrirCadastro(idRegistro);

        // construir leaves the search tab (index 1) selected, so the registration tab is brought
        // back to show the opened record.
        view.jTabaPrincipal.setSelectedIndex(0);
    }

}
