/*
 * Starts the application. It first checks for a single running instance, then shows a splash
 * window and opens the database connection. Next it fills in recurring projections and builds the
 * main finance screen. Only then does it hide the splash and start the activation check and the
 * news display. All of these steps run in sequence on the thread that calls main.
 */
package br.com.mellania.genesys;

import br.com.mellania.genesys.controller.financeiro.FinanceiroController;
import br.com.mellania.genesys.controller.novidades.ExibeNovidades;
import br.com.mellania.genesys.model.ativador.AtivadorAssincrono;
import br.com.mellania.genesys.model.financeiro.recorrencia.GeradorRecorrencia;
import br.com.mellania.genesys.view.JFinicializar;
import br.com.mellania.sistema.algoritmos.InstanciaUnica;
import br.com.mellania.sistema.jpa.ConexaoSingleton;
import br.com.mellania.sistema.swing.MudaIconeJframe;

public class App {

    private static final String NOME_SISTEMA = "genesys-financas-pessoais-4.0.0";

    private static void carregarConexaoBancoDados() {
        new ConexaoSingleton().abrirConexao("Conexao");
    }

    private static void completarProjecaoFinanceira() {
        new GeradorRecorrencia()
                .completarProjecoes();
    }

    private static void carregarServicosAdicionais() {
        // verificar se é a primeira ativação do produto
        AtivadorAssincrono.verificarAtivacaoInicialAsync(getNOME_SISTEMA());
        
        // exibir ultimas novidades do sistema
        ExibeNovidades.exibir();
    }

    public static void main(String[] args) {

        new InstanciaUnica().validarInstancia();

        var view = new JFinicializar();

        new MudaIconeJframe().alterar("icone-sistema", view);
        
        // Kept on top so the splash stays visible while the slower startup steps run on this same
        // thread.
        view.setAlwaysOnTop(true);
        view.setVisible(true);
        
        carregarConexaoBancoDados();
        
        completarProjecaoFinanceira();
        
        new FinanceiroController().construir();
        
        view.setVisible(false);
        
        carregarServicosAdicionais();
    }

    public static String getNOME_SISTEMA() {
        return NOME_SISTEMA;
    }
}
