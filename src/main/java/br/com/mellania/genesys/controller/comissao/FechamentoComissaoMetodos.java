/*
 * Holds the logic behind the commission-closing window: filtered search, button enablement by the
 * logged user's role, deletion of the selected row, and closing checked pending commissions into
 * payable financial entries. The results table is the shared state: column 0 holds the commission
 * id, column 7 its status and column 8 the checkbox. The selection code reads those columns and
 * then reloads each commission through Repository. gerarContaPagar closes commissions one at a
 * time through gerarFechamento, which saves a closing record and a payable, links them, and marks
 * the commission FECHADA. On a RuntimeException the work already done is undone through
 * desfazerFechamento.
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.comissao.ComissaoModelo;
import br.com.mellania.genesys.model.comissao.ComissaoMovimenta;
import br.com.mellania.genesys.model.comissao.FechamentoComissaoModelo;
import br.com.mellania.genesys.model.comissao.FechamentoComissaoPesquisa;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFfechamentoComissao;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.table.TableModel;

public class FechamentoComissaoMetodos {
    private final JFfechamentoComissao view;
    /**
     * pesquisar reads the selected collaborator id from this object, so setColaboradores must be
     * called before the first search.
     */
    private ComboBoxColaboradores colaboradores;

    public FechamentoComissaoMetodos(JFfechamentoComissao view) {
        this.view = view;
    }

    public void setColaboradores(ComboBoxColaboradores valor) {
        colaboradores = valor;
    }

    public void habilitarCampos() {
        UsuarioModelo usuarioModelo = Login.getLoginModeloLogado();
        // A missing logged user counts as not permitted, which disables all three buttons.
        boolean permitido = usuarioModelo != null
                && (usuarioModelo.isAdmin() || usuarioModelo.isFinanceiro());
        view.jBgerar.setEnabled(permitido && possuiSelecionadas());
        view.jBexcluir.setEnabled(permitido && possuiSelecionada());
        view.jBpesquisa.setEnabled(permitido);
    }

    /**
     * True as soon as one row, read through the JTable, has PENDENTE in column 7 and a ticked
     * checkbox in column 8.
     */
    private boolean possuiSelecionadas() {
        for (int i = 0; i < view.jTresultados.getRowCount(); i++) {
            if ("PENDENTE".equals(view.jTresultados.getValueAt(i, 7))
                    && Boolean.TRUE.equals(view.jTresultados.getValueAt(i, 8))) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method and atualizarEstadoExcluir both delegate to habilitarCampos, which recomputes
     * all three buttons together.
     */
    public void atualizarEstadoGerar() {
        habilitarCampos();
    }

    public void atualizarEstadoExcluir() {
        habilitarCampos();
    }

    private boolean possuiSelecionada() {
        return view.jTresultados.getSelectedRow() >= 0;
    }

    public void pesquisar() {
        // A new search object is built on each call; it fills the table, the page combo and the
        // total label using the current filter values.
        FechamentoComissaoPesquisa pesquisa = new FechamentoComissaoPesquisa(view.jTresultados, view.jCpaginador, view.jLtotal);
        pesquisa.setInicio(view.jDpesquisaInicio.getCalendar());
        pesquisa.setFim(view.jDpesquisaFim.getCalendar());
        pesquisa.setIdColaborador(colaboradores.getIdSelecionado());
        pesquisa.setStatus(String.valueOf(view.jCpesquisaStatus.getSelectedItem()));
        pesquisa.pesquisar();
    }

    /**
     * Looks up the cost center by its fixed code and returns its id, or 0 when nothing matches; it
     * runs once for each commission closed.
     */
    private long centroCusto() {
        JPQL jpql = new JPQL(new CentroCustoModelo());
        jpql.addParametroIgual("codigo", "1.2.18");

        List<CentroCustoModelo> lista = new Repository(new CentroCustoModelo())
                .getResults(jpql.construirSelect());

        if (lista.isEmpty()) {
            return 0;
        }

        return lista.get(0).getId();
    }

    /**
     * Reads the table model and reloads each ticked row's commission, keeping only those whose
     * stored status is still PENDENTE. Rows whose column 0 is not a Number, or whose record no
     * longer exists, are skipped silently. For example, three ticked rows, one of them already
     * FECHADA in the database, give a list of two.
     */
    private List<ComissaoModelo> selecionadas() {
        List<ComissaoModelo> lista = new ArrayList<>();
        TableModel modelo = view.jTresultados.getModel();

        for (int i = 0; i < modelo.getRowCount(); i++) {

            if (Boolean.TRUE.equals(modelo.getValueAt(i, 8))) {

                Object valor = modelo.getValueAt(i, 0);

                if (valor instanceof Number) {
                    ComissaoModelo comissao = (ComissaoModelo) new Repository(new ComissaoModelo())
                            .findById(((Number) valor).longValue());

                    if (comissao != null && "PENDENTE".equals(comissao.getStatus())) {
                        lista.add(comissao);
                    }
                }
            }
        }

        return lista;
    }

    public boolean gerarContaPagar() {
        List<ComissaoModelo> lista = selecionadas();

        // An empty selection returns false without touching the database.
        if (lista.isEmpty()) {
            return false;
        }

        // Ids of the payables created by completed closings, kept so that a later failure can undo
        // them.
        List<Long> financeirosCriados = new ArrayList<>();
        try {
            for (ComissaoModelo comissao : lista) {
                financeirosCriados.add(gerarFechamento(comissao));
            }

            return true;
        } catch (RuntimeException ex) {
            for (Long idFinanceiro : financeirosCriados) {
                desfazerFechamento(idFinanceiro);
            }

            return false;
        }
    }

    /**
     * Uses the JTable's selected row; returns false when no row is selected or column 0 is not
     * numeric, and otherwise returns the result of ComissaoMovimenta.remover.
     */
    public boolean excluirSelecionada() {
        int linha = view.jTresultados.getSelectedRow();

        if (linha < 0) {
            return false;
        }

        Object valor = view.jTresultados.getValueAt(linha, 0);

        if (!(valor instanceof Number)) {
            return false;
        }

        return ComissaoMovimenta.remover(((Number) valor).longValue());
    }

    private long gerarFechamento(ComissaoModelo comissao) {
        // The commission date serves as the closing's start, end and payment date, and as the
        // payable's due date. The validator rejects commissions without a date before this runs.
        Calendar data = comissao.getData();

        FechamentoComissaoModelo fechamento = new FechamentoComissaoModelo();
        fechamento.setIdColaborador(comissao.getIdColaborador());
        fechamento.setDataInicio(data);
        fechamento.setDataFim(data);
        fechamento.setDataPagamento(data);
        fechamento.setValor(comissao.getValorComissao());

        // Stays 0 until the payable has been saved, which tells the catch block how far the steps
        // got.
        long idFinanceiro = 0;

        try {
            // Saved first so that its generated id can appear in the payable's description.
            new Repository(fechamento).save();

            FinanceiroModelo financeiro = new FinanceiroModelo();
            financeiro.setDataVencimento(data);
            financeiro.setValor(comissao.getValorComissao());
            financeiro.setDescricao("Comissão profissional - fechamento " + fechamento.getId());
            financeiro.setIsDespesa(true);
            financeiro.setIsPago(false);
            financeiro.setIdCentroCusto(centroCusto());
            financeiro.setIdTratamento(comissao.getIdTratamento());
            financeiro.setIdCliente(comissao.getIdCliente());
            financeiro.setIdColaborador(comissao.getIdColaborador());

            new Repository(financeiro).save();
            idFinanceiro = financeiro.getId();

            // The second save of the same closing stores its link to the payable.
            fechamento.setIdFinanceiro(idFinanceiro);
            new Repository(fechamento).save();

            comissao.setIdFechamento(fechamento.getId());
            comissao.setStatus("FECHADA");

            new Repository(comissao).save();

            return idFinanceiro;
        } catch (RuntimeException ex) {
            // If the payable exists, desfazerFechamento handles the cleanup; otherwise only the
            // closing record is deleted, and only if it received an id. The exception is then
            // rethrown so that gerarContaPagar stops and undoes the earlier closings.
            if (idFinanceiro != 0) {
                desfazerFechamento(idFinanceiro);
            } else if (fechamento.getId() != 0) {
                new Repository(fechamento).delete(fechamento.getId());
            }

            throw ex;
        }
    }

    /**
     * Calls ComissaoMovimenta.cancelarPorFinanceiro before deleting the payable itself; both
     * rollback paths use this same order.
     */
    private void desfazerFechamento(long idFinanceiro) {
        ComissaoMovimenta.cancelarPorFinanceiro(idFinanceiro);
        new Repository(new FinanceiroModelo()).delete(idFinanceiro);
    }
}
