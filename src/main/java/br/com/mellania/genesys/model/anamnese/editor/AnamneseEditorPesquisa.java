/*
 * Builds a JPQL query for templates whose name matches the filter, ordered by name and then by id.
 * Paginador reads the wanted page from the combo, and the table is refilled with that page. nome
 * is read only when pesquisar runs, so setNome must come first for a filter to apply.
 */
package br.com.mellania.genesys.model.anamnese.editor;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fills the editor's results table with the templates whose name contains the filter, one page at
 * a time: 0 id (Long), 1 name, 2 version.
 */
public class AnamneseEditorPesquisa {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    private String nome;

    public AnamneseEditorPesquisa(JTable jTresultados, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    private void popularDados(List<AnamneseEditorModelo> anamneseEditorModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Clearing the rows first makes each search replace the table rather than append to it.
        defaultTableModel.setNumRows(0);
        for (AnamneseEditorModelo anamneseEditorModelo : anamneseEditorModeloList) {
            defaultTableModel.addRow(new Object[]{anamneseEditorModelo.getId(), anamneseEditorModelo.getNome(), anamneseEditorModelo.getVersao()});
        }
    }

    public void pesquisar() {
        JPQL jpql = new JPQL(new AnamneseEditorModelo());
        jpql.addParametroLike("nome", nome);
        jpql.addOrderBy("nome", "ASC");
        // The id tiebreak gives templates with the same name a fixed order, so page boundaries
        // don't shift between searches.
        jpql.addOrderBy("id", "ASC");

        Paginador paginador = new Paginador(jpql, jCpaginador, new AnamneseEditorModelo());
        Repository repository = new Repository(new AnamneseEditorModelo());
        // Fetches only the rows of the page and page size taken from the paginator.
        popularDados(repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize()));
    }
}
