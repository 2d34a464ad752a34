package br.com.mellania.genesys;

import br.com.mellania.genesys.controller.login.LoginController;
import br.com.mellania.genesys.controller.novidades.ExibeNovidades;
import br.com.mellania.genesys.model.ativador.AtivadorAssincrono;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.model.financeiro.recorrencia.GeradorRecorrencia;
import br.com.mellania.genesys.model.servico.ServicoInicializa;
import br.com.mellania.genesys.view.JFinicializar;
import br.com.mellania.sistema.algoritmos.InstanciaUnica;
import br.com.mellania.sistema.algoritmos.RemovePastaDeArquivos;
import br.com.mellania.sistema.jpa.ConexaoSingleton;
import br.com.mellania.sistema.swing.MudaIconeJframe;

/**
 * Entry point: enforces a single running instance, shows a splash window while the database and
 * login screen load, then starts background services.
 */
public class App {

    private static final String NOME_SISTEMA = "genesys-estoque-simples-3.0.0";

    private static void carregarConexaoBancoDados(){
        // inserir o nome conforme persistence.xml
        new ConexaoSingleton().abrirConexao("Conexao");
    }

    private static void completarProjecaoFinanceira() {
        new GeradorRecorrencia()
                .completarProjecoes();
    }
    
    private static void carregarServicosAdicionais(){
        AtivadorAssincrono.verificarAtivacaoInicialAsync(NOME_SISTEMA);
        ExibeNovidades.exibir();
    }
    
    private static void limparArquivosTemporarios(){
        RemovePastaDeArquivos.remover(new PastasSistema().getSubPastaImpressao());
    }
    
    public static void main(String[] args) {
        
        // Runs before any window or database work so a second launch does nothing else first.
        new InstanciaUnica().validarInstancia();
        
        JFinicializar view = new JFinicializar();
        new MudaIconeJframe().alterar("icone-sistema", view);
        view.setAlwaysOnTop(true);
        view.setVisible(true);
        
        // Clears the print subfolder before the connection opens, so files left from an earlier
        // run are gone before any new prints.
        limparArquivosTemporarios();
        
        carregarConexaoBancoDados();

        // Done before any screen opens, so the first finance listing already includes the
        // generated projections.
        completarProjecaoFinanceira();

        new ServicoInicializa().cadastrar();
        
        // The login screen must be built while the splash is still showing; hiding the splash first
        // would leave no window on screen during loading. A good login opens the main screen.
        new LoginController().construir();
        
        view.setVisible(false);
        
        // Runs only after the login screen is visible, since the news display and activation check
        // may open their own windows.
        carregarServicosAdicionais();
        
    }
    
    public static String getNOME_SISTEMA(){
        return NOME_SISTEMA;
    }
    
}
