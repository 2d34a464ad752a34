/*
 * Persists one login account with its password field, four role flags and the linked collaborator
 * id. UsuarioPesquisa lists every account ordered by login and shows each flag as "Sim" or "Não".
 */
package br.com.mellania.genesys.model.usuario;

import br.com.mellania.sistema.patterns.Modelo;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class UsuarioModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * UsuarioPesquisa sorts by this field; no uniqueness is declared on the column.
     */
    private String login;

    private String senha;

    /**
     * The four roles are independent booleans that default to false. A new account holds no role
     * until one is set, and several roles can be true at once.
     */
    private boolean admin;

    private boolean recepcao;

    private boolean financeiro;

    private boolean operacional;

    /**
     * Reads 0 when the account has no collaborator set.
     */
    private long idColaborador;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isRecepcao() {
        return recepcao;
    }

    public void setRecepcao(boolean recepcao) {
        this.recepcao = recepcao;
    }

    public boolean isFinanceiro() {
        return financeiro;
    }

    public void setFinanceiro(boolean financeiro) {
        this.financeiro = financeiro;
    }

    public boolean isOperacional() {
        return operacional;
    }

    public void setOperacional(boolean operacional) {
        this.operacional = operacional;
    }

    public long getIdColaborador() {
        return idColaborador;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }
}
