/*
 * One product line of a write-off: product id, unit value and quantity, linked back to its record.
 */
package br.com.mellania.genesys.model.baixa;

import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class BaixaModeloItem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Plain product id; BaixaMovimenta loads the ProdutoModelo from it to move stock.
     */
    private long idProduto;

    private BigDecimal valor = BigDecimal.ZERO;

    /**
     * Four decimal places allow fractional quantities such as 0.2500; both amounts start at zero
     * rather than null.
     */
    @Column(precision = 19, scale = 4)
    private BigDecimal quantidade = BigDecimal.ZERO;

    /**
     * Owning side of the write-off's item list: this field fills baixa_id.
     */
    @ManyToOne
    @JoinColumn(name = "baixa_id")
    private BaixaModelo baixa;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(long idProduto) {
        this.idProduto = idProduto;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public BaixaModelo getBaixa() {
        return baixa;
    }

    public void setBaixa(BaixaModelo baixa) {
        this.baixa = baixa;
    }
}
