/*
 * Adds a typed quantity to a product's stock and persists it. salvar keeps the quantity from
 * before, lets the product methods save the product form and return the model, and adds the parsed
 * entry to the earlier quantity. It then saves again, reopens the product and refreshes its
 * search.
 */
package br.com.mellania.genesys.controller.produto_movimenta.entra_produto;

import br.com.mellania.genesys.controller.produto.ProdutoMetodos;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFprodutoEntrada;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class EntraProdutoMetodos {

    private final JFprodutoEntrada view;
    private ProdutoMetodos produtoMetodos;
    private ProdutoModelo produtoModelo;

    public EntraProdutoMetodos(JFprodutoEntrada view) {
        this.view = view;
    }

    /**
     * Returns the sum rounded to two places with HALF_UP: 10.5 plus an entry that parses to 2.255
     * gives 12.755, stored as 12.76. Any exception while parsing or adding yields the current
     * quantity unchanged.
     */
    private BigDecimal adicionarQuantidade(BigDecimal quantidadeAtual) {
        try {
            BigDecimal entrada = BigDecimais.formatarParaBigDecimal(view.jTquantidadeEntrada.getText());
            return quantidadeAtual.add(entrada).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception ex) {
            return quantidadeAtual;
        }

    }

    public void habilitarCampos() {

    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTquantidadeEntrada);
    }

    public void setProdutoMetodos(ProdutoMetodos produtoMetodos) {
        this.produtoMetodos = produtoMetodos;
    }

    public void setProdutoModelo(ProdutoModelo produtoModelo) {
        this.produtoModelo = produtoModelo;
    }

    public void exibirTipoMedida() {
        view.jLentrada.setText(produtoModelo.getMedida());
    }

    public void salvar() {
        // Read before the next line replaces produtoModelo, so the entry is added to the quantity
        // the window was opened with.
        BigDecimal quantidadeAtual = produtoModelo.getQuantidade();
        produtoModelo = produtoMetodos.salvar();
        produtoModelo.setQuantidade(adicionarQuantidade(quantidadeAtual));
        new Repository(produtoModelo).save();
        produtoMetodos.abrirCadastro(produtoModelo.getId());
        produtoMetodos.pesquisar();

    }

}
