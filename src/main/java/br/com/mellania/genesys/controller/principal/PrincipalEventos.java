/*
 * Wires the main window to its actions. The search controls delegate to PrincipalMetodos and the
 * group refresh refills the product group combo. A double click on a result opens that product's
 * form, and closing the window runs a backup and then exits. Both setters must be called before
 * any of these listeners fires, since the lambdas read the fields when they run, not when they are
 * registered.
 */
package br.com.mellania.genesys.controller.principal;

import br.com.mellania.genesys.controller.aniversario.AniversarioController;
import br.com.mellania.genesys.controller.backup.BackupController;
import br.com.mellania.genesys.controller.baixa.baixa_cautela.CautelaController;
import br.com.mellania.genesys.controller.baixa.baixa_inicia.BaixaIniciaController;
import br.com.mellania.genesys.controller.baixa.baixa_pesquisa.BaixaPesquisaController;
import br.com.mellania.genesys.controller.carteira.CarteiraController;
import br.com.mellania.genesys.controller.cliente.ClienteController;
import br.com.mellania.genesys.controller.colaborador.ColaboradorController;
import br.com.mellania.genesys.controller.comissao.FechamentoComissaoController;
import br.com.mellania.genesys.controller.financeiro.FinanceiroController;
import br.com.mellania.genesys.controller.produto.ProdutoController;
import br.com.mellania.genesys.controller.tratamento.pesquisa_avancada.TratamentoPesquisaAvancadaController;
import br.com.mellania.genesys.controller.usuario.UsuarioController;
import br.com.mellania.genesys.model.backup.BackupDerby;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.produto.ComboBoxProdutoGrupo;
import br.com.mellania.genesys.view.JFprincipal;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PrincipalEventos {

    private final JFprincipal view;
    /**
     * Supplied through its setter; the refresh button dereferences it on each click.
     */
    private ComboBoxProdutoGrupo comboBoxProdutoGrupoPesquisa;
    /**
     * Supplied through its setter; every search and reset listener calls into it.
     */
    private PrincipalMetodos principalMetodos;

    public PrincipalEventos(JFprincipal view) {
        this.view = view;
    }

    public void setComboBoxProdutoGrupoPesquisa(ComboBoxProdutoGrupo comboBoxProdutoGrupoPesquisa) {
        this.comboBoxProdutoGrupoPesquisa = comboBoxProdutoGrupoPesquisa;
    }

    public void setPrincipalMetodos(PrincipalMetodos principalMetodos) {
        this.principalMetodos = principalMetodos;
    }

    /**
     * Each call adds another set of listeners, so calling it twice would make every click run its
     * action twice.
     */
    public void addEventos() {
        // The search button, Enter in the name field and the page control all run the same
        // pesquisar.
        view.jBpesquisa.addActionListener((e) -> {
            principalMetodos.pesquisar();
        });

        view.jTpesquisaNome.addActionListener((e) -> {
            principalMetodos.pesquisar();
        });

        view.jBpaginador.addActionListener((e) -> {
            principalMetodos.pesquisar();
        });

        view.jBpesquisaReseta.addActionListener((e) -> {
            principalMetodos.resetarViewPesquisa();
        });

        view.jBrelatorioPdf.addActionListener((e) -> {
            principalMetodos.gerarRelatorioPdf();
        });

        view.jBrefreshGrupo.addActionListener((e) -> {
            comboBoxProdutoGrupoPesquisa.preencher();
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click with a selected row opens a product; column 0 of the model
                // must hold a Long, since the cast unboxes it to a long id.
                if (e.getClickCount() == 2 && view.jTresultados.getSelectedRow() != -1) {
                    new ProdutoController().abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        // Closing the main window backs the database up and ends the program.
        view.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // System.exit runs only after executarBackup returns, so the backup finishes
                // before the process ends.
                new BackupDerby().executarBackup();
                System.exit(0);
            }
        });

        addEventosMenu();
    }

    /**
     * The main menu opens the screens that nothing else opens.
     */
    private void addEventosMenu() {
        // Each click builds a new controller instance, so no screen state is carried over from a
        // previous opening.
        view.jMIclientes.addActionListener((e) -> new ClienteController().construir());

        view.jMIcolaboradores.addActionListener((e) -> new ColaboradorController().construir());

        view.jMIusuarios.addActionListener((e) -> new UsuarioController().construir());

        view.jMIprodutos.addActionListener((e) -> new ProdutoController().construir());

        view.jMIbaixaProdutos.addActionListener((e) -> new BaixaIniciaController().construir());

        view.jMIpesquisarBaixas.addActionListener((e) -> new BaixaPesquisaController().construir());

        view.jMIcautelas.addActionListener((e) -> new CautelaController().construir());

        view.jMItratamentos.addActionListener(e -> new TratamentoPesquisaAvancadaController().construir());

        // The two birthday entries differ only in the argument: null for clients, a new
        // ColaboradorModelo for collaborators.
        view.jMIaniversariantesClientes.addActionListener((e) -> new AniversarioController(null).construir());

        view.jMIaniversariantesColaboradores.addActionListener((e) -> new AniversarioController(new ColaboradorModelo()).construir());

        view.jMIfinanceiro.addActionListener((e) -> new FinanceiroController().construir());

        view.jMIcarteiras.addActionListener((e) -> new CarteiraController().construir());

        view.jMIfechamentoComissoes.addActionListener(e -> new FechamentoComissaoController().construir());

        view.jMIbackup.addActionListener((e) -> new BackupController().construir());
    }
}
