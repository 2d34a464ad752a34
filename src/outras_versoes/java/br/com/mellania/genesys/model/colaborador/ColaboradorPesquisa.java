/*
 * Runs a paged search over stored collaborators and shows the results in a Swing table. Callers
 * set the name and phone filters and then call pesquisar. pesquisar builds the query, reads the
 * current page from the paginator combo box and passes the fetched list to popularDados, which
 * replaces the table rows.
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
    /**
     * Filters stay as set across searches, and both are passed to the query even when null.
     */
    private String nome;
    private String telefone;
    private final JComboBox jCpaginador;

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
        defaultTableModel.setNumRows(0); //Limpa a tabela
        int contador = 0;
        for (ColaboradorModelo colaboradorModelo : colaboradorModeloList) {
            Object[] linhaDefaultTableModel = {colaboradorModelo.getId(), colaboradorModelo.getNome(),
                colaboradorModelo.getTelefone(), colaboradorModelo.getEmail()};                       
            // Inserting at the running index appends each row, so the table keeps the query's
            // order.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);           
            contador++;
        }
    }

    public void pesquisar() {
        JPQL jpql = new JPQL(new ColaboradorModelo());        
        jpql.addParametroLike("nome", nome);
        jpql.addParametroLike("telefone", telefone); 
        jpql.addOrderBy("nome", "ASC");
        // Sorting by id after name fixes the order of collaborators who share a name, so paging
        // returns consistent slices.
        jpql.addOrderBy("id", "ASC");
        
        Paginador paginador = new Paginador(jpql, this.jCpaginador, new ColaboradorModelo());
        Repository repository = new Repository(new ColaboradorModelo());
        List<ColaboradorModelo> colaboradorModeloList = repository.getResultsComPaginador(jpql.construirSelect(),
                paginador.getPageNumber(), paginador.getPageSize());
        popularDados(colaboradorModeloList);
    }

}
