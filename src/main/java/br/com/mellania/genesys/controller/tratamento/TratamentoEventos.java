/*
 * Registers the listeners of the treatment window and turns each event into calls on
 * TratamentoMetodos, the combo boxes or a JOptionPane dialog. The helper and combos arrive through
 * setters after addEventos, and the listeners read these fields only when they fire, so the
 * setters must have run before the user can act. Save and approve share one pattern: a fresh
 * TratamentoValidador checks the view, a returned model with a non-zero id counts as success, and
 * the form, buttons and result list are then refreshed from that model.
 */
package br.com.mellania.genesys.controller.tratamento;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.servico.ComboBoxServico;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.view.JFtratamento;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class TratamentoEventos {

    private final JFtratamento view;
    private ComboBoxServico comboBoxServico;
    private ComboBoxColaboradores comboBoxColaboradores;
    private ComboBoxColaboradores comboBoxColaboradoresPesquisa;
    private TratamentoMetodos tratamentoMetodos;

    public TratamentoEventos(JFtratamento view) {
        this.view = view;
    }

    public void setComboBoxServico(ComboBoxServico comboBoxServico) {
        this.comboBoxServico = comboBoxServico;
    }

    public void setComboBoxColaboradores(ComboBoxColaboradores comboBoxColaboradores) {
        this.comboBoxColaboradores = comboBoxColaboradores;
    }

    public void setComboBoxColaboradoresPesquisa(ComboBoxColaboradores comboBoxColaboradoresPesquisa) {
        this.comboBoxColaboradoresPesquisa = comboBoxColaboradoresPesquisa;
    }

    /**
     * Shows tab 1 with the first tab of each inner tab group; used for new, opened and approved
     * records.
     */
    private void selecionarAba() {
        view.jTabaPrincipal.setSelectedIndex(1);
        view.jTabaSecundaria.setSelectedIndex(0);
        view.jTabaTerciaria.setSelectedIndex(0);
    }

    public void setTratamentoMetodos(TratamentoMetodos tratamentoMetodos) {
        this.tratamentoMetodos = tratamentoMetodos;
    }

    public void addEventos() {
        // A new validator per click checks the view as it is now. After a successful save the form
        // is refilled from the returned model, so the view takes its id, then buttons and the
        // result list are refreshed; an id of 0 is reported as a failure.
        view.jBcadastroSalvar.addActionListener(e -> {
            TratamentoValidador tratamentoValidador = new TratamentoValidador(view);
            if (tratamentoValidador.isValido()) {
                TratamentoModelo tratamentoModelo = tratamentoMetodos.salvar();
                if (tratamentoModelo.getId() != 0) {
                    tratamentoMetodos.popularFormulario(tratamentoModelo);
                    tratamentoMetodos.habilitarCampos();
                    tratamentoMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro salvo com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Falha ao tentar salvar registro.");
                }
            } else {
                JOptionPane.showMessageDialog(null, tratamentoValidador.getMensagensErro());
            }
        });

        view.jBcadastroExcluir.addActionListener(e -> {
            // No, Cancel and closing the dialog all do nothing.
            if (JOptionPane.showConfirmDialog(null, "Excluir registro?") == JOptionPane.YES_OPTION) {
                if (tratamentoMetodos.excluir()) {
                    // After a delete the form is cleared before the button states and the result
                    // list are recomputed.
                    tratamentoMetodos.resetarView();
                    tratamentoMetodos.habilitarCampos();
                    tratamentoMetodos.pesquisar();
                    JOptionPane.showMessageDialog(null, "Registro excluido!");
                } else {
                    JOptionPane.showMessageDialog(null, "Registro não excluido!");
                }
            }
        });

        view.jTresultados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only double clicks open a record. Column 0 of the selected row must hold a Long,
                // the record id, for the cast to work; the item entry fields are cleared before
                // loading.
                if (e.getClickCount() == 2) {
                    selecionarAba();
                    tratamentoMetodos.resetarViewCamposServico();
                    tratamentoMetodos.abrirCadastro((long) view.jTresultados.getModel().getValueAt(view.jTresultados.getSelectedRow(), 0));
                }
            }
        });

        // The form and items are cleared before buttons are recomputed, so the state of a record
        // shown earlier does not carry over.
        view.jBatalhoCadastro.addActionListener(e -> {
            tratamentoMetodos.resetarView();
            tratamentoMetodos.habilitarCampos();
            selecionarAba();
        });

        view.jBatalhoPesquisa.addActionListener(e -> {
            view.jTabaPrincipal.setSelectedIndex(2);
        });

        view.jBpesquisa.addActionListener(e -> tratamentoMetodos.pesquisar());

        view.jBtratamentoAdicionaItem.addActionListener(e -> tratamentoMetodos.adicionarItemServicoNaLista());

        view.jBtratamentoRemoveItem.addActionListener(e -> tratamentoMetodos.removerItemServicoNaLista());

        // The selection in the items table can move by keyboard as well as by mouse, so both
        // listeners re-check whether the remove button may be enabled.
        view.jTtratamentoItens.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
                tratamentoMetodos.habilitarCamposDeExcluirServicoAdicionado();
            }
        });

        view.jTtratamentoItens.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                tratamentoMetodos.habilitarCamposDeExcluirServicoAdicionado();
            }
        });

        // A change in tooth, face or procedure re-evaluates the add button; the face combo
        // triggers the check even though the check does not read the face.
        view.jCtratamentoDentes.addActionListener(e -> tratamentoMetodos.habilitarCamposDeAdicionarServicoAdicionado());

        view.jCtratamentoFaces.addActionListener(e -> tratamentoMetodos.habilitarCamposDeAdicionarServicoAdicionado());

        view.jCtratamentoProcedimento.addActionListener(e -> tratamentoMetodos.habilitarCamposDeAdicionarServicoAdicionado());

        view.jBtratamentoLimpaItem.addActionListener(e -> tratamentoMetodos.resetarViewCamposServico());

        // Approval asks first, since it finalizes the record. aprovar sets the finalized flag and
        // saves, so habilitarCampos then disables save and approve; unlike save, success also
        // switches to tab 1.
        view.jBatalhoAprovar.addActionListener(e -> {
            if (JOptionPane.showConfirmDialog(null, "Ao finalizar um procedimento não será mais possível editá-lo, deseja continuar?") == JOptionPane.YES_OPTION) {
                TratamentoValidador tratamentoValidador = new TratamentoValidador(view);
                if (tratamentoValidador.isValido()) {
                    TratamentoModelo tratamentoModelo = tratamentoMetodos.aprovar();                    
                    if (tratamentoModelo.getId() != 0) {
                        tratamentoMetodos.popularFormulario(tratamentoModelo);                        
                        tratamentoMetodos.habilitarCampos();
                        tratamentoMetodos.pesquisar();                        
                        JOptionPane.showMessageDialog(null, "Orçamento finalizado com sucesso! Verifique o seu financeiro.");
                        selecionarAba();
                    } else {
                        JOptionPane.showMessageDialog(null, "Falha ao tentar salvar orçamento.");
                    }
                } else {
                    JOptionPane.showMessageDialog(null, tratamentoValidador.getMensagensErro());
                }
            }
        });

        // Each refresh button calls preencher again on its own combo only.
        view.jBrefreshCadastroProcedimento.addActionListener(e -> comboBoxServico.preencher());

        // The paginator reruns the same search; TratamentoPesquisa is built with jCpaginador.
        view.jBpaginador.addActionListener(e -> tratamentoMetodos.pesquisar());

        view.jBpesquisaReseta.addActionListener(e -> tratamentoMetodos.resetarViewPesquisa());

        view.jBrefreshCadastroColaborador.addActionListener(e -> comboBoxColaboradores.preencher());

        view.jBPesquisarefreshCadastroColaborador.addActionListener(e -> comboBoxColaboradoresPesquisa.preencher());

        view.jBatalhoImprimir.addActionListener(e -> tratamentoMetodos.gerarPdf());
    }
}
