/*
 * Wires the commission-closing window's buttons, results table and selection model to a
 * FechamentoComissaoMetodos instance, so each user action becomes a call on it followed by a
 * dialog that reports the outcome. setMetodos must be called before any listener fires, because
 * every lambda reads metodos when the event happens rather than when it is registered. Deleting
 * and closing both ask for a yes/no confirmation first. Closing also runs
 * FechamentoComissaoValidador before generating payables, and each successful path re-runs the
 * search to refresh the table.
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.view.JFfechamentoComissao;

import javax.swing.JOptionPane;

public class FechamentoComissaoEventos {
    private final JFfechamentoComissao view;
    /**
     * Not final because it is injected through setMetodos after construction; the listeners added
     * below read it at event time.
     */
    private FechamentoComissaoMetodos metodos;

    public FechamentoComissaoEventos(JFfechamentoComissao view) {
        this.view = view;
    }

    public void setMetodos(FechamentoComissaoMetodos valor) {
        metodos = valor;
    }

    public void addEventos() {
        view.jBpesquisa.addActionListener(e -> metodos.pesquisar());

        // Any cell change in the results table, such as ticking the checkbox column, recomputes
        // whether Gerar may be enabled.
        view.jTresultados.getModel().addTableModelListener(e -> metodos.atualizarEstadoGerar());

        view.jTresultados.getSelectionModel().addListSelectionListener(e -> {
            // Skips the intermediate events of a drag selection, so the button state is recomputed
            // once the selection settles.
            if (!e.getValueIsAdjusting()) {
                metodos.atualizarEstadoExcluir();
            }
        });
        // Both buttons start disabled and are enabled later only through habilitarCampos, once
        // there is a checked pending row or a selected row.
        view.jBgerar.setEnabled(false);
        view.jBexcluir.setEnabled(false);

        view.jBpesquisaReseta.addActionListener(e -> {
            // Clears both date filters and returns the combos to their first entry before
            // searching again.
            view.jDpesquisaInicio.setCalendar(null);
            view.jDpesquisaFim.setCalendar(null);
            view.jCpesquisaColaborador.setSelectedIndex(0);
            view.jCpesquisaStatus.setSelectedIndex(0);
            metodos.pesquisar();
        });

        view.jBpaginador.addActionListener(e -> metodos.pesquisar());

        // Opens the commission rules screen with a new controller on each click.
        view.jBatalhoRegras.addActionListener(e -> new ComissaoController().construir());

        view.jBexcluir.addActionListener(e -> {
            int confirmacao = JOptionPane.showConfirmDialog(view,
                    "A comissão selecionada e seus vínculos financeiros serão excluídos. Deseja continuar?",
                    "Confirmar exclusão",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);

            if (confirmacao != JOptionPane.YES_OPTION) {
                return;
            }

            // On success the table is reloaded before habilitarCampos runs, so the button state is
            // computed against the refreshed rows.
            if (metodos.excluirSelecionada()) {
                metodos.pesquisar();
                metodos.habilitarCampos();
                JOptionPane.showMessageDialog(view, "Comissão excluída com sucesso!");
            } else {
                JOptionPane.showMessageDialog(view, "Não foi possível excluir a comissão selecionada.");
            }
        });

        view.jBgerar.addActionListener(e -> {
            int confirmacao = JOptionPane.showConfirmDialog(view,
                    "Deseja fechar as comissões selecionadas?",
                    "Confirmar fechamento",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            if (confirmacao != JOptionPane.YES_OPTION) {
                return;
            }

            // A new validator is created on each click, so its error message never carries over
            // from an earlier attempt.
            FechamentoComissaoValidador validador = new FechamentoComissaoValidador(view);

            if (!validador.isValido()) {
                JOptionPane.showMessageDialog(view, validador.getMensagensErro());
                return;
            }

            // A false result covers both "nothing pending selected" and a rolled-back failure; the
            // message fits both.
            if (metodos.gerarContaPagar()) {
                metodos.pesquisar();
                JOptionPane.showMessageDialog(view, "Conta a pagar gerada com sucesso!");
            } else {
                JOptionPane.showMessageDialog(view, "Nenhuma comissão foi fechada: não há comissões pendentes selecionadas ou houve falha ao gerar a conta a pagar.");
            }
        });
    }
}
