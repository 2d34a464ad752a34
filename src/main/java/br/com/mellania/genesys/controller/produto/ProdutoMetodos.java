/*
 * Moves product data between the JFproduto form and the repository. popularFormulario copies an
 * entity into the fields and sets the view's id. salvar reads the fields back into the stored
 * entity, and excluir and abrirCadastro act on that same id. The view's id is the shared state: 0
 * marks a form not yet saved, and habilitarCampos relies on it. pesquisar refreshes the results
 * table from the name filter and the page combo.
 */
package br.com.mellania.genesys.controller.produto;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.model.produto.ProdutoPesquisa;
import br.com.mellania.genesys.model.produto.ProdutoQueryPesquisa;
import br.com.mellania.genesys.view.JFproduto;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class ProdutoMetodos {

    private final JFproduto view;

    public ProdutoMetodos(JFproduto view) {
        this.view = view;
    }

    public void popularFormulario(ProdutoModelo produtoModelo) {
        view.setId(produtoModelo.getId());
        view.jTcadastroNome.setText(produtoModelo.getNome());
        view.jTcadastroCodigoBarras.setText(produtoModelo.getCodigoBarras());
        view.jCcadastroCategoria.setSelectedItem(produtoModelo.getCategoria());
        view.jTcadastroGrupo.setText(produtoModelo.getGrupo());
        view.jTcadastroMedida.setText(produtoModelo.getMedida());
        view.jTcadastroLocal.setText(produtoModelo.getLocal());
        // Numbers are written with String.valueOf, and salvar parses them back with
        // BigDecimais.formatarParaBigDecimal, so the two formats must match for values to survive
        // a save.
        view.jTcadastroValor.setText(String.valueOf(produtoModelo.getValor()));
        view.jTcadastroQuantidade.setText(String.valueOf(produtoModelo.getQuantidade()));
        view.jTcadastroEstoqueMinimo.setText(String.valueOf(produtoModelo.getEstoqueMinimo()));
        view.jTcadastroPeso.setText(String.valueOf(produtoModelo.getPeso()));
    }

    public void resetarView() {
        // Uses a new ProdutoModelo's defaults, so the id and every field return to what a fresh
        // product holds.
        popularFormulario(new ProdutoModelo());
    }

    public void resetarViewPesquisa() {
        view.jTpesquisaNome.setText(null);
        // Index -1 clears the page selection before searching again.
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }

    /**
     * Delete and stock entry are for a stored product only.
     */
    public void habilitarCampos() {
        view.jBcadastroExcluir.setEnabled(view.getId() != 0);
        view.jBentrada.setEnabled(view.getId() != 0);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroNome);
        popUp.adicionarMenu(view.jTcadastroCodigoBarras);
        popUp.adicionarMenu(view.jTcadastroGrupo);
        popUp.adicionarMenu(view.jTcadastroLocal);
        popUp.adicionarMenu(view.jTpesquisaNome);
    }

    public void abrirCadastro(long id) {
        // Loads the product by id, fills the form, updates the buttons for the now-stored record
        // and switches to the form tab.
        popularFormulario((ProdutoModelo) new Repository(new ProdutoModelo()).findById(id));
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(0);
    }

    /**
     * Form values are written onto the stored product of the form id (a new one for id 0);
     * callers treat a returned id of 0 as a failed save.
     */
    public ProdutoModelo salvar() {
        // Loading the entity rather than creating one keeps any stored fields the form does not
        // show.
        ProdutoModelo produtoModelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(view.getId());
        produtoModelo.setNome(view.jTcadastroNome.getText());
        produtoModelo.setCodigoBarras(view.jTcadastroCodigoBarras.getText());
        produtoModelo.setCategoria((String) view.jCcadastroCategoria.getSelectedItem());
        produtoModelo.setGrupo(view.jTcadastroGrupo.getText());
        produtoModelo.setMedida(view.jTcadastroMedida.getText());
        produtoModelo.setLocal(view.jTcadastroLocal.getText());
        // Only price and quantity are checked by ProdutoValidador; minimum stock and weight reach
        // this parser unchecked.
        produtoModelo.setValor(BigDecimais.formatarParaBigDecimal(view.jTcadastroValor.getText()));
        produtoModelo.setQuantidade(BigDecimais.formatarParaBigDecimal(view.jTcadastroQuantidade.getText()));
        produtoModelo.setEstoqueMinimo(BigDecimais.formatarParaBigDecimal(view.jTcadastroEstoqueMinimo.getText()));
        produtoModelo.setPeso(BigDecimais.formatarParaBigDecimal(view.jTcadastroPeso.getText()));
        // Saving the same instance that is returned lets the caller read the id assigned by the
        // repository.
        new Repository(produtoModelo).save();
        return produtoModelo;
    }

    public boolean excluir() {
        // Deletes by the form's id and reports the repository's result.
        return new Repository(new ProdutoModelo()).delete(view.getId());
    }

    public void pesquisar() {
        ProdutoQueryPesquisa produtoQueryPesquisa = new ProdutoQueryPesquisa();
        // Only the name filter goes into the query; ProdutoPesquisa applies it and fills both the
        // table and the page combo.
        produtoQueryPesquisa.setNome(view.jTpesquisaNome.getText());
        new ProdutoPesquisa(view.jTresultados, view.jCpaginador).pesquisar(produtoQueryPesquisa.getJpql());
    }

}
