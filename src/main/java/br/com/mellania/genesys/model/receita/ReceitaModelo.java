/*
 * Persists one prescription of a client: its date and dosage text, tied to the client by a plain
 * id with no mapped relation.
 */
package br.com.mellania.genesys.model.receita;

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
public class ReceitaModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * DATE keeps only the day of the Calendar.
     */
    @Temporal(TemporalType.DATE)
    private Calendar data;

    /**
     * Reads 0 when unset, as a primitive long.
     */
    private long idCliente;

    /**
     * Holds up to 4000 characters, where a column without a length would default to 255.
     */
    @Column(length = 4000)
    private String posologia;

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

    public String getPosologia() {
        return posologia;
    }

    public void setPosologia(String posologia) {
        this.posologia = posologia;
    }
}
