/*
 * JPA entity for one line of a loan record: which product, how much of it, and whether it came
 * back. It is the owning side of the link to its parent CautelaModelo, so this item's
 * cautelaModelo field is what fills the parent column.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

import br.com.mellania.sistema.patterns.Modelo;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class CautelaItemModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * The cautela_id column holds the parent. Set this on every item put in a parent's list,
     * because the parent maps its list by this field.
     */
    @ManyToOne
    @JoinColumn(name = "cautela_id")
    private CautelaModelo cautelaModelo;

    private long idProduto;

    /**
     * Stored with four decimal places, so fractional amounts such as 0.5 fit. A new item starts at
     * zero, not null.
     */
    @Column(precision = 19, scale = 4)
    private BigDecimal quantidade = BigDecimal.ZERO;

    /**
     * False by default, so a new item counts as not returned until it is set.
     */
    private boolean devolvido;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public CautelaModelo getCautelaModelo() {
        return cautelaModelo;
    }

    public void setCautelaModelo(CautelaModelo cautelaModelo) {
        this.cautelaModelo = cautelaModelo;
    }

    public long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(long idProduto) {
        this.idProduto = idProduto;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public boolean isDevolvido() {
        return devolvido;
    }

    public void setDevolvido(boolean devolvido) {
        this.devolvido = devolvido;
    }
}
