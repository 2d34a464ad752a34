/*
 * JPA entity for a loan record given to a collaborator: who took it, when it left and came back,
 * its status, a free-text history and its item lines. Items are saved and deleted together with
 * the record through the cascading one-to-many list. That list is loaded in full whenever the
 * record is loaded.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

import br.com.mellania.sistema.patterns.Modelo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class CautelaModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * A plain id with no JPA relation, so nothing here checks that the collaborator exists; an
     * unset value is 0.
     */
    private long idColaborador;

    @Temporal(TemporalType.TIMESTAMP)
    private Calendar dataSaida;

    @Temporal(TemporalType.TIMESTAMP)
    private Calendar dataRetorno;

    /**
     * Stored as the enum constant's name, so renaming a CautelaStatus constant leaves rows already
     * saved with a name that no longer matches.
     */
    @Enumerated(EnumType.STRING)
    private CautelaStatus status;

    /**
     * The column holds up to 4000 characters, well above the 255 default the other text columns
     * get.
     */
    @Column(length = 4000)
    private String historico;

    /**
     * With CascadeType.ALL and orphanRemoval, an item taken out of this list has its row deleted
     * when the record is saved. EAGER loads every item with the record, ordered by item id, so
     * items appear in the order they were first stored.
     */
    @OneToMany(mappedBy = "cautelaModelo", cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @OrderBy("id ASC")
    private List<CautelaItemModelo> itens = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdColaborador() {
        return idColaborador;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public Calendar getDataSaida() {
        return dataSaida;
    }

    public void setDataSaida(Calendar dataSaida) {
        this.dataSaida = dataSaida;
    }

    public Calendar getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Calendar dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public CautelaStatus getStatus() {
        return status;
    }

    public void setStatus(CautelaStatus status) {
        this.status = status;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public List<CautelaItemModelo> getItens() {
        return itens;
    }

    /**
     * The items in a new list still need their cautelaModelo set to this record, because the item
     * side owns the mapping.
     */
    public void setItens(List<CautelaItemModelo> itens) {
        this.itens = itens;
    }
}
