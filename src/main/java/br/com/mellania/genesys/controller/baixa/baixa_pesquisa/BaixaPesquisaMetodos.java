/*
 * Carries out the search window's actions: filtered searches, Excel export, opening a record and
 * enabling buttons by role. The collaborator combo is filled once and kept for the window's life.
 * Search and report both build their JPQL from the current view fields through
 * BaixaQueryPesquisaJpql, so a report always matches the filter on screen.
 */
package br.com.mellania.genesys.controller.baixa.baixa_pesquisa;

import br.com.mellania.genesys.controller.baixa.baixa_inicia.BaixaIniciaController;
import br.com.mellania.genesys.model.baixa.BaixaPesquisa;
import br.com.mellania.genesys.model.baixa.BaixaQueryPesquisaJpql;
import br.com.mellania.genesys.model.baixa.GerarRelatorioBaixaExcel;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.view.JFbaixaPesquisa;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class BaixaPesquisaMetodos {

    final JFbaixaPesquisa view;
    private final ComboBoxColaboradores comboBoxColaboradores;

    public BaixaPesquisaMetodos(JFbaixaPesquisa view) {
        this.view = view;
        // Filling the combo here means it is loaded once per window, not on every search.
        this.comboBoxColaboradores = new ComboBoxColaboradores(view.jCpesquisaColaborador);
        this.comboBoxColaboradores.preencher();
    }

    public void pesquisar() {
        // A new BaixaPesquisa per search, bound to the same table and paging selector, so no
        // result state is kept between searches.
        BaixaPesquisa baixaPesquisa = new BaixaPesquisa(view.jTresultados, view.jCpaginador);
        // The date range, collaborator and code filter the search; the paging selector is read by
        // BaixaPesquisa itself.
        baixaPesquisa.setBaixaQueryPesquisa(new BaixaQueryPesquisaJpql(view, comboBoxColaboradores).gerarJpqlPesquisa());
        baixaPesquisa.pesquisar();
    }

    public void gerarRelatorioExcel() {
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Salvar relatório");
        // Suggests a timestamped default name; hyphens instead of colons keep the name usable as a
        // file name.
        jFileChooser.setSelectedFile(new File("Baixas " + new SimpleDateFormat("dd-MM-yyyy HH-mm-ss").format(new Date())));
        // Cancelling or closing the dialog skips the report entirely.
        if (jFileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            gerarRelatorioExcel(jFileChooser.getSelectedFile().getAbsoluteFile().toString());
        }
    }

    /** Writes the Excel report of the current filter to pathFile (".xlsx" added) and opens it. */
    public void gerarRelatorioExcel(String pathFile) {
        // The report also receives the selected collaborator id alongside the JPQL filter.
        GerarRelatorioBaixaExcel gerarRelatorioBaixaExcel = new GerarRelatorioBaixaExcel(pathFile, comboBoxColaboradores.getIdSelecionado());
        if (gerarRelatorioBaixaExcel.gerar(new BaixaQueryPesquisaJpql(view, comboBoxColaboradores).gerarJpqlPesquisa())) {
            // Opens the file actually written: "relatorio" becomes "relatorio.xlsx", while
            // "a.XLSX" is kept as is.
            ExecutaProgramaExterno.executarModoDesktop(pathFile.toLowerCase().endsWith(".xlsx") ? pathFile : pathFile + ".xlsx");
        } else {
            JOptionPane.showMessageDialog(null, "Falha ao gerar o relatório!");
        }
    }

    public void abrirCadastro(long id) {
        // Each call builds a new start window controller for that record.
        new BaixaIniciaController().abrirCadastro(id);
    }

    public void habilitarCampos() {
        // Only admins or operational users may start a new write-off; searching and opening stay
        // allowed for everyone.
        boolean isHabilitado = Login.getLoginModeloLogado().isAdmin() || Login.getLoginModeloLogado().isOperacional();
        view.jBatalhoCadastro.setEnabled(isHabilitado);

    }
}
