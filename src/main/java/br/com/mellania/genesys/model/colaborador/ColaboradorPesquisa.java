/*
 * Searches collaborators by name and phone and shows one page of matches in a Swing table. Values
 * are set through setNome and setTelefone before pesquisar is called. pesquisar adds LIKE filters
 * for both fields and sorts by name, then id. It takes the page number and size from a Paginador
 * bound to the combo box and loads that page through Repository. popularDados then replaces the
 * table rows with id, name, phone, email, registro and registroTipo.
 */
package br.com.mellania.genesys.model.colaborador;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ColaboradorPesquisa {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    /**
     * Both stay null until their setters are called and are passed to the query unchanged; they
     * persist across searches.
     */
    private String nome, telefone;

    public ColaboradorPesquisa(JTable jTresultados, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    private void popularDados(List<ColaboradorModelo> colaboradorModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Removes the previous results so each search shows only the current page.
        defaultTableModel.setNumRows(0);
        int contador = 0;
        for (ColaboradorModelo colaboradorModelo : colaboradorModeloList) {
            Object[] linhaDefaultTableModel = {
                colaboradorModelo.getId(),
                colaboradorModelo.getNome(),
                colaboradorModelo.getTelefone(),
                colaboradorModelo.getEmail(),
                colaboradorModelo.getRegistro(),
                colaboradorModelo.getRegistroTipo(),};
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }
    
    public void pesquisar(){
        JPQL jpql = new JPQL(new ColaboradorModelo());
        jpql.addParametroLike("nome", nome);
        jpql.addParametroLike("telefone", telefone);
        jpql.addOrderBy("nome", "ASC");
        jpql.addOrderBy("id", "ASC");
        // The Paginador receives the same query after all filters and ordering are added, so its
        // paging reflects this search.
        Paginador paginador = new Paginador(jpql, jCpaginador, new ColaboradorModelo());
        Repository repository = new Repository(new ColaboradorModelo());
        List<ColaboradorModelo> colaboradorModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), 
                paginador.getPageSize());
        popularDados(colaboradorModeloList);
    }
}
