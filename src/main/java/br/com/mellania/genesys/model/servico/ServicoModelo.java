/*
 * Persists one offered service with its name, long description, price and category; treatment
 * items carry an idServico.
 */
package br.com.mellania.genesys.model.servico;

import br.com.mellania.sistema.patterns.Modelo;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class ServicoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String nome;

    /**
     * Holds 4000 characters, against the 255 that JPA gives unmarked String columns such as nome
     * and categoria.
     */
    @Column(length = 4000)
    private String descricao;

    /**
     * Starts at zero, so a service saved without a price holds 0 rather than null.
     */
    private BigDecimal valor = BigDecimal.ZERO;

    private String categoria;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }
}
