/*
 * Keeps a wallet combo box, listed by full name in name order, in step with the numeric id of the
 * chosen wallet. preencher loads the wallets and records each name with its id in a map. The
 * action listener looks the selected text up in that map, so the id follows the user's choice only
 * after preencher has run. selecionarItemPorId reloads the wallets and selects one by id from
 * code.
 */
package br.com.mellania.genesys.model.carteira;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JComboBox;

public class ComboBoxCarteira
{
    private final JComboBox jComboBox;
    private List<CarteiraModelo> carteiraModeloList = new ArrayList<>();
    /**
     * Maps display name to wallet id; a repeated full name keeps the id of the wallet put last.
     */
    private final LinkedHashMap cadastroCarteirasMap = new LinkedHashMap();
    private long idCarteiraSelecionado;

    public ComboBoxCarteira(JComboBox jComboBox)
    {
        this.jComboBox = jComboBox;
        this.idCarteiraSelecionado = 0;
        addEventos();
    }
    
    private JPQL popularJpql()
    {
        JPQL jpql = new JPQL(new CarteiraModelo());
        jpql.addOrderBy("nome","ASC");
        return jpql;
    }
    
    private void addEventos()
    {
        jComboBox.addActionListener((ActionEvent e) ->
        {
            try
            {
                //encontra a chave
                idCarteiraSelecionado =
                        (Long) cadastroCarteirasMap.get(jComboBox.getSelectedItem());
            }
            catch(Exception ex)
            {
                // Also reached for the blank entry: the map has no key "", so the null cast to
                // Long fails when it is unboxed into the long field, and the id falls back to 0.
                idCarteiraSelecionado = 0;
            }
        });
    }
    
    public void preencher()
    {
        jComboBox.removeAllItems();
        jComboBox.addItem("");
        carteiraModeloList =
                new Repository(new CarteiraModelo()).getResults(popularJpql().construirSelect());
        carteiraModeloList.forEach(carteira ->
        {
            jComboBox.addItem(carteira.getNomeCompleto());
            cadastroCarteirasMap.put(carteira.getNomeCompleto(), carteira.getId());
        });
    }
    
    public void selecionarItemPorId(long idCarteira)
    {
        jComboBox.setSelectedItem("");
        carteiraModeloList =
                new Repository(new CarteiraModelo()).getResults(popularJpql().construirSelect());
        carteiraModeloList.forEach(carteira ->
        {
            if(carteira.getId() == idCarteira)
            {
                jComboBox.setSelectedItem(carteira.getNomeCompleto());
                //setando a chave
                idCarteiraSelecionado = idCarteira;
            }
        });
    }
    
    public long getIdSelecionado()
    {
        return idCarteiraSelecionado;
    }
    
}
