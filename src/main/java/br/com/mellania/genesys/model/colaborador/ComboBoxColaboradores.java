/*
 * Fills a Swing combo box with colaboradores read through Repository, ordered by nome ascending,
 * and tracks the id of the chosen one. Each entry is shown as "nome - cro", and that label is
 * mapped back to the colaborador's id. The action listener and selecionarItemPorId both update the
 * shared selected id and pass it to the optional Command.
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
     * Maps each "nome - cro" label to its id; it is never cleared, and a repeated label keeps the
     * last id put.
     */
    private final LinkedHashMap cadastroDeColaboradorsMap = new LinkedHashMap();

    private final Command command;
    
    /**
     * Zero stands for no colaborador selected.
     */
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
        JPQL jpql = new JPQL (new ColaboradorModelo());
        jpql.addOrderBy("nome", "ASC");
        return jpql;
    }

    private void addEventos() {

        jComboBox.addActionListener((ActionEvent ae) -> {
            try {
                // The blank entry, or a null selection, has no map value, so unboxing fails and
                // the catch resets the id to 0.
                idColaboradorSelecionado = (long) cadastroDeColaboradorsMap.get(jComboBox.getSelectedItem());
            } catch (Exception e) {
                idColaboradorSelecionado = 0;
            }
             if (!Objects.isNull(command)) {
                command.executar(idColaboradorSelecionado);
            }
        });
    }
    
    public void preencher() {
        jComboBox.removeAllItems();
        // The blank first entry lets the user choose no colaborador.
        jComboBox.addItem("");
        colaboradorModeloList = new Repository(new ColaboradorModelo()).getResults(popularJpql().construirSelect());
        colaboradorModeloList.forEach(colaboradorModelo -> {
            String nome_CRO = colaboradorModelo.getNome()+" - "+colaboradorModelo.getCro();
            jComboBox.addItem(nome_CRO);
            cadastroDeColaboradorsMap.put(nome_CRO, colaboradorModelo.getId());
        });
    }
    
    /**
     * Runs a fresh query rather than using the list from preencher. If no id matches, this method
     * leaves the id field unchanged.
     */
    public void selecionarItemPorId(long idColaborador) { 
        
        jComboBox.setSelectedItem("");
        colaboradorModeloList = new Repository(new ColaboradorModelo()).getResults(popularJpql().construirSelect());
        colaboradorModeloList.forEach(colaboradorModelo -> {
            if (colaboradorModelo.getId() == idColaborador) {
                String nome_CRO = colaboradorModelo.getNome()+" - "+colaboradorModelo.getCro();
                jComboBox.setSelectedItem(nome_CRO);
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
