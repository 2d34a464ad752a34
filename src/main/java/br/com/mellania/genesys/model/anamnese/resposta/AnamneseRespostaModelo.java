/*
 * An answered form for one client: the template's name and version plus the owned list of answered
 * items, saved and loaded as one unit.
 */
package br.com.mellania.genesys.model.anamnese.resposta;

import br.com.mellania.sistema.patterns.Modelo;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;
import javax.persistence.Transient;

@Entity
public class AnamneseRespostaModelo implements Modelo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String nome;

    private int versao;

    /**
     * Plain id of the client, not a mapped relation; AnamneseGerarPdf loads the client from it.
     */
    private long idCliente;

    /**
     * The item table carries the foreign key anamneseResposta_id and a list-index column, so item
     * order survives a reload; eager loading lets the PDF read items right after findById, and an
     * item removed from the list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @JoinColumn(name = "anamneseResposta_id")
    @OrderColumn
    private List<AnamneseRespostaItem> anamneseRespostaItemList = new ArrayList<>();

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

    public int getVersao() {
        return versao;
    }

    public void setVersao(int versao) {
        this.versao = versao;
    }

    public long getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(long idCliente) {
        this.idCliente = idCliente;
    }

    public List<AnamneseRespostaItem> getAnamneseRespostaItemList() {
        return anamneseRespostaItemList;
    }

    public void setAnamneseRespostaItemList(List<AnamneseRespostaItem> anamneseRespostaItemList) {
        this.anamneseRespostaItemList = anamneseRespostaItemList;
    }

    /**
     * Name with its version, for display (never stored).
     */
    @Transient
    public String getNomeVersao() {
        // Blank or null name gives an empty string; otherwise nome "Geral" with versao 2 gives
        // "Geral (versão 2)".
        if (nome == null || nome.isBlank()) {
            return "";
        }
        return nome + " (versão " + versao + ")";
    }
}
