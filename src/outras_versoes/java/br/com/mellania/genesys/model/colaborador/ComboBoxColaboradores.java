/*
 * Fills a combo box with collaborator names and tracks the id of the one selected. preencher fills
 * a name-to-id map, and the action listener reads it on every selection change. When a Command is
 * present, it is run with the resulting id. selecionarItemPorId selects a collaborator by id and
 * runs the command directly.
 */
package br.com.mellania.genesys.model.colaborador;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.patterns.Command;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.swing.JComboBox;

public class ComboBoxColaboradores {

    private final JComboBox jComboBox;
    private List<ColaboradorModelo> colaboradorModeloList = new ArrayList<>();
    /**
     * Keys are display names, so two collaborators with the same name share one entry, which holds
     * the id put last.
     */
    private final LinkedHashMap cadastroDeColaboradorsMap = new LinkedHashMap<>();
    private final Command command;
    private long idColaboradorSelecionado;

    public ComboBoxColaboradores(JComboBox jComboBox) {
        this(jComboBox, null);
    }

    public ComboBoxColaboradores(JComboBox jComboBox, Command command) {
        this.jComboBox = jComboBox;
        this.command = command;
        idColaboradorSelecionado = 0;
        addEventos();
    }

    private JPQL popularJpql() {
        JPQL jPQL = new JPQL(new ColaboradorModelo());
        jPQL.addOrderBy("nome", "ASC");
        return jPQL;
    }

    private void addEventos() {
        jComboBox.addActionListener((ActionEvent e) -> {
            try {
                // The empty first item has no map entry: get returns null, unboxing it to long
                // throws, and the catch sets the id to 0.
                idColaboradorSelecionado = (Long) cadastroDeColaboradorsMap.get(jComboBox.getSelectedItem());
            } catch (Exception ex) {
                idColaboradorSelecionado = 0;
            }
            if (!Objects.isNull(command)) {
                command.executar(idColaboradorSelecionado);
            }
        });
    }

    public void preencher() {
        jComboBox.removeAllItems();
        // The empty first item lets the box show no selection.
        jComboBox.addItem("");
        colaboradorModeloList = new Repository(new ColaboradorModelo()).getResults(popularJpql().construirSelect());
        colaboradorModeloList.forEach((colaborador)
                -> {
            String nome = colaborador.getNome();
            jComboBox.addItem(nome);
            cadastroDeColaboradorsMap.put(nome, colaborador.getId());
        });
        
    }

    public void selecionarItemPorId(long idColaborador) {
        jComboBox.setSelectedItem("");
        colaboradorModeloList = new Repository(new ColaboradorModelo()).getResults(popularJpql().construirSelect());
        colaboradorModeloList.forEach((colaborador)
                -> {
            // The id is taken from the argument, not from the map, so the match holds even when
            // names repeat. With no match, the box stays on the empty item set just before.
            if (colaborador.getId() == idColaborador) {
                String nome = colaborador.getNome();
                jComboBox.setSelectedItem(nome);
                idColaboradorSelecionado = idColaborador;
                 if (!Objects.isNull(command)) {
                    command.executar(idColaboradorSelecionado);
                }
            }
        });
    }

    public long getIdSelecionado() {
        return idColaboradorSelecionado;
    }
    
    
}
