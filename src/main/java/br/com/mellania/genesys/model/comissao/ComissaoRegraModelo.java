/*
 * JPA entity for a commission rule keyed by collaborator and service ids, with a type, a value and
 * an active flag.
 */
package br.com.mellania.genesys.model.comissao;

import br.com.mellania.sistema.patterns.Modelo;
import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class ComissaoRegraModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Plain id columns with no uniqueness constraint, so several rules for the same collaborator
     * and service can be stored.
     */
    private long idColaborador;

    private long idServico;

    private String tipo;

    /**
     * Starts at zero. This class gives it no unit, so what it means depends on tipo.
     */
    private BigDecimal valor = BigDecimal.ZERO;

    /**
     * Defaults to false, so a new rule is inactive until setAtivo(true) is called.
     */
    private boolean ativo;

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

    public long getIdServico() {
        return idServico;
    }

    public void setIdServico(long idServico) {
        this.idServico = idServico;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }
}
