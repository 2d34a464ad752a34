/*
 * Connects the finance window's form and search widgets to persistence and reports. Editing loads
 * a FinanceiroModelo through Repository into the cadastro fields, and salvar writes them back,
 * deriving the expense flag from the chosen cost center. Searching, the chart and the PDF and
 * Excel reports all take their filters from gerarJpqlPesquisa, which reads the pesquisa widgets at
 * call time. The four combo-box helpers are injected through setters after construction, and each
 * must be set before any method that reads it, or that method throws NullPointerException.
 */
package br.com.mellania.genesys.controller.financeiro;

import br.com.mellania.genesys.model.carteira.ComboBoxCarteira;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.centro_custo.ComboBoxCentroCusto;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroGrafico;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroPesquisa;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroQueryPesquisa;
import br.com.mellania.genesys.model.financeiro.relatorio.FinanceiroRelatorioAgrupadoPdf;
import br.com.mellania.genesys.model.financeiro.relatorio.FinanceiroRelatorioDetalhadoPdf;
import br.com.mellania.genesys.model.financeiro.relatorio.GerarRelatorioDREExcel;
import br.com.mellania.genesys.model.financeiro.relatorio.GerarRelatorioExcel;
import br.com.mellania.genesys.model.notificacoes.Notificacoes;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFileChooser;

public class FinanceiroMetodos {

    private final JFfinanceiro view;
    /**
     * The cadastro pair feeds the entry form and salvar; the pesquisa pair feeds the search
     * filters and the reports.
     */
    private ComboBoxCentroCusto comboBoxCentroCustoCadastro;
    private ComboBoxCentroCusto comboBoxCentroCustoPesquisa;
    private ComboBoxCarteira comboBoxCarteiraCadastro;
    private ComboBoxCarteira comboBoxCarteiraPesquisa;

    public FinanceiroMetodos(JFfinanceiro view) {
        this.view = view;
    }

    /**
     * A new query object on every call: each consumer calls its getJpql, which adds the filters.
     */
    private FinanceiroQueryPesquisa gerarJpqlPesquisa() {
        FinanceiroQueryPesquisa financeiroQueryPesquisa = new FinanceiroQueryPesquisa();
        financeiroQueryPesquisa.setDataInicialDate(view.jDpesquisaDataInicio.getCalendar());
        financeiroQueryPesquisa.setDataFinalDate(view.jDPesquisaDataFim.getCalendar());
        // getSelectedItem().toString() throws when nothing is selected, so both of these combos
        // need a chosen item; resetarViewPesquisa puts each at index 0.
        financeiroQueryPesquisa.setPagamentoRealizado(view.jCpesquisaPago.getSelectedItem().toString());
        financeiroQueryPesquisa.setPagamentoDespesa(view.jCpesquisaIsDespesa.getSelectedItem().toString());
        financeiroQueryPesquisa.setIdCentroCusto(comboBoxCentroCustoPesquisa.getIdSelecionado());
        financeiroQueryPesquisa.setIsDataAnterior(view.jCpesquisaDataAnterior.isSelected());
        financeiroQueryPesquisa.setIdCarteira(comboBoxCarteiraPesquisa.getIdSelecionado());
        financeiroQueryPesquisa.setIsAscDesc(view.jCpesquisaDecrescente.isSelected());
        return financeiroQueryPesquisa;
    }

    public void setComboBoxCentroCustoCadastro(ComboBoxCentroCusto comboBoxCentroCustoCadastro) {
        this.comboBoxCentroCustoCadastro = comboBoxCentroCustoCadastro;
    }

    public void setComboBoxCentroCustoPesquisa(ComboBoxCentroCusto comboBoxCentroCustoPesquisa) {
        this.comboBoxCentroCustoPesquisa = comboBoxCentroCustoPesquisa;
    }

    public void setComboBoxCarteiraCadastro(ComboBoxCarteira comboBoxCarteiraCadastro) {
        this.comboBoxCarteiraCadastro = comboBoxCarteiraCadastro;
    }

    public void setComboBoxCarteiraPesquisa(ComboBoxCarteira comboBoxCarteiraPesquisa) {
        this.comboBoxCarteiraPesquisa = comboBoxCarteiraPesquisa;
    }

    /**
     * Refills both wallet combos, keeping their choices, so a wallet added since shows in them.
     */
    public void preencherComboBoxCarteiras() {
        // The ids are read before preencher runs, because the refilled lists are what
        // selecionarItemPorId then searches.
        long idCarteiraCadastro = comboBoxCarteiraCadastro.getIdSelecionado();
        long idCarteiraPesquisa = comboBoxCarteiraPesquisa.getIdSelecionado();
        comboBoxCarteiraCadastro.preencher();
        comboBoxCarteiraPesquisa.preencher();
        comboBoxCarteiraCadastro.selecionarItemPorId(idCarteiraCadastro);
        comboBoxCarteiraPesquisa.selecionarItemPorId(idCarteiraPesquisa);
    }

    /**
     * Copies every editable cadastro field from the model, including the id the view keeps for
     * later salvar, excluir and habilitarCampos calls.
     */
    public void popularFormulario(FinanceiroModelo financeiroModelo) {
        view.setId(financeiroModelo.getId());
        view.jDcadastroData.setCalendar(financeiroModelo.getDataVencimento());
        view.jTcadastroValor.setText(financeiroModelo.getValor().toString());
        view.jTcadastroDescricao.setText(financeiroModelo.getDescricao());
        comboBoxCentroCustoCadastro.selecionarItemPorId(financeiroModelo.getIdCentroCusto());
        view.jCcadastroPago.setSelected(financeiroModelo.isIsPago());
        view.jCcadastroFormaPagamento.setSelectedItem(financeiroModelo.getFormaPagamento());
        comboBoxCarteiraCadastro.selecionarItemPorId(financeiroModelo.getIdCarteira());
    }

    /**
     * Reuses popularFormulario with a fresh model, then blanks the two fields that would otherwise
     * show that model's values.
     */
    public void resetarView() {
        this.popularFormulario(new FinanceiroModelo());
        // popularFormulario still prints the fresh model's valor, so the text is cleared
        // afterwards to leave the field empty.
        view.jTcadastroValor.setText(null);
        // Index -1 leaves no payment method chosen, and salvar then stores an empty string for it.
        view.jCcadastroFormaPagamento.setSelectedIndex(-1);
    }

    /**
     * Returns every search filter to its starting position and reruns the search, so the table,
     * pager, balance and chart match the cleared filters.
     */
    public void resetarViewPesquisa() {
        view.jDpesquisaDataInicio.setDate(null);
        view.jDPesquisaDataFim.setDate(null);
        comboBoxCentroCustoPesquisa.selecionarItemPorId(0L);
        view.jCpesquisaIsDespesa.setSelectedIndex(0);
        view.jCpesquisaPago.setSelectedIndex(0);
        view.jTabaPesquisa.setSelectedIndex(0);
        view.jCpesquisaDataAnterior.setSelected(false);
        comboBoxCarteiraPesquisa.selecionarItemPorId(0L);
        // The pager is deselected before the search runs.
        view.jCpaginador.setSelectedIndex(-1);
        this.pesquisar();
    }

    /**
     * A new Notificacoes is built on each call, and its pay, receive and total counts are written
     * into the menu labels.
     */
    public void carregaNotificacoes() {
        Notificacoes notificacoes = new Notificacoes();
        view.jMfinanceiroPagar.setText("Pagar - " + notificacoes.getFinanceiroPagar());
        view.jMfinanceiroReceber.setText("Receber - " + notificacoes.getFinanceiroReceber());
        view.jMnotificacoes.setText("Notificações - " + notificacoes.total());
    }

    /**
     * Presets the filters for unpaid "Pagar" entries from today, with the earlier-dates box
     * checked, then shows the search tab and runs the search; the end date keeps whatever it
     * already held.
     */
    public void construirContasPagar() {
        view.jDpesquisaDataInicio.setDate(Calendar.getInstance().getTime());
        view.jCpesquisaDataAnterior.setSelected(true);
        // setSelectedItem selects only an item equal to the given string, so these literals must
        // match the combo's items exactly, or the previous choice stays.
        view.jCpesquisaPago.setSelectedItem("Nao");
        view.jCpesquisaIsDespesa.setSelectedItem("Pagar");
        view.jTabaPrincipal.setSelectedIndex(2); // Ir pra pesquisa
        view.jTabaPesquisa.setSelectedIndex(0); // Ir pra aba pesquisa
        this.pesquisar();
    }

    /**
     * Uses the same presets as construirContasPagar, except that the type filter is "Receber".
     */
    public void construirContasReceber() {
        view.jDpesquisaDataInicio.setDate(Calendar.getInstance().getTime());
        view.jCpesquisaDataAnterior.setSelected(true);
        view.jCpesquisaPago.setSelectedItem("Nao");
        view.jCpesquisaIsDespesa.setSelectedItem("Receber");
        view.jTabaPrincipal.setSelectedIndex(2); // Ir pra pesquisa
        view.jTabaPesquisa.setSelectedIndex(0); // Ir pra aba pesquisa
        pesquisar();
    }

    /**
     * An id of 0 marks an unsaved entry, the same value salvar tests, so Excluir is enabled only
     * for a loaded record.
     */
    public void habilitarCampos() {
        boolean isIdAberto = view.getId() != 0L;
        view.jBcadastroExcluir.setEnabled(isIdAberto);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroValor);
        popUp.adicionarMenu(view.jTcadastroDescricao);
    }

    /**
     * The found model is passed on without a null check, so id must name an existing entry; the
     * delete button is then refreshed from the new id and tab 1 is shown.
     */
    public void abrirCadastro(long id) {
        popularFormulario((FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(id));
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(1);
    }

    /**
     * A found cost center with a non-empty category decides the flag, and only the exact category
     * "Despesa" counts as an expense. Otherwise an existing entry keeps its stored flag, and a new
     * entry is not an expense. Example: category "Receita" gives false even for an entry stored as
     * an expense, while an empty category with id 7 returns entry 7's stored flag.
     */
    private boolean verificarSeEDespesa(long idCentroCusto, long id) {
        CentroCustoModelo centroCustoModelo = (CentroCustoModelo) new Repository(new CentroCustoModelo()).findById(idCentroCusto);
        if (centroCustoModelo != null && !centroCustoModelo.getCategoria().isEmpty()) {
            return centroCustoModelo.getCategoria().equals("Despesa");
        } else if (id != 0) {
            FinanceiroModelo financeiroModelo = (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(id);
            return (financeiroModelo != null) ? financeiroModelo.isIsDespesa() : false;
        } else {
            return false;
        }
    }

    /**
     * Loads the model for the current id, overwrites its fields from the form and saves it. The
     * lookup result is used without a null check, so findById must return a model for every id
     * reaching here, including 0 for an unsaved entry.
     */
    public FinanceiroModelo salvar() {
        FinanceiroModelo financeiroModelo = (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(view.getId());
        financeiroModelo.setDataVencimento(view.jDcadastroData.getCalendar());
        financeiroModelo.setValor(BigDecimais.formatarParaBigDecimal(view.jTcadastroValor.getText()));
        financeiroModelo.setDescricao(view.jTcadastroDescricao.getText());
        financeiroModelo.setIdCentroCusto(comboBoxCentroCustoCadastro.getIdSelecionado());
        // Passing view.getId() lets an edit whose cost center has no category keep its previous
        // expense flag.
        financeiroModelo.setIsDespesa(verificarSeEDespesa(comboBoxCentroCustoCadastro.getIdSelecionado(), view.getId()));
        financeiroModelo.setIsPago(view.jCcadastroPago.isSelected());
        financeiroModelo.setIdCarteira(comboBoxCarteiraCadastro.getIdSelecionado());
        // Only a brand-new entry is flagged isConcilia, which lists it in the conciliation tables.
        // An edit keeps its earlier flag, so reopening a record never changes its reconciliation
        // state.
        if (financeiroModelo.getId() == 0L) {
            financeiroModelo.setIsConcilia(true); // Não entra em concilia lançamentos
        }
        // A cleared payment combo returns null from getSelectedItem, and that case is stored as an
        // empty string.
        if (view.jCcadastroFormaPagamento.getSelectedItem() != null) {
            financeiroModelo.setFormaPagamento(view.jCcadastroFormaPagamento.getSelectedItem().toString());
        } else {
            financeiroModelo.setFormaPagamento("");
        }
        // The object that was just saved is the one returned to the caller.
        new Repository(financeiroModelo).save();
        return financeiroModelo;
    }

    /**
     * Deletes by the id held in the view and passes on Repository's success flag.
     */
    public boolean excluir() {
        return new Repository(new FinanceiroModelo()).delete(view.getId());
    }

    /**
     * Fills the results table, pager, balance label and both conciliation tables, then redraws the
     * chart with the same filters.
     */
    public void pesquisar() {
        new FinanceiroPesquisa(view.jTresultados, view.jCpaginador, view.jLsaldo, view.jTresultadosConciliarOFX,
                view.jTresultadosConciliarLancamentos).pesquisar(gerarJpqlPesquisa());
        // A second gerarJpqlPesquisa call gives the chart its own query object, instead of the one
        // the table search already used.
        new FinanceiroGrafico(view.jPainelGrafico).pesquisar(gerarJpqlPesquisa());
    }

    /**
     * Asks for a file name, builds the detailed PDF from the pesquisa filters and wallet, and
     * opens it with the desktop program. The suggested name ends with the current time as
     * dd-MM-yyyy HH-mm-ss, using dashes because slashes and colons are not allowed in file names.
     */
    public void gerarRelatorioDetalhadoPdf() {
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Salvar relatório");
        jFileChooser.setSelectedFile(new File("Finanças pessoais " + new SimpleDateFormat("dd-MM-yyyy HH-mm-ss").format(new Date())));
        // On cancel or error nothing else happens; the null parent means the chooser has no owner
        // window.
        if (jFileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            String pathFile = jFileChooser.getSelectedFile().getAbsoluteFile().toString();
            Calendar dataInicial = view.jDpesquisaDataInicio.getCalendar();
            Calendar dataFinal = view.jDPesquisaDataFim.getCalendar();
            // The dates and wallet id go to the report constructor separately from the query,
            // which still carries every filter.
            if (new FinanceiroRelatorioDetalhadoPdf(pathFile, dataInicial, dataFinal, comboBoxCarteiraPesquisa.getIdSelecionado()).gerar(this.gerarJpqlPesquisa())) {
                // On success the search is rerun before the file opens, and ".pdf" is always
                // appended: a chosen name "report" opens "report.pdf".
                this.pesquisar();
                ExecutaProgramaExterno.executarModoDesktop(pathFile + ".pdf");
            }
        }
    }

    /**
     * Follows the same flow as gerarRelatorioDetalhadoPdf, using the grouped report class instead.
     */
    public void gerarRelatorioAgrupadoPdf() {
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Salvar relatório");
        jFileChooser.setSelectedFile(new File("Finanças pessoais " + new SimpleDateFormat("dd-MM-yyyy HH-mm-ss").format(new Date())));
        if (jFileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            String pathFile = jFileChooser.getSelectedFile().getAbsoluteFile().toString();
            Calendar dataInicial = view.jDpesquisaDataInicio.getCalendar();
            Calendar dataFinal = view.jDPesquisaDataFim.getCalendar();
            if (new FinanceiroRelatorioAgrupadoPdf(pathFile, dataInicial, dataFinal, comboBoxCarteiraPesquisa.getIdSelecionado()).gerar(gerarJpqlPesquisa())) {
                this.pesquisar();
                ExecutaProgramaExterno.executarModoDesktop(pathFile + ".pdf");
            }
        }
    }

    /**
     * The plain and DRE workbooks share one private flow, chosen by the flag.
     */
    public void gerarRelatorioExcel() {
        gerarRelatorioExcel(false);
    }

    public void gerarRelatorioDREExcel() {
        gerarRelatorioExcel(true);
    }

    private void gerarRelatorioExcel(boolean isDRE) {
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Salvar relatório");
        jFileChooser.setSelectedFile(new File("Finanças pessoais " + new SimpleDateFormat("dd-MM-yyyy HH-mm-ss").format(new Date())));
        if (jFileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            String pathFile = jFileChooser.getSelectedFile().getAbsoluteFile().toString();
            // Both reports add ".xlsx" when the name lacks it, and give no path back.
            boolean isGerado = isDRE ? new GerarRelatorioDREExcel(pathFile).gerar(gerarJpqlPesquisa())
                    : new GerarRelatorioExcel(pathFile).gerar(gerarJpqlPesquisa());
            if (isGerado) {
                // ".xlsx" is added to the opened path only when it is missing, ignoring case:
                // "Contas" opens "Contas.xlsx", and "Contas.XLSX" stays as typed. Unlike the PDF
                // reports, the search is not rerun here.
                ExecutaProgramaExterno.executarModoDesktop(pathFile.toLowerCase().endsWith(".xlsx") ? pathFile : pathFile + ".xlsx");
            }
        }
    }

}
