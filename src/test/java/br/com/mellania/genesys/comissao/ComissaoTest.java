/*
 * Drives the commission feature through its Swing windows and the shared database. It covers
 * maintaining commission rules per professional and service, generating commissions from a saved
 * treatment, closing pending commissions into payables, and undoing a closing. Before each test,
 * preparar clears the recorded dialogs, logs in a user with financial access, and saves a
 * professional and two services whose names carry a random suffix. Dialogos records the messages
 * shown and supplies the answer to the next confirmation, so responder must be called before the
 * click that asks. Tests work the window widgets directly and check results by reloading records
 * through Repository.
 */
package br.com.mellania.genesys.comissao;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.comissao.ComissaoController;
import br.com.mellania.genesys.controller.comissao.FechamentoComissaoController;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.comissao.ComissaoModelo;
import br.com.mellania.genesys.model.comissao.ComissaoMovimenta;
import br.com.mellania.genesys.model.comissao.ComissaoRegraModelo;
import br.com.mellania.genesys.model.comissao.FechamentoComissaoModelo;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.servico.ServicoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModeloItem;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFcomissao;
import br.com.mellania.genesys.view.JFfechamentoComissao;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static br.com.mellania.genesys.tratamento.TratamentoTest.campo;
import static br.com.mellania.genesys.Dialogos.clicar;
import static br.com.mellania.genesys.tratamento.TratamentoTest.dia;
import static br.com.mellania.genesys.tratamento.TratamentoTest.escolher;
import static br.com.mellania.genesys.tratamento.TratamentoTest.servico;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComissaoTest {

    /**
     * Eight characters of a random UUID, appended to each name so that searches by name match only
     * this test's records in a database that other tests also write to.
     */
    final String sufixo = UUID.randomUUID().toString().substring(0, 8);
    long idColaborador;
    ServicoModelo servicoA;
    ServicoModelo servicoB;

    @BeforeEach
    void preparar() {
        // Clears messages kept from earlier tests, so that Dialogos.mostrou only sees what this
        // test caused.
        Dialogos.limpar();
        // Financial rights without operational ones; the rule screen is expected to allow saving
        // for such a user, unlike the operational-only user logged in later.
        entrar(false, true);
        ColaboradorModelo colaborador = new ColaboradorModelo();
        colaborador.setNome("Dentista " + sufixo);
        // save returns the generated id, which the rule and commission helpers copy into their
        // records.
        idColaborador = new Repository(colaborador).save();
        servicoA = servico("Canal " + sufixo, "100");
        servicoB = servico("Clareamento " + sufixo, "50");
    }

    /**
     * Creates a user with a random login and password "s", then checks the credentials through
     * Login; the tests rely on this login setting the current user, since the rule screen's
     * enabled buttons change with the flags passed here.
     */
    void entrar(boolean operacional, boolean financeiro) {
        UsuarioModelo usuario = new UsuarioModelo();
        usuario.setLogin("u" + UUID.randomUUID());
        usuario.setSenha("s");
        usuario.setOperacional(operacional);
        usuario.setFinanceiro(financeiro);
        new Repository(usuario).save();
        assertTrue(new Login().loginExiste(usuario.getLogin(), "s"));
    }

    /**
     * Builds the rule screen through its controller and takes the window from the controller's
     * field named view.
     */
    JFcomissao regras() throws Exception {
        ComissaoController controller = new ComissaoController();
        controller.construir();
        return campo(controller, "view");
    }

    /**
     * Opens the registration area and fills the form; a null professional or service leaves that
     * combo untouched, so the validator cases can omit them.
     */
    static void preencher(JFcomissao view, String colaborador, String servico, int tipo, String valor) throws Exception {
        clicar(view.jBatalhoCadastro);
        if (colaborador != null) {
            escolher(view.jCcadastroColaborador, colaborador);
        }
        if (servico != null) {
            // Service entries are matched by the name followed by " - ", the text the combo items
            // are expected to start with.
            escolher(view.jCcadastroServico, servico + " - ");
        }
        // Per the assertions below, index 0 saves a percentage rule, shown as "10.00%", and index
        // 1 saves a fixed one, stored as FIXO.
        view.jCcadastroTipo.setSelectedIndex(tipo);
        view.jTcadastroValor.setText(valor);
    }

    /**
     * Saves an active rule for the test professional straight through Repository, skipping the
     * screen and its validator.
     */
    ComissaoRegraModelo regra(long idServico, String tipo, String valor) {
        ComissaoRegraModelo regra = new ComissaoRegraModelo();
        regra.setIdColaborador(idColaborador);
        regra.setIdServico(idServico);
        regra.setTipo(tipo);
        regra.setValor(new BigDecimal(valor));
        regra.setAtivo(true);
        new Repository(regra).save();
        return regra;
    }

    /**
     * Saves a pending FIXO commission for servicoA without creating the treatment whose id it
     * carries; the closing tests only need its value, date and status.
     */
    ComissaoModelo comissao(String valor) {
        ComissaoModelo comissao = new ComissaoModelo();
        comissao.setIdColaborador(idColaborador);
        comissao.setIdServico(servicoA.getId());
        comissao.setIdTratamento(77);
        comissao.setData(dia(9));
        comissao.setTipo("FIXO");
        comissao.setValorComissao(new BigDecimal(valor));
        comissao.setStatus("PENDENTE");
        new Repository(comissao).save();
        return comissao;
    }

    @Test
    void regrasSalvarEditarDesativarEPesquisar() throws Exception {
        JFcomissao view = regras();
        preencher(view, "Dentista " + sufixo, servicoA.getNome(), 0, "10");
        clicar(view.jBcadastroSalvar);
        assertTrue(Dialogos.mostrou("Regra salva com sucesso!"));
        // The value uses a decimal comma, as typed in the form; the saved rule is expected to hold
        // 25.50.
        preencher(view, "Dentista " + sufixo, servicoB.getNome(), 1, "25,50");
        clicar(view.jBcadastroSalvar);
        // After a save the window keeps the new rule's id, so unchecking Ativo and saving again
        // edits that rule instead of adding a third.
        long id = view.getId();
        view.jCcadastroAtivo.setSelected(false);
        clicar(view.jBcadastroSalvar);
        ComissaoRegraModelo salva = (ComissaoRegraModelo) new Repository(new ComissaoRegraModelo()).findById(id);
        assertEquals("FIXO", salva.getTipo());
        // compareTo rather than equals, because BigDecimal equals also compares scale, and 25.5
        // would not equal 25.50.
        assertEquals(0, new BigDecimal("25.50").compareTo(salva.getValor()));
        assertFalse(salva.isAtivo());

        // Filtering by the professional and by inactive rules must list only the rule just
        // deactivated, with its id in column 0 and "Não" in column 5.
        escolher(view.jCpesquisaColaborador, "Dentista " + sufixo);
        view.jCpesquisaAtivo.setSelectedItem("Não");
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals(id, view.jTresultados.getValueAt(0, 0));
        assertEquals("Não", view.jTresultados.getValueAt(0, 5));
        view.jCpesquisaAtivo.setSelectedItem("Todos");
        escolher(view.jCpesquisaServico, servicoA.getNome() + " - ");
        clicar(view.jBpesquisa);
        assertEquals(1, view.jTresultados.getRowCount());
        assertEquals("10.00%", view.jTresultados.getValueAt(0, 4));
        view.dispose();
    }

    @Test
    void validadorDeRegrasESalvarSoParaAdminOuFinanceiro() throws Exception {
        // This existing rule for servicoA makes the last case a duplicate.
        regra(servicoA.getId(), "PERCENTUAL", "5");
        JFcomissao view = regras();
        // Each row gives professional, service, typed value and expected message; every case uses
        // type index 0, a percentage, so 150 is expected to be rejected as a commission value.
        String[][] casos = {
            {null, null, "10", "Informe o profissional."},
            {"Dentista " + sufixo, null, "10", "Informe o serviço."},
            {"Dentista " + sufixo, servicoB.getNome(), "dez", "Informe um percentual ou valor válido."},
            {"Dentista " + sufixo, servicoB.getNome(), "150", "O valor da comissão é inválido."},
            {"Dentista " + sufixo, servicoA.getNome(), "10", "Este profissional já possui uma regra para o serviço informado."}};
        for (String[] caso : casos) {
            preencher(view, caso[0], caso[1], 0, caso[2]);
            clicar(view.jBcadastroSalvar);
            assertTrue(Dialogos.mostrou(caso[3]), caso[3]);
            // An id still at 0 shows that the rejected form saved nothing.
            assertEquals(0, view.getId());
        }
        view.dispose();

        // An operational-only user must find both the new and the save buttons disabled.
        entrar(true, false);
        view = regras();
        assertFalse(view.jBcadastroSalvar.isEnabled());
        assertFalse(view.jBatalhoCadastro.isEnabled());
        view.dispose();
    }

    @Test
    void comissoesPercentualEFixaDoTratamentoAprovado() {
        // Service A costs 100 and B costs 50; a third service of 50 has no rule, so it must
        // produce no commission.
        regra(servicoA.getId(), "PERCENTUAL", "10");
        regra(servicoB.getId(), "FIXO", "7");
        ServicoModelo semRegra = servico("Raio X " + sufixo, "50");
        TratamentoModelo tratamento = new TratamentoModelo();
        tratamento.setData(dia(10));
        tratamento.setIdCliente(5);
        tratamento.setIdColaborador(idColaborador);
        // The discount of 40 on a total of 200 is 20 percent. The test expects each base to be
        // reduced in that proportion, A to 80 and B to 40, giving a 10 percent commission of 8.00
        // on A and the fixed 7.00 on B.
        tratamento.setDesconto(new BigDecimal("40"));
        for (ServicoModelo servico : List.of(servicoA, servicoB, semRegra)) {
            TratamentoModeloItem item = new TratamentoModeloItem();
            item.setIdServico(servico.getId());
            item.setValor(servico.getValor());
            tratamento.getTratamentoModeloItemList().add(item);
        }
        new Repository(tratamento).save();

        new ComissaoMovimenta(tratamento).adicionar();
        JPQL jpql = new JPQL(new ComissaoModelo());
        jpql.addParametroIgual("idTratamento", tratamento.getId());
        // Ordering by commission value descending puts the 8.00 commission first and the 7.00 one
        // second.
        jpql.addOrderBy("valorComissao", "DESC");
        List<ComissaoModelo> comissoes = new Repository(new ComissaoModelo()).getResults(jpql.construirSelect());
        assertEquals(2, comissoes.size());
        ComissaoModelo percentual = comissoes.get(0);
        assertEquals(servicoA.getId(), percentual.getIdServico());
        assertEquals(0, new BigDecimal("80.00").compareTo(percentual.getValorBase()));
        assertEquals(0, new BigDecimal("8.00").compareTo(percentual.getValorComissao()));
        assertEquals("PENDENTE", percentual.getStatus());
        ComissaoModelo fixa = comissoes.get(1);
        assertEquals(0, new BigDecimal("40.00").compareTo(fixa.getValorBase()));
        assertEquals(0, new BigDecimal("7.00").compareTo(fixa.getValorComissao()));
        // The client id is expected to be copied from the treatment onto each commission.
        assertEquals(5, fixa.getIdCliente());
    }

    /**
     * Opens the closing screen already filtered to the test professional and searched, so its
     * table lists that professional's commissions.
     */
    JFfechamentoComissao fechamento() throws Exception {
        FechamentoComissaoController controller = new FechamentoComissaoController();
        controller.construir();
        JFfechamentoComissao view = campo(controller, "view");
        escolher(view.jCpesquisaColaborador, "Dentista " + sufixo);
        clicar(view.jBpesquisa);
        return view;
    }

    @Test
    void fecharDuasPendentesGeraDespesasEExcluirUma() throws Exception {
        ComissaoModelo primeira = comissao("8");
        ComissaoModelo segunda = comissao("7");
        JFfechamentoComissao view = fechamento();
        assertEquals(2, view.jTresultados.getRowCount());
        // The total label sums the listed commissions, 8 plus 7, in decimal-comma format.
        assertEquals("15,00", view.jLtotal.getText());
        // Column 8 holds the selection checkbox; marking rows through the model is what enables
        // the generate button.
        view.jTresultados.getModel().setValueAt(true, 0, 8);
        view.jTresultados.getModel().setValueAt(true, 1, 8);
        assertTrue(view.jBgerar.isEnabled());
        // The answer is queued before the click because generating asks for confirmation.
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBgerar);
        assertTrue(Dialogos.mostrou("Conta a pagar gerada com sucesso!"));

        // Each commission is expected to become FECHADA and lead, through its closing record, to
        // an unpaid expense of its own value. That expense is due on the commission's day, and its
        // description names the closing id.
        for (ComissaoModelo comissao : List.of(primeira, segunda)) {
            ComissaoModelo fechada = (ComissaoModelo) new Repository(new ComissaoModelo()).findById(comissao.getId());
            assertEquals("FECHADA", fechada.getStatus());
            FechamentoComissaoModelo registro = (FechamentoComissaoModelo) new Repository(new FechamentoComissaoModelo()).findById(fechada.getIdFechamento());
            FinanceiroModelo despesa = (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(registro.getIdFinanceiro());
            assertEquals("Comissão profissional - fechamento " + registro.getId(), despesa.getDescricao());
            assertTrue(despesa.isIsDespesa());
            assertFalse(despesa.isIsPago());
            assertEquals(0, comissao.getValorComissao().compareTo(despesa.getValor()));
            assertEquals(idColaborador, despesa.getIdColaborador());
            assertEquals(comissao.getData().get(java.util.Calendar.DAY_OF_YEAR), despesa.getDataVencimento().get(java.util.Calendar.DAY_OF_YEAR));
        }

        // The payable id is read before deleting, because the deletion removes the commission and
        // closing that link to it.
        long idFinanceiro = ((FechamentoComissaoModelo) new Repository(new FechamentoComissaoModelo())
                .findById(((ComissaoModelo) new Repository(new ComissaoModelo()).findById(primeira.getId())).getIdFechamento())).getIdFinanceiro();
        // Row order in the table is not fixed, so the row whose column 0 holds the first
        // commission's id is chosen.
        int linha = primeira.getId() == (long) view.jTresultados.getValueAt(0, 0) ? 0 : 1;
        view.jTresultados.setRowSelectionInterval(linha, linha);
        Dialogos.responder(JOptionPane.YES_OPTION);
        // Deleting a closed commission is expected to remove both it and its payable, leaving one
        // row.
        clicar(view.jBexcluir);
        assertTrue(Dialogos.mostrou("Comissão excluída com sucesso!"));
        assertNull(new Repository(new ComissaoModelo()).findById(primeira.getId()));
        assertNull(new Repository(new FinanceiroModelo()).findById(idFinanceiro));
        assertEquals(1, view.jTresultados.getRowCount());
        view.dispose();
    }

    @Test
    void desfazerFechamentoVoltaAPendenteEFalhaTemSuaMensagem() throws Exception {
        ComissaoModelo comissao = comissao("8");
        JFfechamentoComissao view = fechamento();
        view.jTresultados.getModel().setValueAt(true, 0, 8);
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBgerar);
        ComissaoModelo fechada = (ComissaoModelo) new Repository(new ComissaoModelo()).findById(comissao.getId());
        long idFechamento = fechada.getIdFechamento();
        long idFinanceiro = ((FechamentoComissaoModelo) new Repository(new FechamentoComissaoModelo()).findById(idFechamento)).getIdFinanceiro();

        // Cancelling by payable id is expected to reopen the commission, clear its closing id to 0
        // and delete the closing record.
        ComissaoMovimenta.cancelarPorFinanceiro(idFinanceiro);
        ComissaoModelo pendente = (ComissaoModelo) new Repository(new ComissaoModelo()).findById(comissao.getId());
        assertEquals("PENDENTE", pendente.getStatus());
        assertEquals(0, pendente.getIdFechamento());
        assertNull(new Repository(new FechamentoComissaoModelo()).findById(idFechamento));

        // Searching again brings the reopened commission back into the table before it is marked.
        clicar(view.jBpesquisa);
        view.jTresultados.getModel().setValueAt(true, 0, 8);
        // The status is changed behind the screen's back, so when generating runs, the marked
        // commission is no longer pending and nothing can be closed.
        pendente.setStatus("PAGA");
        new Repository(pendente).save();
        Dialogos.responder(JOptionPane.YES_OPTION);
        clicar(view.jBgerar);
        assertTrue(Dialogos.mostrou("Nenhuma comissão foi fechada"));
        view.dispose();
    }
}
