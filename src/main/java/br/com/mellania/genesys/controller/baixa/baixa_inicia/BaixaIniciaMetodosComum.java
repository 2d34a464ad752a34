/*
 * Keeps the start window's item list and the BaixaModelo behind it. Items are built from the
 * shared scratch item, which the events side fills with a product id, priced through ItemBaixa and
 * appended to the shared list. exibirSelecionados rebuilds the selected-items table and total from
 * that list after each change. abrirCadastro replaces the new model with a stored one,
 * finalizarBaixa attaches the list and opens the completion window, and excluir deletes the
 * receipt PDF and the record.
 */
package br.com.mellania.genesys.controller.baixa.baixa_inicia;

import br.com.mellania.genesys.controller.baixa.baixa_conclui.BaixaConcluiController;
import br.com.mellania.genesys.controller.baixa.baixa_inicia.produto.BaixaIniciaMetodosProdutos;
import br.com.mellania.genesys.model.baixa.BaixaComprovantePdf;
import br.com.mellania.genesys.model.baixa.BaixaModelo;
import br.com.mellania.genesys.model.baixa.BaixaModeloItem;
import br.com.mellania.genesys.model.baixa.BaixaMovimenta;
import br.com.mellania.genesys.model.baixa.ItemBaixa;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class BaixaIniciaMetodosComum {

    private final JFbaixaInicia view;

    private final List<BaixaModeloItem> baixaModeloItemListCompartilhado;
    private final BaixaModeloItem baixaModeloItemCompartilhado;

    /**
     * Starts as a new model with id 0, which habilitarCampos treats as a new baixa; abrirCadastro
     * replaces it.
     */
    private BaixaModelo baixaModelo = new BaixaModelo();
    
    /**
     * Set through its setter after construction and needed by addItemNaLista and limparPesquisa.
     */
    private BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos;

    public BaixaIniciaMetodosComum(JFbaixaInicia view, List<BaixaModeloItem> baixaModeloItemListCompartilhado, BaixaModeloItem baixaModeloItemCompartilhado) {
        this.view = view;

        this.baixaModeloItemListCompartilhado = baixaModeloItemListCompartilhado;
        this.baixaModeloItemCompartilhado = baixaModeloItemCompartilhado;

    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(this.view.jTpesquisaNomeProduto);
        popUp.adicionarMenu(this.view.jTpesquisaCodBarrasProduto);
        popUp.adicionarMenu(this.view.jTpesquisaCodigoProduto);
    }
    
    public void setBaixaIniciaMetodosProdutos(BaixaIniciaMetodosProdutos baixaIniciaMetodosProdutos) {
        this.baixaIniciaMetodosProdutos = baixaIniciaMetodosProdutos;
    }
    
    private void limparPesquisa() {
        this.view.jTpesquisaNomeProduto.setText("");
        this.view.jTpesquisaCodBarrasProduto.setText("");
        this.view.jTpesquisaCodigoProduto.setText("");
        // Reruns the product search with the now empty filters.
        this.baixaIniciaMetodosProdutos.pesquisarProdutos();
    }

    public void exibirSelecionados() {
        DefaultTableModel defaultTableModel = (DefaultTableModel) this.view.jTitensSelecionados.getModel();
        // Clearing all rows first makes this a full rebuild, so repeated calls never duplicate
        // lines.
        defaultTableModel.setNumRows(0);
        
        int contador = 0;
        
        BigDecimal valorTotal = new BigDecimal(0);
        
        for(BaixaModeloItem baixaModeloItem : this.baixaModeloItemListCompartilhado) {
            
            // The product name is looked up again for each row through ItemBaixa.
            ItemBaixa itemBaixa = new ItemBaixa(baixaModeloItem.getIdProduto());
            
            // Line price is the stored unit value times quantity, e.g. 4.00 × 2.5 = 10.000; the
            // lines are summed into the total shown below.
            BigDecimal preco = baixaModeloItem.getValor().multiply(baixaModeloItem.getQuantidade());
            
            Object linha[] = { 
                baixaModeloItem.getQuantidade(),
                itemBaixa.getNome(),
                ConverteNumeroParaMoedaBr.converter(preco.toString())
            };
            
            valorTotal = valorTotal.add(preco);
            
            // Rows are inserted at increasing indexes in list order, so table row i matches list
            // index i, and removerItemNaLista depends on that.
            defaultTableModel.insertRow(contador++, linha);
        }
        
        this.view.jTbaixaValorTotal.setText(ConverteNumeroParaMoedaBr.converter(valorTotal.toString()));
    }

    public void habilitarCampos() {
        
        // An id of 0 means the model has not been stored; every other id counts as an existing
        // baixa.
        boolean isNovaBaixa = this.baixaModelo.getId() == 0;
        boolean isBaixaExistente = !isNovaBaixa;
        
        this.view.jBbaixaExcluir.setEnabled(isBaixaExistente); 
        
        this.view.jBimprimir.setEnabled(isBaixaExistente);

        this.view.jBbaixaFinaliza.setEnabled(isNovaBaixa);
        this.view.jTitemQuantidade.setEnabled(isNovaBaixa);
        this.view.jTitensSelecionados.setEnabled(isNovaBaixa);
        this.view.jTlistaDeProdutos.setEnabled(isNovaBaixa);
        this.view.jTpesquisaNomeProduto.setEnabled(isNovaBaixa);
        this.view.jTpesquisaCodBarrasProduto.setEnabled(isNovaBaixa);
        this.view.jTpesquisaCodigoProduto.setEnabled(isNovaBaixa);
    }

    public void habilitarCamposDeExcluirItemAdicionado() {
        // The remove button is enabled only while a row is selected.
        this.view.jBremoveItemSelecionadoLista.setEnabled(this.view.jTitensSelecionados.getSelectedRow() != -1);
    }

    public void addItemNaLista() {

        // With no product chosen (id 0) nothing is added, but the table, scratch item and search
        // are still reset below.
        if (this.baixaModeloItemCompartilhado.getIdProduto() != 0) {
            ItemBaixa itemBaixa = new ItemBaixa(baixaModeloItemCompartilhado.getIdProduto());
            
            BaixaModeloItem baixaModeloItem = new BaixaModeloItem();
            baixaModeloItem.setIdProduto(itemBaixa.getProdutoModelo().getId());
            // The unit value is copied onto the item when it is added, and the table prices from
            // this copy.
            baixaModeloItem.setValor(itemBaixa.getValor());
            baixaModeloItem.setQuantidade(BigDecimais.formatarParaBigDecimal(this.view.jTitemQuantidade.getText()));
            // Links each new item back to the current model.
            baixaModeloItem.setBaixa(this.baixaModelo);

            this.baixaModeloItemListCompartilhado.add(baixaModeloItem);
            baixaIniciaMetodosProdutos.adicionarProdutoNaLista();
        }

        exibirSelecionados();
        
        // Resetting to 0 means a product row must be clicked again before the next add, since only
        // a row selection sets the id.
        this.baixaModeloItemCompartilhado.setId(0L);
        this.baixaModeloItemCompartilhado.setIdProduto(0L);

        this.limparPesquisa();
        this.view.jTpesquisaCodBarrasProduto.requestFocus();
    }

    public void removerItemNaLista() {
        try {
            // Removes the list entry at the selected table row, relying on the matching indexes;
            // with no selection the row is -1, remove throws, and the catch ignores it so the
            // table is only redrawn.
            this.baixaModeloItemListCompartilhado.remove(this.view.jTitensSelecionados.getSelectedRow());
        } catch (Exception ex) {

        }
        exibirSelecionados();
        
        habilitarCamposDeExcluirItemAdicionado();
    }
    
    public BigDecimal calcularItemSelecionado(BaixaModeloItem baixaModeloItem) {

        // Prices from the scratch item's current product id and the typed quantity, not from any
        // stored item value.
        ItemBaixa itemBaixa = new ItemBaixa(baixaModeloItem.getIdProduto());

        //Quantidade informada
        BigDecimal quantidade = BigDecimais.formatarParaBigDecimal(this.view.jTitemQuantidade.getText());

        //Retorna o valor total
        return itemBaixa.getValor().multiply(quantidade);
    }
    
    public void abrirCadastro(long id) {
        
        this.view.setId(id);
        
        // The result of findById is cast to BaixaModelo, and a baixa must exist for this id
        // because its item list is read next.
        this.baixaModelo = (BaixaModelo) new Repository(new BaixaModelo()).findById(id);
        
        // Stored items are appended to the shared list, so the table and a later finalizarBaixa
        // use them.
        for (BaixaModeloItem baixaModeloItem : this.baixaModelo.getBaixaModeloItemList()) {
            this.baixaModeloItemListCompartilhado.add(baixaModeloItem);
        }
        exibirSelecionados();
        habilitarCampos();
    }

    public void finalizarBaixa() {
        // The model and the completion window get the same list instance, not a copy.
        this.baixaModelo.setBaixaModeloItemList(this.baixaModeloItemListCompartilhado);
        new BaixaConcluiController(this.baixaModelo, this.view, this.baixaModeloItemListCompartilhado).construir();
    }
    
    public boolean excluir() {
        // The receipt PDF is removed before the record, using the id that abrirCadastro stored on
        // the view.
        new BaixaComprovantePdf(new PastasSistema().getSubPastaImpressao(), this.view.getId()).excluir();
        BaixaMovimenta baixaMovimenta = new BaixaMovimenta(this.baixaModelo, null);
        return baixaMovimenta.excluir();
    }
}
