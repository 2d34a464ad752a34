/*
 * JPA entity for a wallet with a name and an account number, plus a display label built from both
 * that is never stored as a column.
 */
package br.com.mellania.genesys.model.carteira;

import br.com.mellania.sistema.patterns.Modelo;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Transient;

@Entity
public class CarteiraModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String nome;

    private String numeroConta;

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

    public String getNumeroConta() {
        return numeroConta;
    }

    public void setNumeroConta(String numeroConta) {
        this.numeroConta = numeroConta;
    }

    /**
     * Name and account number for display; null for a blank wallet (never stored).
     */
    @Transient
    public String getNomeCompleto() {
        if (nome == null && numeroConta == null) {
            return null;
        }
        String texto = nome != null ? nome : "";
        // The account number is appended only when it is present, non-blank and different from the
        // name. For example, name "Caixa" with number "123" gives "Caixa - 123", and a number
        // equal to the name gives just the name.
        if (numeroConta != null && !numeroConta.isBlank() && !numeroConta.equals(nome)) {
            // With no name the label is the account number alone, with no leading separator.
            texto = texto.isEmpty() ? numeroConta : texto + " - " + numeroConta;
        }
        return texto;
    }
}
