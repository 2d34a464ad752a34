/*
 * Persists one line of a treatment: the service, its price on this treatment, and the dente and
 * face fields. It does not implement Modelo and has no field pointing back to the treatment. The
 * tratamento_id column and the order column come from TratamentoModelo's mapping.
 */
package br.com.mellania.genesys.model.tratamento;

import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class TratamentoModeloItem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private long idServico;

    /**
     * Starts at zero; getValorSubTotal adds this value, not the service's own price.
     */
    private BigDecimal valor = BigDecimal.ZERO;

    private String dente;

    private String face;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdServico() {
        return idServico;
    }

    public void setIdServico(long idServico) {
        this.idServico = idServico;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getDente() {
        return dente;
    }

    public void setDente(String dente) {
        this.dente = dente;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
