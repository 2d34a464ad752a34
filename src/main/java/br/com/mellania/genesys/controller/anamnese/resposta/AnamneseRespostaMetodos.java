/*
 * Holds the form logic for one client's anamnesis answers. It copies a chosen editor model into a
 * snapshot of answer items, draws one labeled input per item, reads the inputs back on save, and
 * runs load, delete and search through the Repository. The snapshot model, the item list and the
 * campos map are shared state. atualizarPainel rebuilds campos from the item list, so the list
 * must be set before the panel is redrawn, and salvar writes answers into those same item objects.
 */
package br.com.mellania.genesys.controller.anamnese.resposta;

import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorItem;
import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorModelo;
import br.com.mellania.genesys.model.anamnese.editor.ComboBoxAnamneseEditor;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseRespostaItem;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseRespostaModelo;
import br.com.mellania.genesys.model.anamnese.resposta.AnamneseRespostaPesquisa;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.view.ViewAnamneseResposta;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AnamneseRespostaMetodos {

    private final ViewAnamneseResposta view;
    private final long idCliente;
    private final Font fonteLabel = new Font("Arial", Font.PLAIN, 12);
    /**
     * The model that salvar fills and persists. It is replaced by a fresh model on reset and by
     * the loaded record in abrirCadastro.
     */
    private AnamneseRespostaModelo anamneseRespostaModeloSnapShot = new AnamneseRespostaModelo();
    private List<AnamneseRespostaItem> anamneseRespostaItemList = new ArrayList<>();
    private ComboBoxAnamneseEditor comboBoxAnamneseEditor;
    /**
     * Maps each drawn item to its input, and LinkedHashMap keeps screen order. The keys are the
     * objects in anamneseRespostaItemList, so answers written through them end up in the list that
     * is saved.
     */
    private Map<AnamneseRespostaItem, JComponent> campos = new LinkedHashMap<>();

    public AnamneseRespostaMetodos(ViewAnamneseResposta view, long idCliente) {
        this.view = view;
        this.idCliente = idCliente;
    }

    public void setComboBoxAnamneseEditor(ComboBoxAnamneseEditor comboBoxAnamneseEditor) {
        this.comboBoxAnamneseEditor = comboBoxAnamneseEditor;
    }

    private void atualizarPainel() {
        // The panel and campos are rebuilt from the current item list only, so salvar reads only
        // the components on screen.
        view.painelPerguntas.removeAll();
        campos.clear();
        for (AnamneseRespostaItem item : anamneseRespostaItemList) {
            montarPerguntas(item);
        }
        view.painelPerguntas.revalidate();
        view.painelPerguntas.repaint();
    }

    /**
     * The selected editor model is copied, not referenced. Its name, its version and each
     * question's order, type and text go into new answer items with no answer, so the answer form
     * has its own items. The snapshot's id and client are set later in salvar.
     */
    public void criarSnapShotModeloAnamneseEditor() {
        Repository repository = new Repository(new AnamneseEditorModelo());
        AnamneseEditorModelo anamneseEditorModelo = (AnamneseEditorModelo) repository.findById(comboBoxAnamneseEditor.getIdSelecionado());
        view.txtNomeAnamnese.setText(anamneseEditorModelo.getNomeVersao());
        anamneseRespostaModeloSnapShot.setNome(anamneseEditorModelo.getNome());
        anamneseRespostaModeloSnapShot.setVersao(anamneseEditorModelo.getVersao());
        anamneseRespostaItemList = new ArrayList<>();
        for (AnamneseEditorItem original : anamneseEditorModelo.getAnamneseEditorItemList()) {
            AnamneseRespostaItem snapshot = new AnamneseRespostaItem();
            snapshot.setOrdem(original.getOrdem());
            snapshot.setTipo(original.getTipo());
            snapshot.setPergunta(original.getPergunta());
            anamneseRespostaItemList.add(snapshot);
        }
        atualizarPainel();
    }

    public void montarPerguntas(AnamneseRespostaItem item) {
        JPanel painel = new JPanel();
        painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));
        painel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        painel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JPanel painelLinha = new JPanel();
        painelLinha.setLayout(new BoxLayout(painelLinha, BoxLayout.X_AXIS));
        painelLinha.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel lblPergunta = new JLabel(item.getPergunta() + ": ");
        lblPergunta.setFont(fonteLabel);
        lblPergunta.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPergunta.setPreferredSize(new Dimension(200, 20));
        lblPergunta.setMaximumSize(new Dimension(200, 20));
        lblPergunta.setAlignmentY(Component.CENTER_ALIGNMENT);
        painelLinha.add(lblPergunta);
        painelLinha.add(Box.createRigidArea(new Dimension(5, 0)));
        int larguraMaxima = 400;
        JComponent campo = null;
        // Each type gets its own input. A type not listed here gets only the label and no entry in
        // campos, so salvar never writes an answer for it.
        switch (item.getTipo()) {
            case TEXTO -> {
                JTextField tf = new JTextField(30);
                new PopUp().adicionarMenu(tf);
                tf.setMaximumSize(new Dimension(larguraMaxima, 25));
                tf.setText(item.getResposta());
                campo = tf;
                painelLinha.add(tf);
            }
            case MULTIPLA -> {
                JTextArea ta = new JTextArea(5, 30);
                ta.setLineWrap(true);
                ta.setWrapStyleWord(true);
                ta.setText(item.getResposta());
                new PopUp().adicionarMenu(ta);
                JScrollPane scroll = new JScrollPane(ta,
                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                scroll.setMaximumSize(new Dimension(larguraMaxima, 150));
                painelLinha.add(scroll);
                campo = ta;
            }
            case SIM_NAO -> {
                // A stored answer that matches neither option leaves the first item, "Não",
                // selected. A null answer clears the selection, and salvar then leaves that item
                // unchanged.
                JComboBox<String> combo = new JComboBox<>(new String[]{"Não", "Sim"});
                combo.setMaximumSize(new Dimension(60, 25));
                combo.setSelectedItem(item.getResposta());
                campo = combo;
                painelLinha.add(combo);
            }
            default -> {
            }
        }
        if (campo != null) {
            campos.put(item, campo);
        }
        painelLinha.add(Box.createRigidArea(new Dimension(5, 0)));
        painel.add(painelLinha);
        painel.add(Box.createVerticalStrut(5));
        view.painelPerguntas.add(painel);
        view.painelPerguntas.add(Box.createVerticalStrut(5));
        view.painelPerguntas.revalidate();
        view.painelPerguntas.repaint();
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.txtPesquisaNomeAnamnese);
    }

    public void popularFormulario(AnamneseRespostaModelo anamneseRespostaModelo) {
        view.setId(anamneseRespostaModelo.getId());
        view.txtNomeAnamnese.setText(anamneseRespostaModelo.getNomeVersao());
        // The item list taken from the model becomes the list that is drawn and later saved.
        anamneseRespostaItemList = anamneseRespostaModelo.getAnamneseRespostaItemList();
        atualizarPainel();
    }

    public void resetarView() {
        // The snapshot and item state are cleared before popularFormulario, so an empty model is
        // drawn and no old items stay in campos. Resetting the combo box to id 0 drops any model
        // choice.
        anamneseRespostaModeloSnapShot = new AnamneseRespostaModelo();
        anamneseRespostaItemList = new ArrayList<>();
        campos = new LinkedHashMap<>();
        popularFormulario(new AnamneseRespostaModelo());
        view.jTabaPrincipal.setSelectedIndex(0);
        comboBoxAnamneseEditor.selecionarItemPorId(0L);
    }

    public void resetarViewPesquisa() {
        view.txtPesquisaNomeAnamnese.setText("");
        // Index -1 clears the pager selection before the new search.
        view.jCpaginador.setSelectedIndex(-1);
        view.txtPesquisaNomeAnamnese.requestFocus();
        pesquisar();
    }

    public void habilitarCampos() {
        // Delete and print need a stored record. Id 0 is what the form holds before its first save
        // or after a reset.
        boolean isIdAberto = view.getId() != 0;
        view.jBcadastroExcluir.setEnabled(isIdAberto);
        view.jBcadastroImprimir.setEnabled(isIdAberto);        
    }

    public void abrirCadastro(long id) {
        Repository repository = new Repository(new AnamneseRespostaModelo());
        // The loaded record becomes the snapshot, so a later salvar reuses it along with the id
        // shown in the view.
        anamneseRespostaModeloSnapShot = (AnamneseRespostaModelo) repository.findById(id);
        popularFormulario(anamneseRespostaModeloSnapShot);
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(0);
    }

    public AnamneseRespostaModelo salvar() {
        // Copies each input's current value into its item. For the combo box, a null selection
        // leaves the item's answer unchanged.
        for (Map.Entry<AnamneseRespostaItem, JComponent> entry : campos.entrySet()) {
            AnamneseRespostaItem item = entry.getKey();
            JComponent campo = entry.getValue();
            if (campo instanceof JTextField tf) {
                item.setResposta(tf.getText());
            } else if (campo instanceof JTextArea ta) {
                item.setResposta(ta.getText());
            } else if (campo instanceof JComboBox combo) {
                Object selecionado = combo.getSelectedItem();
                if (selecionado != null) {
                    item.setResposta(selecionado.toString());
                }
            }
        }

        // The id comes from the view: 0 for a new answer, or the id of the open record. A new form
        // and a reopened record therefore go through the same save.
        anamneseRespostaModeloSnapShot.setId(view.getId());
        anamneseRespostaModeloSnapShot.setIdCliente(idCliente);
        anamneseRespostaModeloSnapShot.setAnamneseRespostaItemList(anamneseRespostaItemList);
        new Repository(anamneseRespostaModeloSnapShot).save();
        return anamneseRespostaModeloSnapShot;
    }

    public boolean excluir() {
        return new Repository(new AnamneseRespostaModelo()).delete(view.getId());
    }

    public void apresentaDadosCliente() {
        // The client is read by the id given at construction and fills the header with its name
        // and phone.
        ClienteModelo clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(idCliente);
        view.jTnomeClienteApresentaNome.setText(clienteModelo.getNome());
        view.jTnomeClienteApresentaTelefone.setText(clienteModelo.getTelefone());
    }

    public void pesquisar() {
        // Each call builds a new search bound to the result table and the pager, filtered by the
        // typed name and limited to this client.
        AnamneseRespostaPesquisa anamneseRespostaPesquisa = new AnamneseRespostaPesquisa(view.jTresultados, view.jCpaginador);
        anamneseRespostaPesquisa.setNome(view.txtPesquisaNomeAnamnese.getText());
        anamneseRespostaPesquisa.setIdCliente(idCliente);
        anamneseRespostaPesquisa.pesquisar();
    }

}
