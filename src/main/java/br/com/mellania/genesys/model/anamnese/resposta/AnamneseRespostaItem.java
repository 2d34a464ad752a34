/*
 * One numbered question of an answered form, holding the question's text and type next to the
 * answer, so the printed form reads them from here.
 */
package br.com.mellania.genesys.model.anamnese.resposta;

import br.com.mellania.genesys.model.anamnese.TipoPerguntaAnamnese;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Keeps identity equals/hashCode: the answer screen uses items as map keys before they have ids.
 */
@Entity
public class AnamneseRespostaItem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Printed as the question number, e.g. "3. " before the text.
     */
    private int ordem;

    /**
     * Stored as the constant's name, so renaming a TipoPerguntaAnamnese constant leaves older rows
     * unreadable.
     */
    @Enumerated(EnumType.STRING)
    private TipoPerguntaAnamnese tipo;

    @Column(length = 1000)
    private String pergunta;

    /**
     * May be null for an unanswered question; the PDF prints it as an empty line.
     */
    @Column(length = 4000)
    private String resposta;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public TipoPerguntaAnamnese getTipo() {
        return tipo;
    }

    public void setTipo(TipoPerguntaAnamnese tipo) {
        this.tipo = tipo;
    }

    public String getPergunta() {
        return pergunta;
    }

    public void setPergunta(String pergunta) {
        this.pergunta = pergunta;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }
}
