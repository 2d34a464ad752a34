/*
 * Keeps two views of the last load: the client list, used to select by id, and a label-to-id map,
 * read by the action listener each time the selection changes. Both start empty, so
 * selecionarItemPorId finds nothing until preencher has run.
 */
package br.com.mellania.genesys.model.cliente;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Fills a combo box with "name - phone" labels and maps the chosen label back to a client id, as
 * ComboBoxColaboradores does for collaborators. An id of 0 means nothing is selected.
 */
public class ComboBoxClientes {

    private final JComboBox jComboBox;

    /**
     * Replaced on every preencher call, so selecting by id searches the most recent load only.
     */
    private List<ClienteModelo> clienteModeloList = new ArrayList<>();

    private final LinkedHashMap<String, Long> cadastroDeClientesMap = new LinkedHashMap<>();

    private long idClienteSelecionado;

    public ComboBoxClientes(JComboBox jComboBox) {
        this.jComboBox = jComboBox;
        idClienteSelecionado = 0;
        addEventos();
    }

    private JPQL popularJpql() {
        JPQL jpql = new JPQL(new ClienteModelo());
        jpql.addOrderBy("nome", "ASC");
        return jpql;
    }

    /**
     * Two clients with the same name and phone get the same label. The map then keeps the later
     * client's id, so choosing that label returns that id.
     */
    private String rotulo(ClienteModelo clienteModelo) {
        return clienteModelo.getNome() + " - " + clienteModelo.getTelefone();
    }

    private void addEventos() {
        jComboBox.addActionListener((ActionEvent ae) -> {
            // The blank first item, or any label missing from the map, gives a null lookup and
            // therefore id 0.
            Long id = cadastroDeClientesMap.get(jComboBox.getSelectedItem());
            idClienteSelecionado = id == null ? 0 : id;
        });
    }

    public void preencher() {
        jComboBox.removeAllItems();
        // The blank item goes first so the box has an entry meaning no client, which maps to id 0.
        jComboBox.addItem("");
        cadastroDeClientesMap.clear();
        clienteModeloList = new Repository(new ClienteModelo()).getResults(popularJpql().construirSelect());
        clienteModeloList.forEach(clienteModelo -> {
            jComboBox.addItem(rotulo(clienteModelo));
            cadastroDeClientesMap.put(rotulo(clienteModelo), clienteModelo.getId());
        });
    }

    /**
     * Selecting the blank first leaves no client chosen when the id is 0 or not in the loaded
     * list. A match then selects its label, which fires the listener and updates the stored id.
     */
    public void selecionarItemPorId(long idCliente) {
        jComboBox.setSelectedItem("");
        clienteModeloList.stream()
                .filter(clienteModelo -> clienteModelo.getId() == idCliente)
                .findFirst()
                .ifPresent(clienteModelo -> jComboBox.setSelectedItem(rotulo(clienteModelo)));
    }

    public long getIdSelecionado() {
        return idClienteSelecionado;
    }
}
