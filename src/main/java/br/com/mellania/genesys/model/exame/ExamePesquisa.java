/*
 * Lists one client's exams in a Swing table, one page at a time. pesquisar builds a JPQL query
 * filtered by client and, when a date is set, by that date. It sorts by date and then id, and lets
 * Paginador pick the page number and size from the combo box. popularDados then refills the table
 * model with the returned rows. setData must be called before pesquisar for the date filter to
 * apply.
 */
package br.com.mellania.genesys.model.exame;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ExamePesquisa {

    private final JTable jTresultados;
    private final long idCliente;
    private final JComboBox jCpaginador;
    /**
     * Null means no date filter; once set, it stays in effect for later searches.
     */
    private Date data;

    public ExamePesquisa(JTable jTresultados, long idCliente, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.idCliente = idCliente;
        this.jCpaginador = jCpaginador;
    }

    public void setData(Date data) {
        this.data = data;
    }

    /**
     * Clears the table and then inserts rows in list order, so the row index follows the query's
     * sort.
     */
    private void popularDados(List<ExameModelo> exameModeloList){

        DefaultTableModel defaultTableModel = (DefaultTableModel)jTresultados.getModel();
        defaultTableModel.setNumRows(0);

        int contador = 0;

        for (ExameModelo exameModelo : exameModeloList) {

            // Each row with a requester triggers one lookup of that collaborator; an id of 0 (no
            // requester) leaves both columns blank, as the PDF leaves them to be filled by hand.
            String nome = "";
            String registro = "";
            if( exameModelo.getIdColaborador() != 0 ){
                ColaboradorModelo colaboradorModelo = (ColaboradorModelo) new Repository( new ColaboradorModelo() ).findById( exameModelo.getIdColaborador() );
                nome = colaboradorModelo.getNome();
                registro = "Registro: " + colaboradorModelo.getRegistroTipo() + "-" + colaboradorModelo.getRegistroUf() + " " + colaboradorModelo.getRegistro();
            }

            Object[] linhaDefaultTableModel = {
                    exameModelo.getId(),
                    Datas.calendarParaStringBr(exameModelo.getData()),
                    nome,
                    registro
            };

            defaultTableModel.insertRow(contador, linhaDefaultTableModel);

            contador++;

        }

    }

    /**
     * The id is the second sort key, so exams on the same date keep a stable order across pages.
     */
    public void pesquisar(){

        JPQL jpql = new JPQL(new ExameModelo());
        jpql.addParametroIgual("idCliente", idCliente);
        jpql.addOrderBy("data", "ASC");
        jpql.addOrderBy("id", "ASC");

        if( !Objects.isNull(data) ){
            jpql.addParametroIgual("data", data);
        }

        // The page number and size come from the combo box through Paginador, and the same query
        // is then run for that page only.
        Paginador paginador = new Paginador(jpql, jCpaginador, new ExameModelo());

        Repository repository = new Repository(new ExameModelo());
        List<ExameModelo> exameModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());

        this.popularDados(exameModeloList);

    }

}
