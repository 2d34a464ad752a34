/*
 * JPA entity for one commission entry: the treatment, client, collaborator and service it refers
 * to by plain id, a date, a base value, a type, a percentage, the commission value, a status and
 * an idFechamento link. The links are long ids, not JPA relations, so nothing checks that the
 * referenced rows exist, and an unset link holds 0.
 */
package br.com.mellania.genesys.model.comissao;

import br.com.mellania.sistema.patterns.Modelo;
import java.math.BigDecimal;
import java.util.Calendar;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class ComissaoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private long idTratamento;

    private long idCliente;

    private long idColaborador;

    private long idServico;

    /**
     * TemporalType.DATE keeps only the day, unlike the timestamp dates on the closing entity, so
     * any time set on the Calendar is lost when stored.
     */
    @Temporal(TemporalType.DATE)
    private Calendar data;

    /**
     * The money fields start at zero, not null, so arithmetic on a new entry never meets a missing
     * value.
     */
    private BigDecimal valorBase = BigDecimal.ZERO;

    /**
     * Free text with no fixed set of values enforced here, unlike the enum status on the loan
     * record.
     */
    private String tipo;

    private BigDecimal percentual = BigDecimal.ZERO;

    /**
     * Stored as given, since nothing here computes it from valorBase and percentual. Whoever sets
     * these must keep the three consistent.
     */
    private BigDecimal valorComissao = BigDecimal.ZERO;

    /**
     * A plain string, so any value can be saved and callers must agree on the spelling.
     */
    private String status;

    /**
     * Stays 0, the default for a long, until the entry is tied to a FechamentoComissaoModelo.
     */
    private long idFechamento;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdTratamento() {
        return idTratamento;
    }

    public void setIdTratamento(long idTratamento) {
        this.idTratamento = idTratamento;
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

    public long getIdServico() {
        return idServico;
    }

    public void setIdServico(long idServico) {
        this.idServico = idServico;
    }

    public Calendar getData() {
        return data;
    }

    public void setData(Calendar data) {
        this.data = data;
    }

    public BigDecimal getValorBase() {
        return valorBase;
    }

    public void setValorBase(BigDecimal valorBase) {
        this.valorBase = valorBase;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public BigDecimal getPercentual() {
        return percentual;
    }

    public void setPercentual(BigDecimal percentual) {
        this.percentual = percentual;
    }

    public BigDecimal getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(BigDecimal valorComissao) {
        this.valorComissao = valorComissao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getIdFechamento() {
        return idFechamento;
    }

    public void setIdFechamento(long idFechamento) {
        this.idFechamento = idFechamento;
    }
}
