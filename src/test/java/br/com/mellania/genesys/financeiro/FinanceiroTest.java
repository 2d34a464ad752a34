/*
 * Exercises the financial window from entry to report. It covers saving, totalling, editing and
 * paying entries, and the status links between a payable and commission closings. It also covers
 * installments with their edits and deletions, monthly fixed series completed by
 * GeradorRecorrencia, OFX reconciliation and import, and the report exports. Helpers inherited
 * from FinanceiroTeste create wallets and cost centres, post entries through the form, search a
 * wallet, open table rows and reload records.
 */
package br.com.mellania.genesys.financeiro;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.comissao.ComissaoModelo;
import br.com.mellania.genesys.model.comissao.FechamentoComissaoModelo;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.recorrencia.GeradorRecorrencia;
import br.com.mellania.genesys.view.JFConfirmarExclusao;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class FinanceiroTest extends FinanceiroTeste {

    @Test
    void lancamentosSalvosTotalizadosEditadosEPagos() {
        CarteiraModelo carteira = carteira("W" + s);
        CentroCustoModelo receita = centroCusto("R" + s, "Receita", "");
        CentroCustoModelo despesa = centroCusto("D" + s, "Despesa", "");
        JFfinanceiro v = abrir();
        // Whether an entry is an expense is expected to follow its cost centre's type, Receita or
        // Despesa.
        lancar(v, Calendar.getInstance(), "100", "Venda " + s, receita, carteira, 1, true);
        lancar(v, Calendar.getInstance(), "30,50", "Luz " + s, despesa, carteira, 1, false);
        assertTrue(Dialogos.mostrou("Registro salvo com sucesso!"));
        FinanceiroModelo luz = buscar("Luz " + s).get(0);
        assertTrue(luz.isIsDespesa());
        assertFalse(buscar("Venda " + s).get(0).isIsDespesa());

        pesquisarCarteira(v, carteira);
        // The balance is 100 − 30,50 = 69,50. The three rows are the previous-balance row and both
        // entries, and the chart panel holds one component.
        assertEquals("69,50", v.jLsaldo.getText());
        assertEquals(3, v.jTresultados.getRowCount());
        assertEquals("SALDO ANTERIOR", v.jTresultados.getValueAt(0, 4));
        assertEquals(1, v.jPainelGrafico.getComponentCount());

        // The Pagar menu switches to tab index 2; its label only needs a positive count, because
        // unpaid entries from other tests share the database.
        clicar(v.jMfinanceiroPagar);
        assertEquals(2, v.jTabaPrincipal.getSelectedIndex());
        assertEquals(2, v.jTresultados.getRowCount());
        assertTrue(v.jMfinanceiroPagar.getText().matches("Pagar - [1-9][0-9]*"));

        // Row 1, under the previous-balance row, opens Luz in the form.
        abrirLinha(v, 1);
        assertEquals(luz.getId(), v.getId());
        v.jTcadastroValor.setText("40");
        v.jCcadastroPago.setSelected(true);
        clicar(v.jBcadastroSalvar);
        luz = recarregar(luz);
        assertTrue(luz.isIsPago());
        assertEquals(0, new BigDecimal("40").compareTo(luz.getValor()));
    }

    /**
     * After lancar the form still holds the saved entry, so its id links the closing record built
     * here, and the later save and delete act on that same entry.
     */
    @Test
    void pagamentoEExclusaoChegamAsComissoes() {
        CarteiraModelo carteira = carteira("W" + s);
        CentroCustoModelo despesa = centroCusto("D" + s, "Despesa", "");
        JFfinanceiro v = abrir();
        lancar(v, Calendar.getInstance(), "80", "Comissão " + s, despesa, carteira, 1, false);
        FechamentoComissaoModelo fechamento = new FechamentoComissaoModelo();
        fechamento.setIdFinanceiro(v.getId());
        fechamento.setStatus("FECHADO");
        new Repository(fechamento).save();
        ComissaoModelo comissao = new ComissaoModelo();
        comissao.setIdFechamento(fechamento.getId());
        comissao.setStatus("FECHADA");
        new Repository(comissao).save();

        // Paying the payable is expected to mark its closing PAGO and the closing's commission
        // PAGA.
        v.jCcadastroPago.setSelected(true);
        clicar(v.jBcadastroSalvar);
        assertEquals("PAGO", ((FechamentoComissaoModelo) new Repository(fechamento).findById(fechamento.getId())).getStatus());
        assertEquals("PAGA", ((ComissaoModelo) new Repository(comissao).findById(comissao.getId())).getStatus());

        // Deleting only this entry is expected to remove the closing too and return the commission
        // to PENDENTE.
        clicar(v.jBcadastroExcluir);
        clicar(janela(JFConfirmarExclusao.class).jBexcluirSomente);
        assertTrue(buscar("Comissão " + s).isEmpty());
        assertNull(new Repository(fechamento).findById(fechamento.getId()));
        assertEquals("PENDENTE", ((ComissaoModelo) new Repository(comissao).findById(comissao.getId())).getStatus());
    }

    @Test
    void tresParcelasMensaisEAlteracaoNasNaoPagas() {
        CarteiraModelo carteira = carteira("W" + s);
        CentroCustoModelo despesa = centroCusto("D" + s, "Despesa", "");
        JFfinanceiro v = abrir();
        // Three installments from 31 March: the second is expected due on the 30th and the third
        // in May, so a day missing from a month falls to that month's last day rather than rolling
        // over.
        lancar(v, dia(2020, 3, 31), "90", "TV " + s, despesa, carteira, 3, true);
        List<FinanceiroModelo> parcelas = buscar("TV " + s);
        assertEquals(3, parcelas.size());
        assertEquals(30, parcelas.get(1).getDataVencimento().get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MAY, parcelas.get(2).getDataVencimento().get(Calendar.MONTH));
        // Every installment points to the first installment's id through idParcelamento.
        assertEquals(parcelas.get(0).getId(), (long) parcelas.get(2).getIdParcelamento());

        pesquisarCarteira(v, carteira);
        // Row 2 shows the second installment, with its position appended to the description.
        assertEquals("TV " + s + " (Parcela 2 de 3)", v.jTresultados.getValueAt(2, 4));
        abrirLinha(v, 2);
        v.jTcadastroValor.setText("100");
        // YES answers the question about the other installments; the first, posted as paid, is
        // expected to keep 90 while the unpaid third takes 100.
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(v.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("demais parcelas não pagas"));
        parcelas = buscar("TV " + s);
        assertEquals(0, new BigDecimal("90").compareTo(parcelas.get(0).getValor()));
        assertEquals(0, new BigDecimal("100").compareTo(parcelas.get(2).getValor()));
    }

    @Test
    void excluirEstaEAsParcelasNaoPagas() {
        CarteiraModelo carteira = carteira("W" + s);
        CentroCustoModelo despesa = centroCusto("D" + s, "Despesa", "");
        JFfinanceiro v = abrir();
        lancar(v, dia(2021, 1, 10), "50", "Curso " + s, despesa, carteira, 3, true);
        pesquisarCarteira(v, carteira);
        abrirLinha(v, 2);
        // Deleting installment 2 opens a confirmation window naming it. Choosing all is expected
        // to remove it and the other unpaid one, leaving only the paid first installment, so the
        // table keeps the previous-balance row plus one.
        clicar(v.jBcadastroExcluir);
        JFConfirmarExclusao confirmar = janela(JFConfirmarExclusao.class);
        assertTrue(confirmar.jTaviso.getText().contains("parcela 2 de 3"));
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(confirmar.jBexcluirTodos);
        List<FinanceiroModelo> restantes = buscar("Curso " + s);
        assertEquals(1, restantes.size());
        assertTrue(restantes.get(0).isIsPago());
        assertEquals(2, v.jTresultados.getRowCount());
    }

    @Test
    void mensalFixaProjetaDozeMesesCompletaNoInicioEEncerra() {
        CarteiraModelo carteira = carteira("W" + s);
        // A Despesa cost centre marked Mensal fixa turns one posting into a series.
        CentroCustoModelo aluguel = centroCusto("A" + s, "Despesa", "Mensal fixa");
        JFfinanceiro v = abrir();
        lancar(v, Calendar.getInstance(), "1200", "Aluguel " + s, aluguel, carteira, 1, true);
        List<FinanceiroModelo> serie = buscar("Aluguel " + s);
        // Thirteen entries are expected: the posted one plus twelve projections. None of the
        // projections is paid, and all share the first entry's id as idRecorrencia.
        assertEquals(13, serie.size());
        assertTrue(serie.stream().skip(1).noneMatch(FinanceiroModelo::isIsPago));
        assertTrue(serie.stream().allMatch(l -> l.getIdRecorrencia() == serie.get(0).getId()));
        // Saving the last projection again keeps the series' last month.
        v.jDpesquisaDataInicio.setCalendar(null);
        v.jDPesquisaDataFim.setCalendar(null);
        pesquisarCarteira(v, carteira);
        abrirLinha(v, 13);
        clicar(v.jBcadastroSalvar);
        assertEquals(13, buscar("Aluguel " + s).size());
        // Loads the first entry into the form for the deletion at the end.
        abrirLinha(v, 1);

        // Removing a projection and running completarProjecoes twice must bring the series back to
        // 13, and the second run must not add beyond it.
        new Repository(new FinanceiroModelo()).delete(serie.get(5).getId());
        new GeradorRecorrencia().completarProjecoes();
        new GeradorRecorrencia().completarProjecoes();
        assertEquals(13, buscar("Aluguel " + s).size());

        // Deleting the whole series from its first entry and then running completarProjecoes must
        // leave nothing, so an ended series is not projected again.
        clicar(v.jBcadastroExcluir);
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(janela(JFConfirmarExclusao.class).jBexcluirTodos);
        new GeradorRecorrencia().completarProjecoes();
        assertTrue(buscar("Aluguel " + s).isEmpty());
    }

    @Test
    void conciliaOFXComLancamentoDoMesmoDiaValorCarteiraETipo() {
        CarteiraModelo carteira = carteira("W" + s);
        CentroCustoModelo despesa = centroCusto("D" + s, "Despesa", "");
        JFfinanceiro v = abrir();
        lancar(v, dia(2020, 5, 10), "75", "Mercado " + s, despesa, carteira, 1, false);
        // A bank-statement row flagged isConcilia with a chaveOfx key, matching Mercado's day,
        // value, wallet and expense type.
        FinanceiroModelo ofx = new FinanceiroModelo();
        ofx.setDataVencimento(dia(2020, 5, 10));
        ofx.setValor(new BigDecimal("75"));
        ofx.setIsDespesa(true);
        ofx.setIsConcilia(true);
        ofx.setIdCarteira(carteira.getId());
        ofx.setChaveOfx("ofx" + s);
        new Repository(ofx).save();

        pesquisarCarteira(v, carteira);
        v.jTresultadosConciliarOFX.setRowSelectionInterval(0, 0);
        v.jTresultadosConciliarLancamentos.setRowSelectionInterval(0, 0);
        // Reconciling the two selected rows is expected to copy the description onto the statement
        // row and mark it paid and no longer pending. It should also leave a single Mercado entry,
        // so the manual entry is merged into it, and the pending table then empties.
        clicar(v.jBconciliarOFX);
        ofx = recarregar(ofx);
        assertEquals("Mercado " + s, ofx.getDescricao());
        assertTrue(ofx.isIsPago());
        assertFalse(ofx.isIsConcilia());
        assertEquals(1, buscar("Mercado " + s).size());
        assertEquals(0, v.jTresultadosConciliarOFX.getRowCount());

        // This menu item is expected to turn the reconciled expense back to unpaid.
        clicar(v.jMImarcarSomenteSaidasOFXComoNaoPagas);
        assertFalse(recarregar(ofx).isIsPago());
    }

    @Test
    void importaOFXNaCarteiraDaContaComDebitosPositivos() throws Exception {
        String conta = "77" + s;
        File arquivo = new File("target/extrato-" + s + ".ofx");
        // The statement mixes a full timestamp with a bare date and a decimal point with a decimal
        // comma, and gives the debit as a negative amount.
        Files.writeString(arquivo.toPath(), "<OFX>\n<BANKID>001\n<ACCTID>" + conta + "\n"
                + transacao("CREDIT", "20240105120000", "100.00", "1") + transacao("CREDIT", "20240106", "50,25", "2")
                + transacao("DEBIT", "20240107", "-30.10", "3") + "</OFX>\n");
        JFfinanceiro v = abrir();
        // Importing the same file twice checks that neither the wallet for the account nor any
        // transaction, identified by FITID, is created again.
        for (int i = 0; i < 2; i++) {
            escolherArquivo(arquivo);
            clicar(v.jMIimportarOFX);
        }
        JPQL jpql = new JPQL(new CarteiraModelo());
        jpql.addParametroIgual("numeroConta", conta);
        List<CarteiraModelo> carteiras = new Repository(new CarteiraModelo()).getResults(jpql.construirSelect());
        assertEquals(1, carteiras.size());
        // The debit is expected as an unpaid expense of 30.10 in the account's wallet and the
        // credits as paid income; MEMO becomes the description searched for.
        FinanceiroModelo debito = buscar("Saque " + s + "3").get(0);
        assertEquals(carteiras.get(0).getId(), debito.getIdCarteira());
        assertTrue(debito.isIsDespesa());
        assertFalse(debito.isIsPago());
        assertEquals(0, new BigDecimal("30.10").compareTo(debito.getValor()));
        FinanceiroModelo credito = buscar("Saque " + s + "2").get(0);
        assertFalse(credito.isIsDespesa());
        assertTrue(credito.isIsPago());
        assertEquals(1, buscar("Saque " + s + "1").size());
        // The wallet created by the import is expected to be selectable in the form by its account
        // number alone.
        v.jCcadastroCarteira.setSelectedItem(conta);
        assertEquals(conta, v.jCcadastroCarteira.getSelectedItem());
    }

    /**
     * Builds one STMTTRN block; FITID and MEMO both end with s and id, so they are unique per run
     * and per transaction.
     */
    private String transacao(String tipo, String data, String valor, String id) {
        return "<STMTTRN>\n<TRNTYPE>" + tipo + "\n<DTPOSTED>" + data + "\n<TRNAMT>" + valor + "\n<FITID>" + s + id
                + "\n<MEMO>Saque " + s + id + "\n</STMTTRN>\n";
    }

    @Test
    void relatoriosDoFiltroGravados() throws Exception {
        CarteiraModelo carteira = carteira("W" + s);
        CentroCustoModelo receita = centroCusto("R" + s, "Receita", "");
        CentroCustoModelo despesa = centroCusto("D" + s, "Despesa", "");
        JFfinanceiro v = abrir();
        lancar(v, dia(2020, 7, 1), "200", "Venda " + s, receita, carteira, 1, true);
        lancar(v, dia(2020, 7, 2), "50", "Gás " + s, despesa, carteira, 1, true);
        FinanceiroModelo semMemo = new FinanceiroModelo(); // as imported from an OFX transaction with no MEMO
        semMemo.setDataVencimento(dia(2020, 7, 3));
        semMemo.setValor(new BigDecimal("5"));
        semMemo.setIdCarteira(carteira.getId());
        new Repository(semMemo).save();
        pesquisarCarteira(v, carteira);
        // Each menu writes to the chosen path, and the report code is expected to add the
        // extension, so the check looks for the path plus .pdf or .xlsx with content.
        JMenuItem[] menus = {v.jMIrelatorioDetalhado, v.jMIrelatorioAgrupado, v.jMIrelatorioExcel, v.jMIrelatorioDRE};
        String[] extensoes = {".pdf", ".pdf", ".xlsx", ".xlsx"};
        for (int i = 0; i < menus.length; i++) {
            File arquivo = new File("target/relatorio-" + s + "-" + i);
            escolherArquivo(arquivo);
            clicar(menus[i]);
            assertTrue(new File(arquivo.getAbsolutePath() + extensoes[i]).length() > 0, "relatório " + i);
        }
        // In the DRE sheet, row 6, column 2 holds the result: 200 − 50 + 5 = 155, with the untyped
        // entry counted as income. Its font colour is checked against fixed RGB bytes.
        try (XSSFWorkbook dre = new XSSFWorkbook(new FileInputStream("target/relatorio-" + s + "-3.xlsx"))) {
            XSSFCellStyle lucro = dre.getSheetAt(0).getRow(6).getCell(2).getCellStyle();
            assertEquals(155.0, dre.getSheetAt(0).getRow(6).getCell(2).getNumericCellValue());
            assertArrayEquals(new byte[]{0x38, 0x57, 0x23}, lucro.getFont().getXSSFColor().getRGB());
        }
    }
}
