package br.com.mellania.genesys.controller.evolucao;

import br.com.mellania.genesys.view.JFevolucao;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.JFrame;

public class EvolucaoController {

    private final JFevolucao view = new JFevolucao();
    private final EvolucaoMetodos evolucaoMetodos;
    private final EvolucaoEventos evolucaoEventos;

    /**
     * idCliente is fixed for the life of this window. Every save and search made here belongs to
     * that client.
     */
    public EvolucaoController(long idCliente) {
        evolucaoMetodos = new EvolucaoMetodos(view, idCliente);
        evolucaoEventos = new EvolucaoEventos(view);
    }

    public void construir() {
        new MudaIconeJframe().alterar("evolucao32x", view);

        view.setVisible(true);

        view.setExtendedState(view.getExtendedState() | JFrame.MAXIMIZED_BOTH);

        // Seta o foco para a aba de Pesquisa.
        view.jTabaPrincipal.setSelectedIndex(1);

        // Seta o pop up em todos componentes Campo de Texto.
        evolucaoMetodos.addPopUpMenu();

        // Seta se um cadastro já foi aberto ou se é um novo (Sem id).
        evolucaoMetodos.habilitarCampos();
        
        // Shows the client's name and phone, loaded by idCliente.
        evolucaoMetodos.apresentaDadosCliente();

        // The first search runs before any listener is attached, so it triggers no events.
        evolucaoMetodos.pesquisar();

        // Método usado para fazer referência a utilização dos demais métodos...
        evolucaoEventos.setEvolucaoMetodos(evolucaoMetodos);

        // Seta todos os eventos nos componentes.
        evolucaoEventos.addEventos();
    }
}
