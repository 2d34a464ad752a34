/*
 * Holds the completion window's actions over a BaixaModelo and the item list collected in the
 * start window. exibirBaixa shows the model's date, or today, and its total. finalizarBaixa copies
 * date, current time, history and collaborator into the model. It persists the model with its
 * items only when the id is 0, also moves the items to the collaborator when cautela is selected,
 * and then closes the start window and locks this form. setComboBoxColaboradores must be called
 * before finalizarBaixa.
 */
package br.com.mellania.genesys.controller.baixa.baixa_conclui;

import br.com.mellania.genesys.model.baixa.BaixaModelo;
import br.com.mellania.genesys.model.baixa.BaixaModeloItem;
import br.com.mellania.genesys.model.baixa.BaixaMovimenta;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaMovimenta;
import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.view.JFbaixaConclui;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.swing.PopUp;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.swing.JRadioButton;

public class BaixaConcluiMetodos {

    private final JFbaixaConclui view;
    private final BaixaModelo baixaModelo;
    private final JFbaixaInicia viewBaixa;
    private final List<BaixaModeloItem> baixaModeloItemBaixaList;
    private ComboBoxColaboradores comboBoxColaboradores;

    public BaixaConcluiMetodos(JFbaixaConclui view, BaixaModelo baixaModelo, JFbaixaInicia viewBaixa, List<BaixaModeloItem> baixaModeloItemBaixaList) {
        this.view = view;
        this.baixaModelo = baixaModelo;
        this.viewBaixa = viewBaixa;
        this.baixaModeloItemBaixaList = baixaModeloItemBaixaList;
    }
    
    public void setComboBoxColaboradores(ComboBoxColaboradores comboBoxColaboradores) {
        this.comboBoxColaboradores = comboBoxColaboradores;
    }
    
    public BaixaModelo getBaixaModelo() {
        return this.baixaModelo;
    }
    
    public void exibirBaixa() {
                
        // A model with no date, as a new baixa has, defaults the picker to the current moment.
        if(!Objects.isNull(this.baixaModelo.getData()))
            this.view.jDdataSaida.setCalendar(this.baixaModelo.getData());
        else
            this.view.jDdataSaida.setCalendar(Calendar.getInstance());
        
        // getValor must be non-null here or toString throws; the number is formatted as Brazilian
        // currency through its string form.
        this.view.jTvalorTotal.setText(ConverteNumeroParaMoedaBr.converter(baixaModelo.getValor().toString()));
        
    }
    
    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(this.view.jThistorico);
    }
    
    public void executarAposFinalizarBaixa() {
        // Disposes the start window first, then disables every editing control and enables only
        // printing, so this form cannot finalize the same baixa twice.
        this.viewBaixa.dispose();
        this.view.jBconcluir.setEnabled(false);
        this.view.jBcancelar.setEnabled(false);
        this.view.jBimprimir.setEnabled(true);
        this.view.jThistorico.setEnabled(false);
        this.view.jDdataSaida.setEnabled(false);
        this.view.jRbSaidaNormal.setEnabled(false);
        this.view.jRbSaidaCautela.setEnabled(false);
        this.view.jCcadastroColaborador.setEnabled(false);
        this.view.jBrefreshColaborador.setEnabled(false);        
    }
    
    public void habilitarCamposCautela(JRadioButton radioSelecionado) {
        // Compares by reference to the view's own button; any other argument, null included, takes
        // the cautela branch.
        if(radioSelecionado == this.view.jRbSaidaNormal) {
            this.view.jRbSaidaNormal.setSelected(true);
            this.view.jRbSaidaCautela.setSelected(false);
        }
        else {
            this.view.jRbSaidaNormal.setSelected(false);
            this.view.jRbSaidaCautela.setSelected(true);
        }
    }
    
    public void finalizarBaixa() {
        //recebe valores
        this.baixaModelo.setData(view.jDdataSaida.getCalendar());
        // Hour and minute come from the current clock, not from the chosen date, and are
        // zero-padded, so 9 and 5 become 09:05.
        this.baixaModelo.setHora(String.format("%02d:%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE)));
        this.baixaModelo.setHistorico(view.jThistorico.getText());
        // The same selected collaborator id is passed to CautelaMovimenta below.
        this.baixaModelo.setIdColaborador(this.comboBoxColaboradores.getIdSelecionado());
        
        // Only a model with id 0 is written; a stored baixa reopened here skips both persistence
        // and the cautela move and only gets the form locked.
        if(this.baixaModelo.getId() == 0)
        {
            //Cria a baixa com os itens
            BaixaMovimenta baixaMovimenta = new BaixaMovimenta(this.baixaModelo, this.baixaModeloItemBaixaList);
            baixaMovimenta.finalizar();
            
            //Se for cautela move os itens para o colaborador
            if(this.view.jRbSaidaCautela.isSelected())
            {
                // The cautela move gets the picker's date and the history text straight from the
                // view, the same values just copied into the model.
                CautelaMovimenta cautelaMovimenta = new CautelaMovimenta(this.baixaModeloItemBaixaList, this.comboBoxColaboradores.getIdSelecionado(), this.view.jDdataSaida.getCalendar(), this.view.jThistorico.getText());
                cautelaMovimenta.finalizar();
            }
        }
        
        // Runs whether or not anything was persisted.
        executarAposFinalizarBaixa();
    }
    
}
