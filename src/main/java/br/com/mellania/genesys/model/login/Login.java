/*
 * Seeds a default admin user when the user table is empty, then checks credentials by counting and
 * fetching users whose login and senha both match. The matched user is kept in a static field that
 * every instance shares and that getLoginModeloLogado reads.
 */
package br.com.mellania.genesys.model.login;

import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

public class Login {

    /**
     * Starts as an empty model, not null. Only seeding or a successful login replaces it, and a
     * failed login leaves the previous value in place.
     */
    private static UsuarioModelo loginModeloLogado = new UsuarioModelo();

    public Login() {
        /**
         * Criar usuario admin padrao, caso inexistente
         */
        if (new Repository(new UsuarioModelo()).countTodos(new JPQL(new UsuarioModelo()).getCondicaoWhere()) == 0) {
            loginModeloLogado = new UsuarioModelo();
            loginModeloLogado.setLogin("admin");
            loginModeloLogado.setSenha("admin");
            loginModeloLogado.setAdmin(true);

            new Repository(loginModeloLogado).save();
        }
    }

    public static UsuarioModelo getLoginModeloLogado() {
        return loginModeloLogado;
    }

    public boolean loginExiste(String login, String senha) {

        // Empty input returns false before any query runs.
        if (ValidaStringIsEmpty.isEmpty(login) || ValidaStringIsEmpty.isEmpty(senha)) {
            return false;
        }

        boolean loginExiste = false;

        JPQL jpql = new JPQL(new UsuarioModelo());
        jpql.addParametroIgual("login", login);
        jpql.addParametroIgual("senha", senha);

        // Counts first and fetches second, and only the first match is stored.
        if (new Repository(new UsuarioModelo()).countTodos(jpql.getCondicaoWhere()) >= 1) {
            List<UsuarioModelo> usuarioModeloList = new Repository(new UsuarioModelo()).getResults(jpql.construirSelect());
            if (usuarioModeloList != null && !usuarioModeloList.isEmpty()) {
                loginModeloLogado = usuarioModeloList.get(0);
                loginExiste = true;
            }
        }

        return loginExiste;
    }
}
