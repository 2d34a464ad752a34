/*
 * Connects the finance screen's buttons, menus and tables to FinanceiroMetodos and the financial
 * model classes. Save reads the stored entry before writing the form over it. It then generates
 * installments for a new entry, or offers to copy edits across the entry's series, and may
 * generate recurrence projections. Delete loads the entry and opens a confirmation dialog whose
 * callback runs excluir with the chosen action. Import, reconciliation and each bulk mark action
 * refresh the search and the notifications afterwards.
 */
package br.com.mellania.genesys.controller.financeiro;

import br.com.mellania.genesys.controller.financeiro.exclusao.ConfirmarExclusaoController;
import br.com.mellania.genesys.model.comissao.ComissaoMovimenta;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroConcilia;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroFuncoesSQL;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.financeiro.parcelamento.GeradorParcelamento;
import br.com.mellania.genesys.model.financeiro.recorrencia.GeradorRecorrencia;
import br.com.mellania.genesys.model.ofx.ImportaOFX;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Objects;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class FinanceiroEventos {

    private final JFfinanceiro view;
    /**
     * Null until setFinanceiroMetodos runs, which must happen before addEventos, since every
     * listener calls it.
     */
    private FinanceiroMetodos financeiroMetodos;
    /**
     * The two generators are shared by save, series replication and delete.
     */
    private final GeradorParcelamento geradorParcelamento = new GeradorParcelamento();
    private final GeradorRecorrencia geradorRecorrencia = new GeradorRecorrencia();

    public FinanceiroEventos(JFfinanceiro view) {
        this.view = view;
    }

    public void setFinanceiroMetodos(FinanceiroMetodos financeiroMetodos) {
        this.financeiroMetodos = financeiroMetodos;
    }

    public void addEventos() {
        view.jBcadastroSalvar.addActionListener(e -> salvar());

        view.jBcadastroExcluir.addActionListener(e -> {
            // The entry is loaded when the button is pressed; the callback keeps this object, not
            // the form's id.
            FinanceiroModelo lancamento = (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(view.getId());
            // Every choice, including cancel, comes back through the callback as an action code.
            new ConfirmarExclusaoController(acao -> excluir(lancamento, acao)).construir(lancamento);
        });

        view.jBatalhoCadastro.addActionListener(e -> {
            // Here tab 1 is the form and tab 2 the search.
            view.jTabaPrincipal.setSelectedIndex(1);
            financeiroMetodos.resetarView();
            financeiroMetodos.habilitarCampos();
            // The installment count goes back to 1; salvar reads it only when the entry is new.
            view.jScadastroParcelas.setValue(1);
            view.jTcadastroValor.requestFocus();
        });

        view.jBatalhoPesquisa.addActionListener(e -> {
            view.jTabaPrincipal.setSelectedIndex(2);
            financeiroMetodos.pesquisar();
        });
        view.jBpesquisa.addActionListener(e -> financeiroMetodos.pesquisar());
        view.jBpaginador.addActionListener(e -> financeiroMetodos.pesquisar());
        view.jBpesquisaReseta.addActionListener(e -> financeiroMetodos.resetarViewPesquisa());

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The SALDO ANTERIOR row has no id, so it opens nothing.
                if (e.getClickCount() == 2 && view.jTresultados.getSelectedRow() != -1) {
                    Object id = view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0);
                    if (id != null) {
                        financeiroMetodos.abrirCadastro((long) id);
                    }
                }
            }
        });

        view.jMfinanceiroPagar.addActionListener(e -> financeiroMetodos.construirContasPagar());
        view.jMfinanceiroReceber.addActionListener(e -> financeiroMetodos.construirContasReceber());

        // One reconciliation object serves both tables and the button; every selection change in
        // either table rechecks which controls are enabled.
        FinanceiroConcilia financeiroConcilia = new FinanceiroConcilia(view);
        view.jTresultadosConciliarOFX.getSelectionModel().addListSelectionListener(e -> financeiroConcilia.habilitaCampos());
        view.jTresultadosConciliarLancamentos.getSelectionModel().addListSelectionListener(e -> financeiroConcilia.habilitaCampos());
        view.jBconciliarOFX.addActionListener(e -> {
            financeiroConcilia.conciliar();
            financeiroMetodos.pesquisar();
            financeiroMetodos.carregaNotificacoes();
        });

        view.jMIimportarOFX.addActionListener(e -> {
            // The import may have created the wallet of the file's account.
            if (new ImportaOFX().importar()) {
                financeiroMetodos.preencherComboBoxCarteiras();
                financeiroMetodos.pesquisar();
                financeiroMetodos.carregaNotificacoes();
            }
        });

        // One SQL helper serves all eight mark menu items, each bound through a method reference
        // used as a Runnable.
        FinanceiroFuncoesSQL financeiroFuncoesSQL = new FinanceiroFuncoesSQL();
        marcar(view.jMImarcarTodosComoPagos, financeiroFuncoesSQL::marcarTodosComoPagos);
        marcar(view.jMImarcarSomenteOFXComoPagos, financeiroFuncoesSQL::marcarSomenteOFXComoPagos);
        marcar(view.jMImarcarSomenteOFXComoNaoPagos, financeiroFuncoesSQL::marcarSomenteOFXComoNaoPagos);
        marcar(view.jMImarcarSomenteEntradasOFXComoPagas, financeiroFuncoesSQL::marcarSomenteEntradasOFXComoPagas);
        marcar(view.jMImarcarSomenteSaidasOFXComoPagas, financeiroFuncoesSQL::marcarSomenteSaidasOFXComoPagas);
        marcar(view.jMImarcarSomenteEntradasOFXComoNaoPagas, financeiroFuncoesSQL::marcarSomenteEntradasOFXComoNaoPagas);
        marcar(view.jMImarcarSomenteSaidasOFXComoNaoPagas, financeiroFuncoesSQL::marcarSomenteSaidasOFXComoNaoPagas);
        marcar(view.jMImarcarTodosComoConciliados, financeiroFuncoesSQL::marcarTodosComoConciliados);

        view.jMIrelatorioDetalhado.addActionListener(e -> financeiroMetodos.gerarRelatorioDetalhadoPdf());
        view.jMIrelatorioAgrupado.addActionListener(e -> financeiroMetodos.gerarRelatorioAgrupadoPdf());
        view.jMIrelatorioExcel.addActionListener(e -> financeiroMetodos.gerarRelatorioExcel());
        view.jMIrelatorioDRE.addActionListener(e -> financeiroMetodos.gerarRelatorioDREExcel());

        // Wallets added since (in the wallet screen) show as soon as a wallet combo is opened.
        PopupMenuListener recarregarCarteiras = new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // The combos are refilled each time either wallet list opens; closing or
                // cancelling the list does nothing.
                financeiroMetodos.preencherComboBoxCarteiras();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        };
        view.jCcadastroCarteira.addPopupMenuListener(recarregarCarteiras);
        view.jCpesquisaCarteira.addPopupMenuListener(recarregarCarteiras);
    }

    /**
     * The bulk update runs first, then the search and notifications are refreshed so the table and
     * counters show its effect.
     */
    private void marcar(JMenuItem jMenuItem, Runnable funcao) {
        jMenuItem.addActionListener(e -> {
            funcao.run();
            financeiroMetodos.pesquisar();
            financeiroMetodos.carregaNotificacoes();
        });
    }

    private void salvar() {
        FinanceiroValidador financeiroValidador = new FinanceiroValidador(view);
        // An invalid form stops before any read or write.
        if (!financeiroValidador.isValido()) {
            JOptionPane.showMessageDialog(null, financeiroValidador.getMensagensErro());
            return;
        }
        // The entry as stored before this save; id 0 for a new one.
        FinanceiroModelo anterior = (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(view.getId());
        FinanceiroModelo financeiroModelo = financeiroMetodos.salvar();
        // An id still 0 after the save means nothing was stored, and no series work follows.
        if (financeiroModelo.getId() == 0L) {
            JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
            return;
        }
        if (anterior.getId() == 0L) {
            // Only a new entry is split into installments, using the spinner count; an edit never
            // regenerates the plan.
            geradorParcelamento.gerarParcelamento(financeiroModelo, (int) view.jScadastroParcelas.getValue());
        } else {
            // An existing entry may instead pass its changes on to the rest of its series.
            replicarNaSerie(anterior, financeiroModelo);
            // A commission closing paid through this entry follows its paid flag.
            if (anterior.isIsPago() != financeiroModelo.isIsPago()) {
                ComissaoMovimenta.atualizarPagamento(financeiroModelo.getId(), financeiroModelo.isIsPago());
            }
        }
        // A new entry, or one moved to another cost centre, may start a series; other edits keep it.
        if (anterior.getId() == 0L || anterior.getIdCentroCusto() != financeiroModelo.getIdCentroCusto()) {
            // Example: a new entry gets both installments and a projection; an edit that changes
            // only the value keeps the same centre and gets no projection.
            geradorRecorrencia.gerarProjecao(financeiroModelo);
        }
        // The form is refilled from the saved model so the view carries the stored id before
        // controls are enabled.
        financeiroMetodos.popularFormulario(financeiroModelo);
        financeiroMetodos.habilitarCampos();
        // The spinner goes back to 1 so a later new entry does not reuse this count.
        view.jScadastroParcelas.setValue(1);
        financeiroMetodos.pesquisar();
        financeiroMetodos.carregaNotificacoes();
        JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
    }

    /**
     * When the value or description changed, offers to copy them to the other unpaid entries of
     * the installment plan or of the recurring series.
     */
    private void replicarNaSerie(FinanceiroModelo anterior, FinanceiroModelo editado) {
        // compareTo ignores scale, so 10.0 and 10.00 count as unchanged; Objects.equals also
        // accepts null descriptions.
        if (anterior.getValor().compareTo(editado.getValor()) == 0 && Objects.equals(anterior.getDescricao(), editado.getDescricao())) {
            return;
        }
        // The installment plan is checked first; any other entry goes to the recurrence check,
        // which asks only when unpaid projections exist.
        if (geradorParcelamento.isParcelamento(editado)) {
            // The question is asked only when the plan has other unpaid installments besides this
            // entry.
            if (geradorParcelamento.existemParcelasNaoPagasDoPlano(editado.getIdParcelamento(), editado.getId())
                    && confirmar("Aplicar o valor e a descrição às demais parcelas não pagas?")) {
                geradorParcelamento.replicarAlteracaoNaSerie(editado.getIdParcelamento(), editado.getId(), editado.getValor(), editado.getDescricao());
            }
        } else if (geradorRecorrencia.existemProjecoesNaoPagasDaSerie(editado.getIdRecorrencia(), editado.getId())
                && confirmar("Aplicar o valor e a descrição aos demais lançamentos não pagos da conta recorrente?")) {
            geradorRecorrencia.replicarAlteracaoNaSerie(editado.getIdRecorrencia(), editado.getId(), editado.getValor(), editado.getDescricao());
        }
    }

    private boolean confirmar(String pergunta) {
        // Closing the dialog counts as no.
        return JOptionPane.showConfirmDialog(null, pergunta, "Financeiro", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     * Runs the choice made in the delete confirmation. "Also the others" removes the unpaid rest of
     * the installment plan, or closes the recurring series (removing its unpaid projections) before
     * this entry goes, while those projections still count.
     */
    private void excluir(FinanceiroModelo lancamento, int acao) {
        // Cancel returns before anything is touched.
        if (acao == ConfirmarExclusaoController.ACAO_CANCELAR) {
            return;
        }
        // The "also the others" action cleans up the installment plan when the entry belongs to
        // one, and the recurring series otherwise; a plain delete touches neither.
        if (acao == ConfirmarExclusaoController.ACAO_EXCLUIR_TAMBEM && geradorParcelamento.isParcelamento(lancamento)) {
            geradorParcelamento.removerParcelasRestantes(lancamento.getIdParcelamento());
        } else if (acao == ConfirmarExclusaoController.ACAO_EXCLUIR_TAMBEM) {
            geradorRecorrencia.encerrarRecorrencia(lancamento);
        }
        // The commissions of a closing paid through this entry go back to pending.
        ComissaoMovimenta.cancelarPorFinanceiro(lancamento.getId());
        // By the entry's own id: the form may show another entry by now. It is already gone when
        // it was unpaid and removed above.
        new Repository(new FinanceiroModelo()).delete(lancamento.getId());
        // The form is cleared after the delete so it no longer points at the removed entry.
        financeiroMetodos.resetarView();
        financeiroMetodos.habilitarCampos();
        financeiroMetodos.pesquisar();
        financeiroMetodos.carregaNotificacoes();
        JOptionPane.showMessageDialog(null, "Registro excluido!");
    }
}
