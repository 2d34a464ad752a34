/*
 * Stores one atestado for a client: its day, a number of days, start and end times kept as
 * separate hour and minute strings, and a cid, persisted as one row with a generated id.
 */
package br.com.mellania.genesys.model.atestado;

import br.com.mellania.sistema.patterns.Modelo;
import java.util.Calendar;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class AtestadoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * The DATE temporal type stores the day only; any hour on the Calendar is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    private Calendar data;

    /**
     * Count of days; nothing here bounds it, so 0 or negative values are stored as given.
     */
    private int dias;

    /**
     * Hours and minutes are free strings with no format check here, e.g. "08" and "30"; any of
     * them may be null.
     */
    private String horaInicio;

    private String minutoInicio;

    private String horaFim;

    private String minutoFim;

    private String cid;

    /**
     * Plain id of the client, with no mapped relation to it.
     */
    private long idCliente;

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

    public int getDias() {
        return dias;
    }

    public void setDias(int dias) {
        this.dias = dias;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getMinutoInicio() {
        return minutoInicio;
    }

    public void setMinutoInicio(String minutoInicio) {
        this.minutoInicio = minutoInicio;
    }

    public String getHoraFim() {
        return horaFim;
    }

    public void setHoraFim(String horaFim) {
        this.horaFim = horaFim;
    }

    public String getMinutoFim() {
        return minutoFim;
    }

    public void setMinutoFim(String minutoFim) {
        this.minutoFim = minutoFim;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }
}
