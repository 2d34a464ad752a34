/*
 * Runs the write-off search: pesquisar takes the JPQL from the current BaixaQueryPesquisa, lets
 * Paginador read the page from its combo, and fills the table with that page. A filter set through
 * setBaixaQueryPesquisa applies from the next pesquisar call.
 */
package br.com.mellania.genesys.model.baixa;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Paged search of write-offs that fills the results table; with no filter set it lists them all.
 */
public class BaixaPesquisa {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    /**
     * Starts as an empty filter, so pesquisar works before any filter is set.
     */
    private BaixaQueryPesquisa baixaQueryPesquisa = new BaixaQueryPesquisa();

    public BaixaPesquisa(JTable jTresultados, JComboBox jCpaginador) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    public void setBaixaQueryPesquisa(BaixaQueryPesquisa baixaQueryPesquisa) {
        this.baixaQueryPesquisa = baixaQueryPesquisa;
    }

    /** Row: id (Long), date, time, collaborator (blank when none), total R$, note. */
    private void popularDados(List<BaixaModelo> baixaModeloList) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Old rows are removed before the page is added.
        defaultTableModel.setNumRows(0);
        for (BaixaModelo baixaModelo : baixaModeloList) {
            // One collaborator lookup per row; when none is found the cell is blank.
            ColaboradorModelo colaboradorModelo = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(baixaModelo.getIdColaborador());
            // Values must line up with the table model's columns; the total is recomputed from the
            // loaded items each time.
            defaultTableModel.addRow(new Object[]{
                baixaModelo.getId(),
                Datas.calendarParaStringBr(baixaModelo.getData()),
                baixaModelo.getHora(),
                colaboradorModelo != null ? colaboradorModelo.getNome() : "",
                ConverteNumeroParaMoedaBr.converter(baixaModelo.getValor().toString()),
                baixaModelo.getHistorico()
            });
        }
    }

    public void pesquisar() {
        // A fresh JPQL on each call, ordered by date then id.
        JPQL jpql = baixaQueryPesquisa.getJpql();
        Paginador paginador = new Paginador(jpql, jCpaginador, new BaixaModelo());
        List<BaixaModelo> baixaModeloList = new Repository(new BaixaModelo()).getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());
        popularDados(baixaModeloList);
    }
}
