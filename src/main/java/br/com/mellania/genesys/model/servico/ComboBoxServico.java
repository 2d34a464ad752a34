/*
 * Fills a Swing combo box with services and tracks the id of the service the user picks. Each
 * entry shows the service name and its price in Brazilian currency format, ordered by name.
 * preencher loads the services and records each entry's text against its id in a map. An action
 * listener on the box looks up the selected text in that map to update the stored id, falling back
 * to 0 when the lookup fails. selecionarItemPorId selects the entry matching an id, and
 * getIdSelecionado reports the current id, with 0 meaning none.
 */
package br.com.mellania.genesys.model.servico;

import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JComboBox;

public class ComboBoxServico {

    private final JComboBox jComboBox;
    private long idServicoSelecionado = 0;
    private List<ServicoModelo> servicoModeloList = new ArrayList<>();
    /**
     * Maps display text to service id. Two services with the same name and price produce the same
     * key, so the later one's id wins.
     */
    private final LinkedHashMap cadastroDeServicosMap = new LinkedHashMap();

    public ComboBoxServico(JComboBox jComboBox) {
        this.jComboBox = jComboBox;
        addEventos();
    }

    private JPQL popularJpql() {
        JPQL jpql = new JPQL(new ServicoModelo());

        jpql.addOrderBy("nome", "ASC");

        return jpql;
    }

    private void addEventos() {
        // Runs on selection changes, including ones made through setSelectedItem. For the blank
        // entry the map returns null, and the cast to long throws, so the catch sets the id to 0.
        jComboBox.addActionListener((ActionEvent e) -> {
            try {
                idServicoSelecionado = (long) cadastroDeServicosMap.get(jComboBox.getSelectedItem());
            } catch (Exception ex) {
                idServicoSelecionado = 0;
            }
        });
    }

    private String getNomeServico(ServicoModelo servico) {
        return servico.getNome() + " - "
                + ConverteNumeroParaMoedaBr.converter(servico.getValor().toString());
    }

    public void preencher() {
        jComboBox.removeAllItems();

        // The blank first entry lets the box show no service; selecting it gives id 0 through the
        // listener's catch.
        jComboBox.addItem("");

        Repository repository = new Repository(new ServicoModelo());
        servicoModeloList = repository.getResults(popularJpql().construirSelect());

        servicoModeloList.forEach((servico) -> {
            jComboBox.addItem(getNomeServico(servico));
            // The key is built by the same getNomeServico call as the item text, so the listener's
            // lookup on the selected text matches it exactly.
            cadastroDeServicosMap.put(getNomeServico(servico), servico.getId());
        });
    }

    public void selecionarItemPorId(long idServico) {
        // Resets first, so the box stays blank and the id stays 0 when no service has the
        // requested id.
        jComboBox.setSelectedItem("");

        Repository repository = new Repository(new ServicoModelo());
        servicoModeloList = repository.getResults(popularJpql().construirSelect());

        servicoModeloList.forEach((servico) -> {

            if (servico.getId() == idServico) {
                jComboBox.setSelectedItem(getNomeServico(servico));
                // Sets the id directly, so it is correct even when the selected text is not in the
                // map.
                idServicoSelecionado = idServico;
            }
        });
    }

    public long getIdSelecionado() {
        return idServicoSelecionado;
    }
}
