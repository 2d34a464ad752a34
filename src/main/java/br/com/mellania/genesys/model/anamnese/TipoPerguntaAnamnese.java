package br.com.mellania.genesys.model.anamnese;

/**
 * Kind of answer a question takes: free text, long text, or "Não"/"Sim".
 */
public enum TipoPerguntaAnamnese {
    /**
     * Stored by name, so renaming a constant breaks existing rows.
     */
    TEXTO,
    MULTIPLA,
    SIM_NAO
}
