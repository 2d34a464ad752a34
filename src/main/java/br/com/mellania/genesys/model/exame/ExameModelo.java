/*
 * Persists one exam record of a client: the date, a long description, the insurance text, notes
 * and the linked collaborator. Plain long ids tie it to the client and collaborator rows without a
 * mapped relation.
 */
package br.com.mellania.genesys.model.exame;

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
public class ExameModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * DATE keeps only the day; any time of day in the Calendar is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Calendar data;

    private long idCliente;

    @Column(length = 4000)
    private String descricao;

    private String convenio;

    @Column(length = 4000)
    private String observacao;

    /**
     * Reads 0 when no collaborator is set, since the field is a primitive long.
     */
    private long idColaborador;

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

    public long getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getConvenio() {
        return convenio;
    }

    public void setConvenio(String convenio) {
        this.convenio = convenio;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public long getIdColaborador() {
        return idColaborador;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }
}
