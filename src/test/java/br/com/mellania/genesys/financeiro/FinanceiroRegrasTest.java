/*
 * Checks the financial window's date filters and totals, the entry validator, and wallet
 * maintenance reached from the main menu. Shared helpers and the suffix s come from
 * FinanceiroTeste, and every name carries s so that searches see only this test's rows.
 */
package br.com.mellania.genesys.financeiro;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.principal.PrincipalEventos;
import br.com.mellania.genesys.controller.principal.PrincipalMetodos;
import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.view.JFcarteira;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.genesys.view.JFprincipal;

import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class FinanceiroRegrasTest extends FinanceiroTeste {

    /** Listing and totals follow the same date rule: the rows counted are the rows listed. */
    @Test
    void regrasDeDataDaPesquisaEDosTotais() {
        CarteiraModelo carteira = carteira("W" + s);
        CentroCustoModelo receita = centroCusto("R" + s, "Receita", "");
        CentroCustoModelo despesa = centroCusto("D" + s, "Despesa", "");
        CarteiraModelo outra = carteira("V" + s);
        JFfinanceiro v = abrir();
        // X goes to the other wallet on an earlier day; if it leaked into the filtered search, the
        // previous balance checked below would read 107,00 instead of 100,00.
        lancar(v, dia(2019, 1, 5), "7", "X " + s, receita, outra, 1, true);
        lancar(v, dia(2019, 1, 10), "100", "A " + s, receita, carteira, 1, true);
        lancar(v, dia(2019, 1, 20), "30", "B " + s, despesa, carteira, 1, true);
        lancar(v, dia(2019, 1, 30), "50", "C " + s, receita, carteira, 1, true);
        v.jCpesquisaCarteira.setSelectedItem(carteira.getNomeCompleto());

        // With only a start date, only A is expected: one row and a balance of 100,00. From 10 to
        // 20, A and B give 100 − 30 = 70,00. An end date of 20 alone gives the same, since this
        // wallet has nothing earlier.
        assertPesquisa(v, dia(2019, 1, 10), null, false, 1, "100,00");
        assertPesquisa(v, dia(2019, 1, 10), dia(2019, 1, 20), false, 2, "70,00");
        assertPesquisa(v, null, dia(2019, 1, 20), false, 2, "70,00");
        assertPesquisa(v, dia(2019, 1, 20), dia(2019, 1, 30), true, 2, "70,00");
        // The previous balance counts the chosen wallet only.
        assertEquals("100,00", v.jTresultados.getValueAt(0, 2));
        // Without dates, the wallet's three entries are listed and X is left out: 100 − 30 + 50 =
        // 120,00.
        assertPesquisa(v, null, null, false, 3, "120,00");

        // In descending order, row 1, the first entry after the top row, is expected to be C, the
        // latest.
        v.jCpesquisaDecrescente.setSelected(true);
        clicar(v.jBpesquisa);
        assertEquals("C " + s, v.jTresultados.getValueAt(1, 4));
        // Resetting the filters is expected to return the wallet combo to its first item.
        clicar(v.jBpesquisaReseta);
        assertEquals(0, v.jCpesquisaCarteira.getSelectedIndex());
    }

    private void assertPesquisa(JFfinanceiro v, Calendar inicio, Calendar fim, boolean anterior, int linhas, String saldo) {
        v.jDpesquisaDataInicio.setCalendar(inicio);
        v.jDPesquisaDataFim.setCalendar(fim);
        v.jCpesquisaDataAnterior.setSelected(anterior);
        clicar(v.jBpesquisa);
        // One row more than the entries, for the previous-balance row the table shows at the top.
        assertEquals(linhas + 1, v.jTresultados.getRowCount());
        assertEquals(saldo, v.jLsaldo.getText());
    }

    /**
     * Each save fills one more field, so each save triggers the next check in turn: the value,
     * then the wallet, then the due date, with nothing saved.
     */
    @Test
    void validadorDoLancamento() {
        carteira("W" + s);
        JFfinanceiro v = abrir();
        clicar(v.jBatalhoCadastro);
        v.jTcadastroValor.setText("dez");
        clicar(v.jBcadastroSalvar);
        v.jTcadastroValor.setText("10");
        clicar(v.jBcadastroSalvar);
        // Index 1 picks the item after the first, here the wallet created at the start.
        v.jCcadastroCarteira.setSelectedIndex(1);
        clicar(v.jBcadastroSalvar);
        assertEquals(List.of("Valor inválido.", "Informe a carteira.", "Data de vencimento inválida."), Dialogos.mensagens());
        assertEquals(0, v.getId());
    }

    /**
     * Wires the main window's menu events as the application does, then opens the financial and
     * wallet windows from its menu items.
     */
    @Test
    void carteirasCriadasRenomeadasExcluidasPesquisadasEValidadas() {
        JFprincipal principal = new JFprincipal();
        PrincipalEventos principalEventos = new PrincipalEventos(principal);
        principalEventos.setPrincipalMetodos(new PrincipalMetodos(principal));
        principalEventos.addEventos();
        clicar(principal.jMIfinanceiro);
        JFfinanceiro financeiro = janela(JFfinanceiro.class);
        clicar(principal.jMIcarteiras);
        JFcarteira c = janela(JFcarteira.class);
        salvarCarteira(c, "Caixa " + s, "1" + s);
        salvarCarteira(c, "Banco " + s, "2" + s);
        // The form still holds Banco after saving it, so this renames Banco to Poupança. The
        // deletion that follows removes that same wallet, leaving only Caixa in the search.
        c.jTcadastroNome.setText("Poupança " + s);
        clicar(c.jBcadastroSalvar);
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(c.jBcadastroExcluir);
        assertTrue(Dialogos.mostrou("Registro excluido!"));

        c.jTpesquisaNome.setText(s);
        clicar(c.jBpesquisa);
        assertEquals(1, c.jTresultados.getRowCount());
        assertEquals("Caixa " + s, c.jTresultados.getValueAt(0, 1));

        // Clearing first leaves only the three validation messages: a repeated name, an empty name
        // and an empty account field, in that order.
        Dialogos.limpar();
        salvarCarteira(c, "Caixa " + s, "3" + s);
        salvarCarteira(c, "", "3" + s);
        salvarCarteira(c, "Cofre " + s, "");
        assertEquals(List.of("Nome já em uso.", "Informe um nome para a carteira.",
                "Informe uma descrição para a carteira."), Dialogos.mensagens());

        // Firing the popup event lets the combo reload its items, after which the new wallet is
        // expected as its name, " - " and account number.
        financeiro.jCcadastroCarteira.firePopupMenuWillBecomeVisible();
        financeiro.jCcadastroCarteira.setSelectedItem("Caixa " + s + " - 1" + s);
        assertEquals("Caixa " + s + " - 1" + s, financeiro.jCcadastroCarteira.getSelectedItem());
    }

    /**
     * Starts a new wallet, fills name and account number, and saves; an empty string leaves that
     * field blank for the validator cases.
     */
    private void salvarCarteira(JFcarteira c, String nome, String numeroConta) {
        clicar(c.jBatalhoCadastro);
        c.jTcadastroNome.setText(nome);
        c.jTcadastroNumeroConta.setText(numeroConta);
        clicar(c.jBcadastroSalvar);
    }
}
