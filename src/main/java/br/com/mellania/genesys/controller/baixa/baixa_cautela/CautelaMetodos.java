/*
 * Keeps the cautela shown in the window as cautelaModelo, where id 0 means none is open. It
 * carries out the window's actions on that model: opening, saving the history, confirming the
 * return, deleting, printing and searching. habilitarCampos sets the buttons' enabled state from
 * the model, so abrir, confirmarDevolucao and excluir call it after they change the model.
 */
package br.com.mellania.genesys.controller.baixa.baixa_cautela;

import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaAbre;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaComprovantePDF;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaExtorno;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaItemModelo;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaModelo;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaPesquisa;
import br.com.mellania.genesys.model.baixa.baixa_cautela.CautelaStatus;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.view.JFcautela;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.util.Calendar;

import javax.swing.table.DefaultTableModel;

public class CautelaMetodos
{
    private final JFcautela view;
    private CautelaModelo cautelaModelo;
    
    public CautelaMetodos(JFcautela view)
    {
        this.view = view;
        
        cautelaModelo = new CautelaModelo();
    }
    
    public void resetarView()
    {
        //Inicia uma nova cautela vazia no modelo
        cautelaModelo = new CautelaModelo();

        //Reseta campos visíveis da tela
        view.jLnumeroCautela.setText("0000");
        view.jTpesquisaCodigo.setText("");
        view.jThistorico.setText("");

        //Limpa tabela de itens, se houver
        ((DefaultTableModel) view.jTitensSelecionados.getModel()).setRowCount(0);
    }
    
    public void resetarViewPesquisa()
    {
        view.jTabaPesquisa.setSelectedIndex(0);
        view.jCpesquisaStatus.setSelectedIndex(0);
        view.jTpesquisaCodigo.setText(null);
        view.jDpesquisaDataSaida.setDate(null);
        // Index -1 clears the paginator selection before the fresh search.
        view.jCpaginador.setSelectedIndex(-1);
        view.jTpesquisaCodigo.requestFocus();
        this.pesquisar();
    }
    
    public void habilitarCampos()
    {
        boolean isCautelaAberta = cautelaModelo.getId() != 0;

        view.jBexclui.setEnabled(isCautelaAberta);
        view.jBimprime.setEnabled(isCautelaAberta);
        view.jBsalvaHistorico.setEnabled(isCautelaAberta);
        view.jThistorico.setEnabled(isCautelaAberta);
        // Returning stock is only offered for a PENDENTE cautela, so this button turns off once
        // confirmarDevolucao sets DEVOLVIDO.
        view.jBconfirmaDevolucao.setEnabled(isCautelaAberta && cautelaModelo.getStatus() == CautelaStatus.PENDENTE);
    }
    
    public void addPopUpMenu()
    {
        //Add PopUp copiar/colar no jThistorico e jTpesquisaCodigo
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jThistorico);
        popUp.adicionarMenu(view.jTpesquisaCodigo);                      
    }
    
    public void salvarHistorico()
    {
        if(cautelaModelo.getId() != 0)
        {
            cautelaModelo.setHistorico(view.jThistorico.getText());
            new Repository<CautelaModelo>(cautelaModelo).save();
        }
    }
    
    public void confirmarDevolucao()
    {
        if(cautelaModelo.getId() != 0)
        {
            //Marca os itens como devolvidos
            int totalLinhas = view.jTitensSelecionados.getRowCount();

            for(int i=0; i<totalLinhas; i++)
            {
                // Row i of the items table is taken to be item i of the model, so both must share
                // order and count. Column 2 holds the returned flag as a Boolean.
                boolean isDevolvido = (boolean) view.jTitensSelecionados.getValueAt(i, 2);
            
                //Add devolvido
                cautelaModelo.getItens().get(i).setDevolvido(isDevolvido);
                
                //Marca o status como Devolvido
                cautelaModelo.setStatus(CautelaStatus.DEVOLVIDO);
                // Status and return date are set again on every pass, so the date kept is from the
                // last row. With no rows the status stays unchanged, but the model is still saved.
                cautelaModelo.setDataRetorno(Calendar.getInstance());
                
                //Efetua a devolução
                CautelaExtorno.extornarEstoque(isDevolvido, cautelaModelo.getItens().get(i));
            }
            
            //Salva 
            new Repository<CautelaModelo>(cautelaModelo).save();
            this.habilitarCampos();
        }
    }
    
    public boolean excluir()
    {
        boolean retorno = false;
        
        if(cautelaModelo.getId() != 0)
        {
            // The repository is built on an empty model only to reach delete by id. The view is
            // reset and searched again even when delete returns false.
            retorno = new Repository<CautelaModelo>(new CautelaModelo()).delete(cautelaModelo.getId());
            this.resetarView();
            this.habilitarCampos();
            this.pesquisar();
        }
        
        return retorno;
    }
    
    public void abrir(long id)
    {
        CautelaAbre cautelaAbre = new CautelaAbre(view);        
        cautelaAbre.abrir(id);
        
        //Carrega o modelo da cautela aberta para este controller
        cautelaModelo = new Repository<CautelaModelo>(new CautelaModelo()).findById(id);
        
        this.habilitarCampos();
    }
    
    public void pesquisar()
    {
        CautelaPesquisa cautelaPesquisa = new CautelaPesquisa(view.jTresultados, view.jCpaginador);
                
        try
        {
            // Each filter sits in its own try, so a failure drops only that filter. For example,
            // an empty code or one such as 12a throws NumberFormatException, and the search runs
            // without an id. Status text that names no CautelaStatus constant, or no selected
            // item, leaves the status unset.
            cautelaPesquisa.setId(Long.parseLong(view.jTpesquisaCodigo.getText()));
        }
        catch(Exception ex){}
        
        try
        {
            cautelaPesquisa.setDataSaida(view.jDpesquisaDataSaida.getDate());
        }
        catch(Exception ex){}
        
        try
        {
            cautelaPesquisa.setStatus(CautelaStatus.valueOf(view.jCpesquisaStatus.getSelectedItem().toString()));
        }
        catch(Exception ex){}
        
        cautelaPesquisa.pesquisar();
    }
    
    public void imprimir()
    {
        PastasSistema pastasSistema = new PastasSistema();
        // Generates the PDF for the open cautela's id into the system's print subfolder; the
        // button is only enabled while a cautela is open.
        new CautelaComprovantePDF(pastasSistema.getSubPastaImpressao(), cautelaModelo.getId()).gerar();
    }
}
