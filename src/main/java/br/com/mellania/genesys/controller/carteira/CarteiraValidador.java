/*
 * Checks the form before a save, in this order: the name is filled, no other record has that name,
 * and the account number field is filled. It stops at the first failure, stores one message and
 * moves focus to that field. getMensagensErro matters only after isValido has returned false.
 */
package br.com.mellania.genesys.controller.carteira;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.view.JFcarteira;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

public class CarteiraValidador {

    private final JFcarteira view;
    private final long id;
    /**
     * Starts empty, so the message stays empty when every check passes.
     */
    private String mensagensErro = "";

    public CarteiraValidador(JFcarteira view, long id) {
        this.view = view;
        this.id = id;
    }

    public boolean isValido() {

        Repository repository = new Repository(new CarteiraModelo());

        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroNome.getText())) {
            mensagensErro = "Informe um nome para a carteira.";
            view.jTcadastroNome.requestFocus();
            return false;
        }

        // This selects records with the same nome but a different id. For example, editing id 5
        // named X passes, but it fails if id 7 is also named X.
        JPQL jpql = new JPQL(new CarteiraModelo());
        jpql.addParametroIgual("nome", view.jTcadastroNome.getText());
        jpql.addParametroDiferente("id", id);

        List resultados = repository.getResults(jpql.construirSelect());
        if (!resultados.isEmpty()) {
            mensagensErro = "Nome já em uso.";
            view.jTcadastroNome.requestFocus();
            return false;
        }

        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroNumeroConta.getText())) {
            mensagensErro = "Informe uma descrição para a carteira.";
            view.jTcadastroNumeroConta.requestFocus();
            return false;
        }

        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }

}
