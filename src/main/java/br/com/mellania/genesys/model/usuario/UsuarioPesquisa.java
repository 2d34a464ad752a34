/*
 * Loads all accounts ordered by login in one query, with no paging, and rewrites the table with
 * one row per account.
 */
package br.com.mellania.genesys.model.usuario;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lists every user by login: id (Long), login and the four roles as "Sim"/"Não".
 */
public class UsuarioPesquisa {

    private final JTable jTresultados;

    public UsuarioPesquisa(JTable jTresultados) {
        this.jTresultados = jTresultados;
    }

    public void pesquisar() {
        JPQL jpql = new JPQL(new UsuarioModelo());
        jpql.addOrderBy("login", "ASC");
        List<UsuarioModelo> usuarioModeloList = new Repository(new UsuarioModelo()).getResults(jpql.construirSelect());
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Clears the rows of the previous listing so repeated calls do not append duplicates.
        defaultTableModel.setNumRows(0);
        for (UsuarioModelo usuarioModelo : usuarioModeloList) {
            // Each role becomes "Sim" when true and "Não" when false; for example, an account with
            // only admin set shows Sim, Não, Não, Não.
            defaultTableModel.addRow(new Object[]{
                usuarioModelo.getId(),
                usuarioModelo.getLogin(),
                usuarioModelo.isAdmin() ? "Sim" : "Não",
                usuarioModelo.isRecepcao() ? "Sim" : "Não",
                usuarioModelo.isFinanceiro() ? "Sim" : "Não",
                usuarioModelo.isOperacional() ? "Sim" : "Não"});
        }
    }

}
