/*
 * Holds the editing logic for an anamnesis template: a list of question items in memory, the Swing
 * rows in painelPerguntas that mirror it, and loading, saving, deleting and searching through
 * Repository. The list order is the display order, and salvar turns it into each item's ordem.
 * montarPerguntas builds a row once per item. Moving or editing an item changes the list, and
 * atualizarPainel then rebuilds every row from it. The record id lives in the view, and
 * habilitarCampos reads it to decide whether Delete is enabled.
 */
package br.com.mellania.genesys.controller.anamnese.editor;

import br.com.mellania.genesys.model.anamnese.TipoPerguntaAnamnese;
import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorItem;
import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorModelo;
import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorPesquisa;
import br.com.mellania.genesys.view.ViewAnamneseEditor;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AnamneseEditorMetodos {

    private final ViewAnamneseEditor view;
    private final Font fonteLabel = new Font("Arial", Font.PLAIN, 12);
    /**
     * The questions being edited. popularFormulario replaces this list, the validator reads it,
     * and salvar renumbers and saves it.
     */
    private List<AnamneseEditorItem> anamneseEditorItemList = new ArrayList<>();

    public AnamneseEditorMetodos(ViewAnamneseEditor view) {
        this.view = view;
    }

    /**
     * Clears painelPerguntas and rebuilds one row per item in list order. This drops any open edit
     * row or pending new-question row. revalidate and repaint make Swing lay out and draw the new
     * children.
     */
    private void atualizarPainel() {
        view.painelPerguntas.removeAll();
        for (AnamneseEditorItem item : anamneseEditorItemList) {
            montarPerguntas(item);
            }
        view.painelPerguntas.revalidate();
        view.painelPerguntas.repaint();
        }

    /**
     * Returns the working list itself, not a copy, so callers see later additions and moves.
     */
    public List<AnamneseEditorItem> getAnamneseEditorItemList() {
        return anamneseEditorItemList;
        }

    /**
     * Appends a temporary input row at the bottom of the question panel. Each click adds another,
     * so several can be open at once. Nothing enters the list until Adicionar is pressed with
     * non-blank text.
     */
    public void adicionarNovaPergunta() {
        // Painel temporário para criar a nova pergunta
        JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        painel.setBackground(Color.GREEN);
        // Limita a altura do painel temporário
        painel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
        painel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JTextField txtPergunta = new JTextField(20);
        JComboBox<TipoPerguntaAnamnese> tipo = new JComboBox<>(TipoPerguntaAnamnese.values());

        painel.add(new JLabel("Pergunta: "));
        painel.add(txtPergunta);
        painel.add(new JLabel("Tipo: "));
        painel.add(tipo);

        JButton btnCriar = new JButton("Adicionar");
        JButton btnCancelar = new JButton("Cancelar");
        painel.add(btnCriar);
        painel.add(btnCancelar);

        btnCriar.addActionListener(e -> {
            String descricao = txtPergunta.getText().trim();
            TipoPerguntaAnamnese tipoPergunta = (TipoPerguntaAnamnese) tipo.getSelectedItem();
            // The text is trimmed first, so a question made only of spaces is rejected like an
            // empty one and the input row stays open.
            if (!descricao.isEmpty()) {
                AnamneseEditorItem item = new AnamneseEditorItem();
                item.setPergunta(descricao);
                item.setTipo(tipoPergunta);
                // Order is list size plus one at creation; salvar renumbers it after moves and
                // removals.
                item.setOrdem(anamneseEditorItemList.size() + 1);
                anamneseEditorItemList.add(item);

                // The new row is appended at the end of the panel, then the input row is removed.
                // With one input row open, the question ends up where that row was.
                montarPerguntas(item);
                view.painelPerguntas.remove(painel);
                view.painelPerguntas.revalidate();
                view.painelPerguntas.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Digite uma pergunta!");
            }
        });

        btnCancelar.addActionListener(e -> {
            // Cancel only removes the input row; the list is not touched.
            view.painelPerguntas.remove(painel);
            view.painelPerguntas.revalidate();
            view.painelPerguntas.repaint();
        });

        view.painelPerguntas.add(painel);
        view.painelPerguntas.revalidate();
        view.painelPerguntas.repaint();
    }

    // Monta a linha de exibição de um item da anamnese
    public void montarPerguntas(AnamneseEditorItem item) {
        // Each item gets an outer vertical panel holding one horizontal line. The line has a
        // right-aligned label 200 px wide, a disabled preview control chosen by tipo, then the
        // move, edit and remove buttons. The outer panel and a 5 px strut are appended to
        // painelPerguntas.
        JPanel painel = new JPanel();
        painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));
        painel.setAlignmentX(Component.LEFT_ALIGNMENT);
        painel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JPanel painelLinha = new JPanel();
        painelLinha.setLayout(new BoxLayout(painelLinha, BoxLayout.X_AXIS));
        painelLinha.setAlignmentX(Component.LEFT_ALIGNMENT);

// ============================================================
// BLOCO UNIFICADO DE ALINHAMENTO (label + componente fixo)
// ============================================================
// Label da pergunta
        JLabel lblPergunta = new JLabel(item.getPergunta() + ": ");
        lblPergunta.setFont(fonteLabel);
        lblPergunta.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPergunta.setPreferredSize(new Dimension(200, 20));
        lblPergunta.setMaximumSize(new Dimension(200, 20));
        lblPergunta.setAlignmentY(Component.CENTER_ALIGNMENT);
        painelLinha.add(lblPergunta);
        painelLinha.add(Box.createRigidArea(new Dimension(5, 0)));

        int larguraMaxima = 400;

// Componente principal conforme o tipo da pergunta
        switch (item.getTipo()) {
            case TEXTO: {
                JTextField tf = new JTextField(30);
                tf.setMaximumSize(new Dimension(larguraMaxima, 25));
                tf.setEnabled(false);
                painelLinha.add(tf);
                break;
                }
            case MULTIPLA: {
                JTextArea ta = new JTextArea(5, 30);
                ta.setLineWrap(true);
                ta.setWrapStyleWord(true);
                ta.setEnabled(false);
                JScrollPane scroll = new JScrollPane(ta,
                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                scroll.setMaximumSize(new Dimension(larguraMaxima, 150));
                painelLinha.add(scroll);
                break;
                }
            case SIM_NAO: {
                JComboBox<String> combo = new JComboBox<>(new String[]{"Não", "Sim"});
                combo.setMaximumSize(new Dimension(60, 25));
                combo.setEnabled(false);
                painelLinha.add(combo);
                break;
                }
        }

        JButton btnRemover = new JButton("Remover");
        JButton btnSubir = new JButton("↑");
        JButton btnDescer = new JButton("↓");
        JButton btnEditar = new JButton("Editar");
        painelLinha.add(Box.createRigidArea(new Dimension(5, 0))); // espaçamento
        painelLinha.add(btnSubir);
        painelLinha.add(btnDescer);
        painelLinha.add(btnEditar);
        painelLinha.add(btnRemover);

        // Removes the item from the list and its outer panel from painelPerguntas, without
        // rebuilding the other rows.
        btnRemover.addActionListener(e -> {
            anamneseEditorItemList.remove(item);
            view.painelPerguntas.remove(painel);
            view.painelPerguntas.revalidate();
            view.painelPerguntas.repaint();
        });

        btnSubir.addActionListener(e -> {
            // indexOf and remove(Object) find the first element equal to item. With [A, B, C] and
            // C pressed, index 2 gives [A, B], and inserting C at 1 gives [A, C, B]. Pressing it
            // on the first item does nothing.
            int index = anamneseEditorItemList.indexOf(item);
            if (index > 0) {
                // Remove e reinsere na posição anterior
                anamneseEditorItemList.remove(item);
                anamneseEditorItemList.add(index - 1, item);
                atualizarPainel();
            }
        });

        btnDescer.addActionListener(e -> {
            int index = anamneseEditorItemList.indexOf(item);
            // With [A, B, C] and A pressed, index 0 gives [B, C], and inserting A at 1 gives [B,
            // A, C]. The last item fails the size-minus-one check and stays put.
            if (index < anamneseEditorItemList.size() - 1) {
                anamneseEditorItemList.remove(item);
                anamneseEditorItemList.add(index + 1, item);
                atualizarPainel();
            }
        });

        // Edit swaps this line's contents for a text field and a type combo in place. Only
        // painelLinha is revalidated, so the other rows stay as they are until Salvar or Cancelar
        // rebuilds the whole panel.
        btnEditar.addActionListener(ev -> {
            // Campos editáveis
            JTextField txtEditar = new JTextField(item.getPergunta(), 20);
            txtEditar.setFont(fonteLabel);
            txtEditar.setMaximumSize(new Dimension(250, 25));

            JComboBox<TipoPerguntaAnamnese> comboTipo = new JComboBox<>(TipoPerguntaAnamnese.values());
            comboTipo.setSelectedItem(item.getTipo());
            comboTipo.setMaximumSize(new Dimension(90, 25));

            JButton btnSalvar = new JButton("Salvar");
            JButton btnCancelarEdicao = new JButton("Cancelar");

            // Substitui conteúdo do painelLinha pelos campos de edição
            painelLinha.removeAll();
            painelLinha.add(new JLabel("Pergunta: "));
            painelLinha.add(txtEditar);
            painelLinha.add(Box.createRigidArea(new Dimension(5, 0)));
            painelLinha.add(new JLabel("Tipo: "));
            painelLinha.add(comboTipo);
            painelLinha.add(Box.createRigidArea(new Dimension(5, 0)));
            painelLinha.add(btnSalvar);
            painelLinha.add(btnCancelarEdicao);

            // Atualiza painel
            painelLinha.revalidate();
            painelLinha.repaint();

            // Ação para salvar alterações
            btnSalvar.addActionListener(ev2 -> {
                String texto = txtEditar.getText().trim();
                TipoPerguntaAnamnese tipoSelecionado = (TipoPerguntaAnamnese) comboTipo.getSelectedItem();
                if (!texto.isEmpty()) {
                    // The item is changed in place, so the same object in the list carries the new
                    // text and type. Blank text keeps the edit row open.
                    item.setPergunta(texto);
                    item.setTipo(tipoSelecionado);
                    atualizarPainel(); // recria o painel de todos os itens
                } else {
                    JOptionPane.showMessageDialog(null, "Digite uma pergunta!");
                }
            });

            // Ação para cancelar edição
            btnCancelarEdicao.addActionListener(ev2 -> {
                atualizarPainel(); // volta à visualização normal
            });
        });

        painel.add(painelLinha);
        painel.add(Box.createVerticalStrut(5));
        view.painelPerguntas.add(painel);
        view.painelPerguntas.add(Box.createVerticalStrut(5));
        view.painelPerguntas.revalidate();
        view.painelPerguntas.repaint();
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.txtNomeAnamnese);
        popUp.adicionarMenu(view.txtPesquisaNomeAnamnese);
    }

    /**
     * Writes the model's id and name into the view and takes the list returned by the model's
     * getter as the working list, then rebuilds the rows. Later edits act on that list object.
     */
    public void popularFormulario(AnamneseEditorModelo anamneseEditorModelo) {
        view.setId(anamneseEditorModelo.getId());
        view.txtNomeAnamnese.setText(anamneseEditorModelo.getNome());
        this.anamneseEditorItemList = anamneseEditorModelo.getAnamneseEditorItemList();
        atualizarPainel();
    }

    public void resetarView() {
        // Populating from a new model sets the view's id and list from it. The name is then
        // cleared and focused, and the form tab is shown.
        AnamneseEditorModelo anamneseEditorModelo = new AnamneseEditorModelo();
        popularFormulario(anamneseEditorModelo);
        view.jTabaPrincipal.setSelectedIndex(0);
        view.txtNomeAnamnese.setText("");
        view.txtNomeAnamnese.requestFocus();
    }

    public void resetarViewPesquisa() {
        view.txtPesquisaNomeAnamnese.setText("");
        view.jCpaginador.setSelectedIndex(-1);
        view.txtPesquisaNomeAnamnese.requestFocus();
        pesquisar();
    }

    public void habilitarCampos() {
        // Delete is enabled only when the view holds a non-zero id, as set by popularFormulario.
        boolean isIdAberto = view.getId() != 0;
        view.jBcadastroExcluir.setEnabled(isIdAberto);
    }

    public void abrirCadastro(long id) {
        Repository repository = new Repository(new AnamneseEditorModelo());
        AnamneseEditorModelo anamneseEditorModelo = (AnamneseEditorModelo) repository.findById(id);
        popularFormulario(anamneseEditorModelo);
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(0);
    }

    public AnamneseEditorModelo salvar() {
        // With a non-zero id, the stored record is loaded first, so fields this method does not
        // set are kept; otherwise a new model is filled. The id is written back either way, which
        // is zero for a new record.
        AnamneseEditorModelo anamneseEditorModelo = new AnamneseEditorModelo();
        if (view.getId() != 0) {
            anamneseEditorModelo = (AnamneseEditorModelo) new Repository(new AnamneseEditorModelo()).findById(view.getId());
            }
        anamneseEditorModelo.setId(view.getId());
        anamneseEditorModelo.setNome(view.txtNomeAnamnese.getText());
        anamneseEditorModelo.setAnamneseEditorItemList(anamneseEditorItemList);
        // Renumbers ordem from list position. If [A, B, C] became [A, C, B] by moving C up, C gets
        // 2 and B gets 3, whatever they held before.
        for (int i = 0; i < anamneseEditorItemList.size(); i++) {
            anamneseEditorItemList.get(i).setOrdem(i + 1);
        }
        new Repository(anamneseEditorModelo).save();
        // The caller reads getId on the returned model and reports a failed save when it is zero.
        return anamneseEditorModelo;
    }

    public boolean excluir() {
        // Deletes by the id held in the view and returns Repository's result. The caller resets
        // the form only when this is true.
        return new Repository(new AnamneseEditorModelo()).delete(view.getId());
    }

    public void pesquisar() {
        // A new search object is made per call, tied to the results table and the pager combo, and
        // filtered by the text in the search field.
        AnamneseEditorPesquisa anamneseEditorPesquisa = new AnamneseEditorPesquisa(view.jTresultados, view.jCpaginador);
        anamneseEditorPesquisa.setNome(view.txtPesquisaNomeAnamnese.getText());
        anamneseEditorPesquisa.pesquisar();
    }
}
