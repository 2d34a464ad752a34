/*
 * Builds a JPQL query that filters by name and phone with LIKE and sorts by name, then id. It asks
 * the paginator for a page and fills the results table with it. Callers set the filters before
 * calling pesquisar, and the filters stay set between searches.
 */
package br.com.mellania.genesys.model.cliente;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fills the client results table (id, name, phone, email) with the page chosen in the paginator.
 */
public class ClientePesquisa {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    private String nome, telefone;

    public ClientePesquisa(JTable jTresultados, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    private void popularDados(List<ClienteModelo> clienteModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Old rows are cleared before inserting, so each search replaces the table instead of
        // adding to it.
        defaultTableModel.setNumRows(0);
        int contador = 0;
        for (ClienteModelo clienteModelo : clienteModeloList) {
            Object[] linhaDefaultTableModel = {
                clienteModelo.getId(),
                clienteModelo.getNome(),
                clienteModelo.getTelefone(),
                clienteModelo.getEmail(),};
            // Inserting at the running counter keeps query order: the first client goes to row 0,
            // the second to row 1, and so on.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar() {
        JPQL jpql = new JPQL(new ClienteModelo());
        // Both filters are added before the sort, on the same query object the paginator is given
        // below.
        jpql.addParametroLike("nome", nome);
        jpql.addParametroLike("telefone", telefone);
        jpql.addOrderBy("nome", "ASC");
        // Sorting by id after name gives clients with the same name a fixed order, so a page
        // boundary always falls at the same place.
        jpql.addOrderBy("id", "ASC");
        // The paginator gets the same query and the page combo box, and the page number and size
        // it reports choose the slice fetched next.
        Paginador paginador = new Paginador(jpql, jCpaginador, new ClienteModelo());
        Repository repository = new Repository(new ClienteModelo());
        List<ClienteModelo> clienteModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(),
                paginador.getPageSize());
        popularDados(clienteModeloList);
    }
}
