/*
 * Validates the user form in a fixed order: name present, name unused, login present, login
 * unused, password present. The first failure sets the message, focuses the offending field and
 * returns false. Later checks, including the database queries, are then skipped.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

public class UsuarioValidador {

    private final JFusuario view;
    private String mensagensErro = "";

    public UsuarioValidador(JFusuario view) {
        this.view = view;
    }

    public boolean isValido() {

        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroNome.getText())) {
            mensagensErro = "Informe um nome.";
            view.jTcadastroNome.requestFocus();
            return false;
        }

        // Uniqueness leaves out the record being edited. For id 5 named Ana, only other rows with
        // nome Ana and an id other than 5 count, so resaving record 5 unchanged passes.
        JPQL jpql = new JPQL(new UsuarioModelo());
        jpql.addParametroDiferente("id", view.getId());
        jpql.addParametroIgual("nome", view.jTcadastroNome.getText());
        if (!new Repository(new UsuarioModelo()).getResults(jpql.construirSelect()).isEmpty()) {
            mensagensErro = "O nome já está sendo utilizado.";
            view.jTcadastroNome.requestFocus();
            return false;
        }

        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroLogin.getText())) {
            mensagensErro = "Informe um login.";
            view.jTcadastroLogin.requestFocus();
            return false;
        }

        // Same rule as for the name, applied to the login with its own query.
        JPQL jpql1 = new JPQL(new UsuarioModelo());
        jpql1.addParametroDiferente("id", view.getId());
        jpql1.addParametroIgual("login", view.jTcadastroLogin.getText());
        if (!new Repository(new UsuarioModelo()).getResults(jpql1.construirSelect()).isEmpty()) {
            mensagensErro = "O login já está sendo utilizado.";
            view.jTcadastroLogin.requestFocus();
            return false;
        }

        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroSenha.getText())) {
            mensagensErro = "Informe uma senha.";
            view.jTcadastroSenha.requestFocus();
            return false;
        }

        return true;

    }

    /**
     * Empty until isValido fails; a new validator is built for each click.
     */
    public String getMensagensErro() {
        return mensagensErro;
    }

}
