/*
 * JPA entity for a commission closing: one collaborator, a period from dataInicio to dataFim, a
 * payment date, a total, the id of a linked financial entry, and a text status. Commission entries
 * point to it through their idFechamento field; it holds no list of them.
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
public class FechamentoComissaoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private long idColaborador;

    /**
     * All three dates keep the time of day, unlike the DATE-only date on a commission entry.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar dataInicio;

    @Temporal(TemporalType.TIMESTAMP)
    private Calendar dataFim;

    @Temporal(TemporalType.TIMESTAMP)
    private Calendar dataPagamento;

    /**
     * Holds the total as it is set. No code here adds up the linked commission values.
     */
    private BigDecimal valor = BigDecimal.ZERO;

    /**
     * Stays 0, the default for a long, while no financial entry is linked.
     */
    private long idFinanceiro;

    private String status;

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

    public Calendar getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Calendar dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Calendar getDataFim() {
        return dataFim;
    }

    public void setDataFim(Calendar dataFim) {
        this.dataFim = dataFim;
    }

    public Calendar getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Calendar dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public long getIdFinanceiro() {
        return idFinanceiro;
    }

    public void setIdFinanceiro(long idFinanceiro) {
        this.idFinanceiro = idFinanceiro;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
