/*
 * Persists one treatment of a client: its date, an ordered list of items, a discount, the payment
 * form and the responsible collaborator. The items live in their own table and are saved, loaded
 * and deleted together with the treatment. The subtotal and total are recomputed from the items on
 * each call. FinanceiroMovimenta copies the total, date, client and collaborator into the
 * treatment's receivable.
 */
package br.com.mellania.genesys.model.tratamento;

import br.com.mellania.sistema.patterns.Modelo;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
public class TratamentoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Temporal(TemporalType.DATE)
    private Calendar data;

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @JoinColumn(name = "tratamento_id")
    @OrderColumn
    private List<TratamentoModeloItem> tratamentoModeloItemList = new ArrayList<>();

    private boolean finalizado;

    @Column(length = 4000)
    private String observacao;

    private String formaPagamento;

    private long idCliente;

    private long idColaborador;

    /**
     * Starts at zero, so the total equals the subtotal when no discount is given.
     */
    private BigDecimal desconto = BigDecimal.ZERO;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Calendar getData() {
        return data;
    }

    public void setData(Calendar data) {
        this.data = data;
    }

    public List<TratamentoModeloItem> getTratamentoModeloItemList() {
        return tratamentoModeloItemList;
    }

    public void setTratamentoModeloItemList(List<TratamentoModeloItem> tratamentoModeloItemList) {
        this.tratamentoModeloItemList = tratamentoModeloItemList;
    }

    public boolean isFinalizado() {
        return finalizado;
    }

    public void setFinalizado(boolean finalizado) {
        this.finalizado = finalizado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(String formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public long getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }

    public long getIdColaborador() {
        return idColaborador;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public BigDecimal getDesconto() {
        return desconto;
    }

    public void setDesconto(BigDecimal desconto) {
        this.desconto = desconto;
    }

    /**
     * Sum of the items' valor (never stored).
     */
    @Transient
    public BigDecimal getValorSubTotal() {
        // A null list yields zero, and items with a null valor are skipped instead of failing the
        // sum.
        BigDecimal subTotal = BigDecimal.ZERO;
        if (tratamentoModeloItemList != null) {
            for (TratamentoModeloItem item : tratamentoModeloItemList) {
                if (item.getValor() != null) {
                    subTotal = subTotal.add(item.getValor());
                }
            }
        }
        return subTotal;
    }

    /**
     * Subtotal minus the discount (never stored).
     */
    @Transient
    public BigDecimal getValorTotal() {
        // Example: items of 150.00 and 80.00 with desconto 30.00 give 200.00. The result is not
        // floored, so a desconto of 250.00 gives -20.00.
        BigDecimal total = getValorSubTotal();
        // A null desconto leaves the subtotal unchanged.
        if (desconto != null) {
            total = total.subtract(desconto);
        }
        return total;
    }
}
