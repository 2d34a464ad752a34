/*
 * Carries out the form and data work that the event handlers ask for on JFcarteira. The view's id,
 * read with getId and written by popularFormulario, is the shared state that marks the record
 * being edited. salvar, excluir and habilitarCampos all act on that id. Each data call builds a
 * new Repository around a CarteiraModelo.
 */
package br.com.mellania.genesys.controller.carteira;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.carteira.CarteiraPesquisa;
import br.com.mellania.genesys.view.JFcarteira;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class CarteiraMetodos {

    private final JFcarteira view;

    public CarteiraMetodos(JFcarteira view) {
        this.view = view;
    }

    public void popularFormulario(CarteiraModelo carteiraModelo) {
        view.setId(carteiraModelo.getId());
        view.jTcadastroNome.setText(carteiraModelo.getNome());
        view.jTcadastroNumeroConta.setText(carteiraModelo.getNumeroConta());
    }

    public void resetarView() {
        // A new CarteiraModelo supplies the defaults, which clears the name and account fields and
        // resets the id.
        popularFormulario(new CarteiraModelo());
    }

    public void resetarViewPesquisa() {
        view.jTpesquisaNome.setText(null);
        // Index -1 clears the combo box selection; the search then reruns with neither a name nor
        // a page chosen.
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }

    public void habilitarCampos() {
        Repository repository = new Repository(new CarteiraModelo());
        // The result is used without a null check, so findById must return a model even for an
        // unknown id.
        CarteiraModelo carteiraModelo = (CarteiraModelo) repository.findById(view.getId());
        view.jBcadastroExcluir.setEnabled(carteiraModelo.getId() != 0);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroNumeroConta);
        popUp.adicionarMenu(view.jTcadastroNome);
        popUp.adicionarMenu(view.jTpesquisaNome);
    }

    public void abrirCadastro(long id) {
        Repository repository = new Repository(new CarteiraModelo());
        CarteiraModelo carteiraModelo = (CarteiraModelo) repository.findById(id);
        popularFormulario(carteiraModelo);
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(0);
    }

    public CarteiraModelo salvar() {
        // Loads the stored record for the current id and overwrites only the name and the account
        // number.
        CarteiraModelo carteiraModelo = (CarteiraModelo) new Repository(new CarteiraModelo()).findById(view.getId());
        carteiraModelo.setNome(view.jTcadastroNome.getText());
        carteiraModelo.setNumeroConta(view.jTcadastroNumeroConta.getText());
        new Repository(carteiraModelo).save();
        return carteiraModelo;
    }

    public boolean excluir() {
        // The returned flag decides which message the delete handler shows.
        return new Repository(new CarteiraModelo()).delete(view.getId());
    }

    public void pesquisar() {
        CarteiraPesquisa carteiraPesquisa = new CarteiraPesquisa(view.jTresultados, view.jCpaginador);
        // The name text is the only filter set here; the page comes from the combo box.
        carteiraPesquisa.setNome(view.jTpesquisaNome.getText());
        carteiraPesquisa.pesquisar();
    }

}
