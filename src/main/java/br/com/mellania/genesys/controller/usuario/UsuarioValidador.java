/*
 * Validates the user form before saving. In order, it checks that a collaborator is chosen, a
 * login is filled in, no other record uses that login, and a password is filled in. The first
 * failing check sets the message for getMensagensErro and, except for the collaborator check,
 * focuses the field involved.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

public class UsuarioValidador {

    private final JFusuario view;
    private final ComboBoxColaboradores comboBoxColaboradores;
    private String mensagensErro = "";

    public UsuarioValidador(JFusuario view, ComboBoxColaboradores comboBoxColaboradores) {
        this.view = view;
        this.comboBoxColaboradores = comboBoxColaboradores;
    }

    public boolean isValido() {

        if (comboBoxColaboradores.getIdSelecionado() == 0) {
            mensagensErro = "Informe o cadastro do profissional.";
            return false;
        }

        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroLogin.getText())) {
            mensagensErro = "Informe um login.";
            view.jTcadastroLogin.requestFocus();
            return false;
        }

        // Excluding the record's own id lets an edit keep its login. Example: editing id 5 with
        // login "ana" fails only if a record with an id other than 5 has login "ana".
        JPQL jpql = new JPQL(new UsuarioModelo());
        jpql.addParametroDiferente("id", view.getId());
        jpql.addParametroIgual("login", view.jTcadastroLogin.getText());

        // This query runs only after the login is known to be non-empty, so it never searches for
        // an empty login.
        if (!new Repository(new UsuarioModelo()).getResults(jpql.construirSelect()).isEmpty()) {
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

    public String getMensagensErro() {
        return mensagensErro;
    }
}
