/*
 * Supports the write-off start window. The user picks products and quantities, builds an item list
 * shown with a running total, then hands the write-off to the concluding controller; an existing
 * write-off can instead be loaded for viewing. A baixaModelo id of 0 marks an unsaved write-off
 * and is the condition every enabling method checks, so loaded records stay read-only. Items live
 * in two lists: one holds everything shown and saved, the other only the items added in this
 * window session.
 */
package br.com.mellania.genesys.controller.produto_movimenta.baixa_inicia;

import br.com.mellania.genesys.controller.produto_movimenta.baixa_conclui.BaixaConcluiController;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.produto.ImagemProduto;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.model.produto_movimenta.baixa.BaixaComprovantePdf;
import br.com.mellania.genesys.model.produto_movimenta.baixa.BaixaModelo;
import br.com.mellania.genesys.model.produto_movimenta.baixa.BaixaModeloItem;
import br.com.mellania.genesys.model.produto_movimenta.baixa.ItemBaixa;
import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class BaixaIniciaMetodos {

    private final JFbaixaInicia view;
    /**
     * Starts with id 0 (new); abrirCadastro replaces it with the stored write-off.
     */
    private BaixaModelo baixaModelo = new BaixaModelo();
    /**
     * Every item shown in the table and attached to the model on finalizing.
     */
    private final List<BaixaModeloItem> baixaModeloItemList = new ArrayList<>();
    /**
     * Only the items added by the user here; loaded items are not copied into it.
     */
    private final List<BaixaModeloItem> baixaModeloItemBaixaList = new ArrayList<>();

    public BaixaIniciaMetodos(JFbaixaInicia view) {
        this.view = view;
    }

    public void exibirProdutoSelecionado(ItemBaixa itemBaixa) {
        view.jTprodutoPreco.setText(ConverteNumeroParaMoedaBr.converter(itemBaixa.getValor().toString()));
        // Total is unit value times the typed quantity, e.g. 2.50 × 4 shows 10.00.
        view.jTprodutoTotal.setText(ConverteNumeroParaMoedaBr.converter(calcularProdutoSelecionado(itemBaixa).toString()));
        view.jTprodutoMedida.setText(itemBaixa.getProdutoModelo().getMedida());
        new ImagemProduto().exibir(String.valueOf(itemBaixa.getId()), view.jPdadosPerfilFoto);
        habilitarCamposDeAdicionarProduto(itemBaixa);
    }

    public void limparCalculosProdutoSelecionado() {
        view.jTprodutoQuantidade.setText(null);
        view.jTprodutoTotal.setText(null);
    }

    public void limparProdutoSelecionado() {
        view.jTprodutoPreco.setText(null);
        view.jTprodutoQuantidade.setText(null);
        view.jTprodutoTotal.setText(null);
        // setSelectedIndex(0) throws on an empty combo, so a blank entry is added and then
        // selected.
        try {
            view.jCprodutoLista.setSelectedIndex(0);
        } catch (Exception ex) {
            view.jCprodutoLista.addItem("");
            view.jCprodutoLista.setSelectedIndex(0);
        }
    }

    public void adicionarProdutoNaLista(ItemBaixa itemBaixa) {
        BaixaModeloItem baixaModeloItem = new BaixaModeloItem();
        baixaModeloItem.setIdProduto(itemBaixa.getProdutoModelo().getId());
        baixaModeloItem.setValor(itemBaixa.getValor());
        // Quantity is read from the text field when the item is added.
        baixaModeloItem.setQuantidade(BigDecimais.formatarParaBigDecimal(view.jTprodutoQuantidade.getText()));
        baixaModeloItemList.add(baixaModeloItem);
        // The same item object goes into both lists, so later changes to it show in both.
        baixaModeloItemBaixaList.add(baixaModeloItem);
        limparProdutoSelecionado();
        exibirProdutosSelecionados();
        habilitarCamposDeExcluirProdutoAdicionado();
    }

    public void removerProdutoNaLista() {
        try {//para remover das duas listas de escopo BaixaInicia
            // Removes by the table's selected row in both lists; the positions only match while
            // both lists were filled by adicionarProdutoNaLista. Any failure, such as no selected
            // row, is swallowed and the table is redrawn anyway.
            baixaModeloItemList.remove(view.jTprodutoSelecionado.getSelectedRow());
            baixaModeloItemBaixaList.remove(view.jTprodutoSelecionado.getSelectedRow());
        } catch (Exception e) {
        }
        exibirProdutosSelecionados();
        habilitarCamposDeExcluirProdutoAdicionado();
    }

    /**
     * Rebuilds the whole table and the total from baixaModeloItemList on each call.
     */
    private void exibirProdutosSelecionados() {
        DefaultTableModel defaultTableModel = (DefaultTableModel) view.jTprodutoSelecionado.getModel();
        defaultTableModel.setNumRows(0);
        int contador = 0;
        BigDecimal valorTotal = new BigDecimal(0);
        for (BaixaModeloItem baixaModeloItem : this.baixaModeloItemList) {
            ItemBaixa itemBaixa = new ItemBaixa();
            BigDecimal preco = baixaModeloItem.getValor().multiply(baixaModeloItem.getQuantidade());
            // An id of 0 keeps the blank ItemBaixa, so the row still shows quantity and price.
            if (baixaModeloItem.getIdProduto() != 0) {
                itemBaixa = new ItemBaixa(baixaModeloItem.getIdProduto(), new ProdutoModelo());
            }
            Object[] linhaDefaultTableModel = {
                baixaModeloItem.getQuantidade(),
                itemBaixa.getProdutoModelo().getMedida(),
                itemBaixa.getNome(),
                ConverteNumeroParaMoedaBr.converter(preco.toString())
            };
            // Total accumulates value × quantity per row, e.g. rows of 10.00 and 5.50 give 15.50.
            valorTotal = valorTotal.add(preco);
            // Inserting at the running counter keeps table order equal to list order.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
        view.jTbaixaValorTotal.setText(ConverteNumeroParaMoedaBr.converter(valorTotal.toString()));
    }

    public BigDecimal calcularProdutoSelecionado(ItemBaixa itemBaixa) {
        // Re-reads the quantity field on every call, so the total follows the latest text.
        BigDecimal quantidade = BigDecimais.formatarParaBigDecimal(view.jTprodutoQuantidade.getText());
        return itemBaixa.getValor().multiply(quantidade);
    }

    public void habilitarCampos() {
        // Editing requires an admin or a user allowed to lower stock, and an unsaved write-off.
        boolean isHabilitado = (Login.getLoginModeloLogado().isIsAdmin() || Login.getLoginModeloLogado().isIsPodeBaixarEstoque()) && this.baixaModelo.getId() == 0;
        view.jBbaixaExcluir.setEnabled(isHabilitado);
        view.jBbaixaFinaliza.setEnabled(isHabilitado);
        view.jCprodutoLista.setEnabled(isHabilitado);
        view.jBprodutoAdicionaItem.setEnabled(isHabilitado);
        view.jBprodutoLimpaItem.setEnabled(isHabilitado);
        view.jBprodutoSelecionadoRemoverItem.setEnabled(isHabilitado);
        view.jTprodutoQuantidade.setEnabled(isHabilitado);
    }

    public void habilitarCamposDeAdicionarProduto(ItemBaixa itemBaixa) {
        // Adding also needs an unsaved write-off; clearing only needs a selected product.
        view.jBprodutoAdicionaItem.setEnabled(itemBaixa.getId() != 0 && this.baixaModelo.getId() == 0);
        view.jBprodutoLimpaItem.setEnabled(itemBaixa.getId() != 0);
    }

    public void habilitarCamposDeExcluirBaixa() {
        // A saved write-off can be deleted or printed but not finalized again.
        boolean isHabilitado = this.baixaModelo.getId() != 0;
        view.jBbaixaExcluir.setEnabled(isHabilitado);
        view.jBimprimir.setEnabled(isHabilitado);
        view.jBbaixaFinaliza.setEnabled(!isHabilitado);
    }

    public void habilitarCamposDeExcluirProdutoAdicionado() {
        boolean isHabilitado = view.jTprodutoSelecionado.getSelectedRow() != -1 && this.baixaModelo.getId() == 0;
        view.jBprodutoSelecionadoRemoverItem.setEnabled(isHabilitado);
        view.jBprodutoAdicionaItem.setEnabled(isHabilitado);
    }

    public void finalizarBaixa() {
        // The full shown list is attached to the model before both lists go to the concluding
        // controller.
        this.baixaModelo.setBaixaModeloItemList(this.baixaModeloItemList);
        new BaixaConcluiController(this.baixaModelo, view, this.baixaModeloItemBaixaList).construir();

    }

    public boolean excluir() {
        // The PDF receipt is removed first; the returned result reflects only the database delete.
        new BaixaComprovantePdf(new PastasSistema().getSubPastaImpressao(), this.baixaModelo.getId()).excluir();//excluir comprovante.pdf da Baixa
        return new Repository(new BaixaModelo()).delete(this.baixaModelo.getId());
    }

    public void abrirCadastro(long id) {
        view.setId(id);
        this.baixaModelo = (BaixaModelo) new Repository(new BaixaModelo()).findById(id);
        // Loaded items are appended to the shown list without clearing it, and only to that list.
        for (BaixaModeloItem baixaModeloItem : this.baixaModelo.getBaixaModeloItemList()) {
            this.baixaModeloItemList.add(baixaModeloItem);
        }
        exibirProdutosSelecionados();// monta lista com foreach E TOTAL
        // With a nonzero id loaded, this disables every editing control.
        habilitarCampos();
    }
}
