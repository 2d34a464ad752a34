/*
 * A stock write-off: when it happened, an optional note and collaborator, and its owned items,
 * from which the total is computed on demand rather than stored.
 */
package br.com.mellania.genesys.model.baixa;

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
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
public class BaixaModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * TIMESTAMP keeps the time of day, so BaixaQueryPesquisa's whole-day ranges compare full
     * instants.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar data;

    /**
     * The time is also kept as separate text, the form the receipt and results table show.
     */
    private String hora;

    @Column(length = 4000)
    private String historico;

    /**
     * 0 means no collaborator; the receipt prints a name only for a positive id.
     */
    private long idColaborador;

    /**
     * The items own the link through their baixa field (column baixa_id), so each item needs it
     * set to this record for the link to be stored; items load with the record in id order, and
     * one removed from the list is deleted.
     */
    @OneToMany(mappedBy = "baixa", cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @OrderBy("id ASC")
    private List<BaixaModeloItem> baixaModeloItemList = new ArrayList<>();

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

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public long getIdColaborador() {
        return idColaborador;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public List<BaixaModeloItem> getBaixaModeloItemList() {
        return baixaModeloItemList;
    }

    public void setBaixaModeloItemList(List<BaixaModeloItem> baixaModeloItemList) {
        this.baixaModeloItemList = baixaModeloItemList;
    }

    /**
     * Total of the write-off: sum of item valor x quantidade (never stored).
     */
    @Transient
    public BigDecimal getValor() {
        BigDecimal total = BigDecimal.ZERO;
        if (baixaModeloItemList != null) {
            for (BaixaModeloItem item : baixaModeloItemList) {
                // Items with a null valor or quantidade add nothing; 2.50 x 2 and 1.00 x 3 give
                // 5.00 + 3.00 = 8.00, and an empty or null list gives 0.
                if (item.getValor() != null && item.getQuantidade() != null) {
                    total = total.add(item.getValor().multiply(item.getQuantidade()));
                }
            }
        }
        return total;
    }
}
