package br.com.mellania.genesys.controller.cliente;

import br.com.mellania.genesys.view.JFcliente;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

/**
 * Builds one client window and wires the methods and events objects to that same view instance.
 */
public class ClienteController {

    private final JFcliente view = new JFcliente();

    /**
     * Field initializers run in order, so view exists here and both objects share that one
     * instance.
     */
    private final ClienteMetodos clienteMetodos = new ClienteMetodos(view);
    private final ClienteEventos clienteEventos = new ClienteEventos(view);

    /**
     * Contrói todo o JFrame, PopUps nos campos, eventos.
     */
    public void construir() {
        new MudaIconeJframe().alterar("icone-sistema", view);

        view.setVisible(true);
        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);

        // Seta o foco na aba Pesquisa.
        view.jTabaPrincipal.setSelectedIndex(1);
        // Focus is requested after setVisible, since a field in a hidden window cannot take focus.
        view.jTbasicoNome.requestFocus();

        clienteMetodos.addPopUpMenu();
        clienteMetodos.habilitarCampos();
        // Replaces the JTree's sample model with the (empty) attachment list of a new form.
        clienteMetodos.atualizarArquivos();

        // Must come before addEventos, because every listener calls clienteMetodos.
        clienteEventos.setClienteMetodos(clienteMetodos);
        clienteEventos.addEventos();

        // Fills the results list on opening.
        clienteMetodos.pesquisar();
    }

}
