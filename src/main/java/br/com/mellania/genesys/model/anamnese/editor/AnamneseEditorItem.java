/*
 * One question in an anamnesis template, stored as its own entity. It holds the question text (up
 * to 1000 characters), the kind of answer expected and an ordem number.
 */
package br.com.mellania.genesys.model.anamnese.editor;

import br.com.mellania.genesys.model.anamnese.TipoPerguntaAnamnese;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class AnamneseEditorItem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(length = 1000)
    private String pergunta;

    /**
     * Stored by constant name, so renaming a TipoPerguntaAnamnese constant makes rows saved under
     * the old name unreadable.
     */
    @Enumerated(EnumType.STRING)
    private TipoPerguntaAnamnese tipo;

    private int ordem;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPergunta() {
        return pergunta;
    }

    public void setPergunta(String pergunta) {
        this.pergunta = pergunta;
    }

    public TipoPerguntaAnamnese getTipo() {
        return tipo;
    }

    public void setTipo(TipoPerguntaAnamnese tipo) {
        this.tipo = tipo;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }
}
