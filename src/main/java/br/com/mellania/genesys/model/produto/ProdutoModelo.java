/*
 * Persists one stock product: its name, barcode, classification texts, quantity, price and minimum
 * stock. Notificacoes counts products whose quantidade is at or below estoqueMinimo.
 * ComboBoxProdutoGrupo lists the distinct grupo names, and ProdutoPesquisa shows each field in a
 * table row.
 */
package br.com.mellania.genesys.model.produto;

import br.com.mellania.sistema.patterns.Modelo;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class ProdutoModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String nome;

    private String codigoBarras;

    /**
     * Precision 19 and scale 4 allow fractional stock down to four decimals, for example 2.5 or
     * 0.1250 units.
     */
    @Column(precision = 19, scale = 4)
    private BigDecimal quantidade = BigDecimal.ZERO;

    /**
     * No precision is given, so this column takes the provider's default, unlike the quantity
     * fields.
     */
    private BigDecimal valor = BigDecimal.ZERO;

    private String medida;

    private String local;

    private String categoria;

    /**
     * A null or empty value means no group; ComboBoxProdutoGrupo skips such values.
     */
    private String grupo;

    /**
     * Compared column to column with quantidade: a product with quantidade 3 and estoqueMinimo 5
     * counts as low stock, and so does one with 0 and 0.
     */
    @Column(precision = 19, scale = 4)
    private BigDecimal estoqueMinimo = BigDecimal.ZERO;

    @Column(precision = 19, scale = 4)
    private BigDecimal peso = BigDecimal.ZERO;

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

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getMedida() {
        return medida;
    }

    public void setMedida(String medida) {
        this.medida = medida;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public BigDecimal getEstoqueMinimo() {
        return estoqueMinimo;
    }

    public void setEstoqueMinimo(BigDecimal estoqueMinimo) {
        this.estoqueMinimo = estoqueMinimo;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }
}
