/*
 * Searches the answered forms of one client by name and shows one page in the results table.
 * setNome and setIdCliente must come before pesquisar, which builds the query, lets Paginador read
 * the page choice from its combo, and passes that page to popularDados.
 */
package br.com.mellania.genesys.model.anamnese.resposta;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fills the answer screen's results table with one client's answered forms whose name contains the
 * filter, one page at a time: 0 id (Long), 1 name, 2 version.
 */
public class AnamneseRespostaPesquisa {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    private String nome;
    /**
     * Starts at 0 and is always passed to the equality filter, so it must be set before searching.
     */
    private long idCliente;

    public AnamneseRespostaPesquisa(JTable jTresultados, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }

    private void popularDados(List<AnamneseRespostaModelo> anamneseRespostaModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Old rows are removed first; each added row must match the table's three columns.
        defaultTableModel.setNumRows(0);
        for (AnamneseRespostaModelo anamneseRespostaModelo : anamneseRespostaModeloList) {
            defaultTableModel.addRow(new Object[]{anamneseRespostaModelo.getId(), anamneseRespostaModelo.getNome(), anamneseRespostaModelo.getVersao()});
        }
    }

    public void pesquisar() {
        JPQL jpql = new JPQL(new AnamneseRespostaModelo());
        jpql.addParametroIgual("idCliente", idCliente);
        jpql.addParametroLike("nome", nome);
        // Ascending id keeps a client's forms in the order their ids were assigned.
        jpql.addOrderBy("id", "ASC");

        Paginador paginador = new Paginador(jpql, jCpaginador, new AnamneseRespostaModelo());
        Repository repository = new Repository(new AnamneseRespostaModelo());
        popularDados(repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize()));
    }
}
