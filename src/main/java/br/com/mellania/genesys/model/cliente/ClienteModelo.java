/*
 * JPA entity for a client's personal record: name, CPF, birth date, sex, nationality, an address
 * split into postal code, street, block, lot, number, state, district and city, plus phone and
 * email. The setters store values as given with no checks, so formatting and validation are left
 * to whoever fills the object.
 */
package br.com.mellania.genesys.model.cliente;

import br.com.mellania.sistema.patterns.Modelo;
import java.util.Calendar;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class ClienteModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String nome;

    /**
     * Kept as text, so any punctuation typed with the CPF is stored exactly as entered.
     */
    private String cpf;

    /**
     * Mapped as TIMESTAMP, so the time of day held in the Calendar is stored along with the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar nascimento;

    private String sexo;

    private String nacionalidade;

    private String cep;

    private String rua;

    /**
     * Block, lot and number are independent columns, and any of them may stay null.
     */
    private String quadra;

    private String lote;

    private String numero;

    private String uf;

    private String bairro;

    private String cidade;

    /**
     * Allows up to 4000 characters, against the 255 default the other string fields get.
     */
    @Column(length = 4000)
    private String complemento;

    /**
     * Shown in the client search results and joined with the name to build the client combo box
     * label.
     */
    private String telefone;

    private String email;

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

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Calendar getNascimento() {
        return nascimento;
    }

    public void setNascimento(Calendar nascimento) {
        this.nascimento = nascimento;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getNacionalidade() {
        return nacionalidade;
    }

    public void setNacionalidade(String nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getRua() {
        return rua;
    }

    public void setRua(String rua) {
        this.rua = rua;
    }

    public String getQuadra() {
        return quadra;
    }

    public void setQuadra(String quadra) {
        this.quadra = quadra;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
