/*
 * Checks the editor before saving and keeps the text of the first failure for the caller to show.
 * The checks run in order and stop at the first failure: the name is filled in, the name is not
 * used by another record, and there is at least one question.
 */
package br.com.mellania.genesys.controller.anamnese.editor;

import br.com.mellania.genesys.model.anamnese.editor.AnamneseEditorModelo;
import br.com.mellania.genesys.view.ViewAnamneseEditor;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

public class AnamneseEditorValidador {

    private final ViewAnamneseEditor view;
    private final AnamneseEditorMetodos anamneseEditorMetodos;
    /**
     * Stays empty when isValido returns true.
     */
    private String mensagensErro = "";

    public AnamneseEditorValidador(ViewAnamneseEditor view, AnamneseEditorMetodos anamneseEditorMetodos) {
        this.view = view;
        this.anamneseEditorMetodos = anamneseEditorMetodos;
    }

    public boolean isValido() {
        // nome obrigatorio
        if (ValidaStringIsEmpty.isEmpty(view.txtNomeAnamnese.getText())) {
            mensagensErro = "Informe o nome da anamnese.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.txtNomeAnamnese.requestFocus();
            return false;
        }
        // nome nao pode estar em uso por outro registro
        JPQL jpql = new JPQL(new AnamneseEditorModelo());
        jpql.addParametroDiferente("id", view.getId());
        jpql.addParametroIgual("nome", view.txtNomeAnamnese.getText());
        if (!new Repository(new AnamneseEditorModelo()).getResults(jpql.construirSelect()).isEmpty()) {
            mensagensErro = "O nome da anamnese já está sendo utilizado.";
            view.txtNomeAnamnese.requestFocus();
            return false;
        }
        // ao menos uma pergunta
        if (anamneseEditorMetodos.getAnamneseEditorItemList().isEmpty()) {
            mensagensErro = "Adicione perguntas à anamnese";
            return false;
        }

        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
}
