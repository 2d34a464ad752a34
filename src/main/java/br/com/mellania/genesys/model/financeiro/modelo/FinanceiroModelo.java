/*
 * Persists one financial entry, income or expense, with its due date, amount and payment state. It
 * also holds the link fields idCentroCusto, idCarteira, the installment and recurrence fields,
 * chaveOfx and the treatment, client and collaborator ids. Notificacoes counts unpaid entries due
 * up to today, split by isDespesa. FinanceiroMovimenta writes and deletes the income entries of a
 * treatment.
 */
package br.com.mellania.genesys.model.financeiro.modelo;

import br.com.mellania.sistema.patterns.Modelo;
import java.math.BigDecimal;
import java.util.Calendar;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class FinanceiroModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * DATE keeps only the day; Notificacoes tests it as less than or equal to the current moment.
     */
    @Temporal(TemporalType.DATE)
    private Calendar dataVencimento;

    /**
     * Starts at zero, so a new entry holds no null amount unless one is set.
     */
    private BigDecimal valor = BigDecimal.ZERO;

    @Column(length = 1000)
    private String descricao;

    private long idCentroCusto;

    private long idCarteira;

    /**
     * false marks income and true an expense; FinanceiroMovimenta writes false for a treatment's
     * receivable.
     */
    private boolean isDespesa;

    /**
     * Entries left at false are the ones Notificacoes counts.
     */
    private boolean isPago;

    private boolean isConcilia;

    /**
     * Empty rather than null by default; FinanceiroMovimenta overwrites it with the treatment's
     * payment form, which may be null.
     */
    private String formaPagamento = "";

    private String chaveOfx;

    /**
     * These are boxed types, unlike the primitive ids, so their columns can hold null. Entries
     * outside any installment plan or recurrence can leave them unset.
     */
    private Long idParcelamento;

    private Integer numeroParcela;

    private Integer totalParcelas;

    private Long idRecorrencia;

    private Boolean isRecorrenciaEncerrada;

    /**
     * Set by FinanceiroMovimenta; it reads 0 unless set.
     */
    private long idTratamento;

    private long idCliente;

    private long idColaborador;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Calendar getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Calendar dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public long getIdCentroCusto() {
        return idCentroCusto;
    }

    public void setIdCentroCusto(long idCentroCusto) {
        this.idCentroCusto = idCentroCusto;
    }

    public long getIdCarteira() {
        return idCarteira;
    }

    public void setIdCarteira(long idCarteira) {
        this.idCarteira = idCarteira;
    }

    /**
     * The getter keeps the isIs prefix that follows from the field name; JPQL conditions use the
     * field name isDespesa.
     */
    public boolean isIsDespesa() {
        return isDespesa;
    }

    public void setIsDespesa(boolean isDespesa) {
        this.isDespesa = isDespesa;
    }

    public boolean isIsPago() {
        return isPago;
    }

    public void setIsPago(boolean isPago) {
        this.isPago = isPago;
    }

    public boolean isIsConcilia() {
        return isConcilia;
    }

    public void setIsConcilia(boolean isConcilia) {
        this.isConcilia = isConcilia;
    }

    public String getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(String formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public String getChaveOfx() {
        return chaveOfx;
    }

    public void setChaveOfx(String chaveOfx) {
        this.chaveOfx = chaveOfx;
    }

    public Long getIdParcelamento() {
        return idParcelamento;
    }

    public void setIdParcelamento(Long idParcelamento) {
        this.idParcelamento = idParcelamento;
    }

    public Integer getNumeroParcela() {
        return numeroParcela;
    }

    public void setNumeroParcela(Integer numeroParcela) {
        this.numeroParcela = numeroParcela;
    }

    public Integer getTotalParcelas() {
        return totalParcelas;
    }

    public void setTotalParcelas(Integer totalParcelas) {
        this.totalParcelas = totalParcelas;
    }

    public Long getIdRecorrencia() {
        return idRecorrencia;
    }

    public void setIdRecorrencia(Long idRecorrencia) {
        this.idRecorrencia = idRecorrencia;
    }

    public Boolean getIsRecorrenciaEncerrada() {
        return isRecorrenciaEncerrada;
    }

    public void setIsRecorrenciaEncerrada(Boolean isRecorrenciaEncerrada) {
        this.isRecorrenciaEncerrada = isRecorrenciaEncerrada;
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
}
