package br.com.mellania.genesys.model.centro_custo;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Fills a combo box with cost centres after a blank first item and tracks the selected one's id
 * (0 = none), as ComboBoxCarteira does for wallets.
 */
public class ComboBoxCentroCusto {

    private final JComboBox jComboBox;
    /**
     * Maps each label from getNomeCompleto to its id. Cost centres with the same label share one
     * key, and the id put last wins.
     */
    private final LinkedHashMap<String, Long> centrosCustoMap = new LinkedHashMap<>();
    private long idCentroCustoSelecionado;

    public ComboBoxCentroCusto(JComboBox jComboBox) {
        this.jComboBox = jComboBox;
        // This runs on every selection change, including those made by preencher and
        // selecionarItemPorId, so the id always follows the visible item. The blank item is not in
        // the map and gives 0.
        jComboBox.addActionListener(e -> {
            Long id = centrosCustoMap.get(jComboBox.getSelectedItem());
            idCentroCustoSelecionado = id == null ? 0 : id;
        });
    }

    private List<CentroCustoModelo> listar() {
        JPQL jpql = new JPQL(new CentroCustoModelo());
        // Sorting by code keeps the list in the same order as the code numbering.
        jpql.addOrderBy("codigo", "ASC");
        return new Repository(new CentroCustoModelo()).getResults(jpql.construirSelect());
    }

    public void preencher() {
        jComboBox.removeAllItems();
        centrosCustoMap.clear();
        // The blank first item is the fallback target of selecionarItemPorId.
        jComboBox.addItem("");
        for (CentroCustoModelo centroCusto : listar()) {
            jComboBox.addItem(centroCusto.getNomeCompleto());
            centrosCustoMap.put(centroCusto.getNomeCompleto(), centroCusto.getId());
        }
    }

    /** Id 0, or one not in the list, selects the blank item. */
    public void selecionarItemPorId(long idCentroCusto) {
        jComboBox.setSelectedItem("");
        centrosCustoMap.forEach((nome, id) -> {
            if (id == idCentroCusto) {
                jComboBox.setSelectedItem(nome);
            }
        });
    }

    public long getIdSelecionado() {
        return idCentroCustoSelecionado;
    }
}
