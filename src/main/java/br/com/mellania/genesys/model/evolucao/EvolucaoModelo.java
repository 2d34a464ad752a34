/*
 * Persists one dated evolution note of a client's record, optionally tied to a treatment.
 * EvolucaoPesquisa filters these rows by idCliente and descricao and orders them by data, then id.
 */
package br.com.mellania.genesys.model.evolucao;

import br.com.mellania.sistema.patterns.Modelo;
import java.util.Calendar;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class EvolucaoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * TIMESTAMP keeps the time of day, so several notes written on the same day still sort by the
     * moment they were written.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar data;

    @Column(length = 4000)
    private String descricao;

    /**
     * Plain id columns with no mapped relation; as primitive longs they read 0 when never set.
     */
    private long idCliente;

    private long idTratamento;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public long getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }

    public long getIdTratamento() {
        return idTratamento;
    }

    public void setIdTratamento(long idTratamento) {
        this.idTratamento = idTratamento;
    }
}
