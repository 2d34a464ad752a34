/*
 * Runs the main window's product search, PDF report, notification counts and filter reset. Each
 * search or report rebuilds a JPQL query from the current filter fields (name, category, low-stock
 * flag and an optional group), so the table and the report always use the same filters.
 */
package br.com.mellania.genesys.controller.principal;

import br.com.mellania.genesys.model.notificacoes.Notificacoes;
import br.com.mellania.genesys.model.produto.GerarRelatorio;
import br.com.mellania.genesys.model.produto.ProdutoPesquisa;
import br.com.mellania.genesys.model.produto.ProdutoQueryPesquisa;
import br.com.mellania.genesys.view.JFprincipal;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.swing.PopUp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;

public class PrincipalMetodos {

    private final JFprincipal view;

    public PrincipalMetodos(JFprincipal view) {
        this.view = view;
    }

    private JPQL gerarJpqlPesquisa() {
        ProdutoQueryPesquisa produtoQueryPesquisa = new ProdutoQueryPesquisa();
        produtoQueryPesquisa.setNome(view.jTpesquisaNome.getText());
        produtoQueryPesquisa.setCategoria(String.valueOf(view.jCpesquisaCategoria.getSelectedItem()));
        produtoQueryPesquisa.setEstoqueBaixo(view.jCestoqueBaixo.isSelected());
        // The group is set on the query only when a group is selected; with an empty selection
        // setGrupo is never called.
        if (!ValidaStringIsEmpty.isEmpty(view.jCpesquisaGrupo.getSelectedItem())) {
            produtoQueryPesquisa.setGrupo(String.valueOf(view.jCpesquisaGrupo.getSelectedItem()));
        }
        return produtoQueryPesquisa.getJpql();
    }

    public void carregaNotificacoes() {
        Notificacoes notificacoes = new Notificacoes();
        // Counts are appended to the menu labels, so three low-stock products give the text
        // "Estoque baixo - 3".
        view.jMestoque.setText("Estoque baixo - " + notificacoes.getNumeroProdutosAbaixoEstoqueMinimo());
        view.jMnotificacoes.setText("Notificações - " + notificacoes.total());
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTpesquisaNome);
    }

    public void pesquisar() {
        ProdutoPesquisa produtoPesquisa = new ProdutoPesquisa(view.jTresultados, view.jCpaginador);
        produtoPesquisa.pesquisar(gerarJpqlPesquisa());
    }

    public void gerarRelatorioPdf() {
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Salvar relatório");
        // The suggested file name ends with the current time in the pattern dd-MM-yyyy HH-mm-ss,
        // which uses hyphens throughout, and it has no extension.
        jFileChooser.setSelectedFile(new File("Estoque simples " + new SimpleDateFormat("dd-MM-yyyy HH-mm-ss").format(new Date())));
        if (jFileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            String pathFile = jFileChooser.getSelectedFile().getAbsoluteFile().toString();
            // The generator gets the path without an extension; on success the search is rerun and
            // the path plus ".pdf" is opened with the desktop's default program.
            if (new GerarRelatorio(pathFile).gerar(gerarJpqlPesquisa())) {
                pesquisar();
                ExecutaProgramaExterno.executarModoDesktop(pathFile + ".pdf");
            }
        }
    }

    public void resetarViewPesquisa() {
        view.jTpesquisaNome.setText(null);
        view.jCpesquisaCategoria.setSelectedIndex(0);
        // Index -1 clears the paginator and group combos, so the closing search runs with no page
        // or group chosen.
        view.jCpaginador.setSelectedIndex(-1);
        view.jCestoqueBaixo.setSelected(false);
        view.jTabaPesquisa.setSelectedIndex(0);
        view.jCpesquisaGrupo.setSelectedIndex(-1);
        pesquisar();
    }

}
