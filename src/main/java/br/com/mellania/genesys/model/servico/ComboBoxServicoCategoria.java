/*
 * Fills a combo box with the distinct, non-empty service categories in ascending order, after a
 * blank first entry. preencher queries all services sorted by category and collects their
 * categories in a LinkedHashSet, which drops duplicates while keeping the query's order; it then
 * adds them to the box.
 */
package br.com.mellania.genesys.model.servico;

import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JComboBox;

public class ComboBoxServicoCategoria {

    private LinkedHashSet<String> categoriasSet;
    private final JComboBox jComboBox;

    public ComboBoxServicoCategoria(JComboBox jComboBox) {
        this.jComboBox = jComboBox;
    }

    private JPQL popularJpql() {
        JPQL jpql = new JPQL(new ServicoModelo());

        jpql.addOrderBy("categoria", "ASC");

        return jpql;
    }

    public void preencher() {
        jComboBox.removeAllItems();

        jComboBox.addItem("");

        Repository repository = new Repository(new ServicoModelo());
        List<ServicoModelo> servicoModeloList = repository.getResults(popularJpql().construirSelect());

        // A fresh set on each call keeps categories from an earlier fill from carrying over.
        categoriasSet = new LinkedHashSet();

        servicoModeloList.forEach((servico) -> {
            // Categories that ValidaStringIsEmpty reports as empty are left out, so the blank
            // first entry is the only empty item.
            if (!ValidaStringIsEmpty.isEmpty(servico.getCategoria())) {
                categoriasSet.add(servico.getCategoria());
            }
        });

        categoriasSet.forEach((categoria) -> {
            jComboBox.addItem(categoria);
        });
    }
}
