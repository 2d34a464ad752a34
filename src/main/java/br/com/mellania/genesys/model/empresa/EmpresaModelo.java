/*
 * JPA entity holding the company's name and phone. EmpresaPesquisa reads the row with the lowest
 * id and falls back to a blank instance with empty strings when no row exists.
 */
package br.com.mellania.genesys.model.empresa;

import br.com.mellania.sistema.patterns.Modelo;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class EmpresaModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Null on a new instance. Only the fallback in EmpresaPesquisa sets it to an empty string.
     */
    private String nome;

    private String telefone;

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

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }
}
