/*
 * Keeps a combo box of editor templates and the template id behind the shown label in step.
 * preencher reloads labels and the label-to-id map together, the action listener turns each
 * selection into idSelecionado, and selecionarItemPorId goes from an id back to its label.
 */
package br.com.mellania.genesys.model.anamnese.editor;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Fills a combo box with the templates ("name (versão n)", the name is unique) and maps the chosen
 * label back to the template id. An id of 0 means nothing is selected.
 */
public class ComboBoxAnamneseEditor {

    private final JComboBox jComboBox;

    /**
     * Insertion-ordered, so it follows the combo's name order; a repeated label would keep only
     * the last id.
     */
    private final LinkedHashMap<String, Long> anamneseEditorMap = new LinkedHashMap<>();

    private long idSelecionado;

    public ComboBoxAnamneseEditor(JComboBox jComboBox) {
        this.jComboBox = jComboBox;
        // setSelectedItem, including the calls in selecionarItemPorId, fires this listener; the
        // blank entry or any label missing from the map yields 0.
        jComboBox.addActionListener(e -> {
            Long id = anamneseEditorMap.get(jComboBox.getSelectedItem());
            idSelecionado = id == null ? 0 : id;
        });
    }

    public void preencher() {
        // Items and map are both cleared so a second call does not duplicate entries.
        jComboBox.removeAllItems();
        anamneseEditorMap.clear();
        jComboBox.addItem("");
        JPQL jpql = new JPQL(new AnamneseEditorModelo());
        jpql.addOrderBy("nome", "ASC");
        List<AnamneseEditorModelo> anamneseEditorModeloList = new Repository(new AnamneseEditorModelo()).getResults(jpql.construirSelect());
        for (AnamneseEditorModelo anamneseEditorModelo : anamneseEditorModeloList) {
            anamneseEditorMap.put(anamneseEditorModelo.getNomeVersao(), anamneseEditorModelo.getId());
            jComboBox.addItem(anamneseEditorModelo.getNomeVersao());
        }
    }

    public void selecionarItemPorId(long id) {
        // Starts from the blank entry, so an id not in the map leaves nothing selected and
        // idSelecionado at 0.
        jComboBox.setSelectedItem("");
        anamneseEditorMap.forEach((rotulo, idModelo) -> {
            if (idModelo == id) {
                jComboBox.setSelectedItem(rotulo);
            }
        });
    }

    public long getIdSelecionado() {
        return idSelecionado;
    }
}
