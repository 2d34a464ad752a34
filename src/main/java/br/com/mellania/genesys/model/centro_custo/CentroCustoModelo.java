/*
 * JPA entity for a cost centre with a code, a description, a category and a recurrence. It also
 * has a display label built from the code and description that is not a column.
 */
package br.com.mellania.genesys.model.centro_custo;

import br.com.mellania.sistema.patterns.Modelo;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Transient;

@Entity
public class CentroCustoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String codigo;

    private String descricao;

    /**
     * Category and recurrence start as empty strings rather than null, so a new row stores blanks
     * unless they are set.
     */
    private String categoria = "";

    private String recorrencia = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getRecorrencia() {
        return recorrencia;
    }

    public void setRecorrencia(String recorrencia) {
        this.recorrencia = recorrencia;
    }

    /**
     * Code and description for display, e.g. "1.2.18 - Comissões"; null for a blank cost centre (never stored).
     */
    @Transient
    public String getNomeCompleto() {
        if (codigo == null && descricao == null) {
            return null;
        }
        // A blank code drops the separator: code "" with description "Aluguel" gives "Aluguel".
        // The description may itself be null here, and then null is returned.
        if (codigo == null || codigo.isBlank()) {
            return descricao;
        }
        // A blank or null description returns the code alone, so the label never ends with " - ".
        if (descricao == null || descricao.isBlank()) {
            return codigo;
        }
        return codigo + " - " + descricao;
    }
}
