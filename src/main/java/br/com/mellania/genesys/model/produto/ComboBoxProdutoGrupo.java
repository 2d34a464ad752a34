package br.com.mellania.genesys.model.produto;

import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;

/**
 * Fills a combo box with the product group names in use; the blank first item means no group.
 */
public class ComboBoxProdutoGrupo {

    private final JComboBox jComboBox;

    public ComboBoxProdutoGrupo(JComboBox jComboBox) {
        this.jComboBox = jComboBox;
    }

    /**
     * Clears and reloads every item on each call, and reads all products, not only their distinct
     * groups.
     */
    public void preencher() {
        jComboBox.removeAllItems();
        jComboBox.addItem("");
        JPQL jpql = new JPQL(new ProdutoModelo());
        jpql.addOrderBy("grupo", "ASC");
        List<ProdutoModelo> produtoModeloList = new Repository(new ProdutoModelo()).getResults(jpql.construirSelect());
        // Starts blank, like the skipped empty names, so the first non-empty group is always
        // added. Names differing only in letter case count as different groups.
        String anterior = "";
        for (ProdutoModelo produtoModelo : produtoModeloList) {
            String grupo = produtoModelo.getGrupo();
            // Ordered by group, so a name equal to the previous one is a repeat.
            if (!ValidaStringIsEmpty.isEmpty(grupo) && !grupo.equals(anterior)) {
                jComboBox.addItem(grupo);
                anterior = grupo;
            }
        }
    }
}
