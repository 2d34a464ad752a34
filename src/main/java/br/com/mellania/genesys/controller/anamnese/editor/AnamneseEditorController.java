/*
 * Opens the anamnesis template editor window. It builds one view and gives it to a methods helper
 * and an events helper, then links the two helpers. It then shows the window and runs a first
 * search. The shared view carries all state between the helpers.
 */
package br.com.mellania.genesys.controller.anamnese.editor;

import br.com.mellania.genesys.view.ViewAnamneseEditor;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

public class AnamneseEditorController {

    private final ViewAnamneseEditor view = new ViewAnamneseEditor();
    private final AnamneseEditorMetodos anamneseEditorMetodos = new AnamneseEditorMetodos(view);
    private final AnamneseEditorEventos anamneseEditorEventos = new AnamneseEditorEventos(view);

    public AnamneseEditorController() {
        // This must run before addEventos in construir, because every listener calls the methods
        // helper through this reference.
        anamneseEditorEventos.setAnamneseEditorMetodos(anamneseEditorMetodos);
    }

    public void construir() {
        new MudaIconeJframe().alterar("anamnese32x", view);
        view.setExtendedState(JFrame.MAXIMIZED_BOTH);
        view.setVisible(true);

        // A vertical BoxLayout stacks each row that montarPerguntas adds under the one before it.
        view.painelPerguntas.setLayout(new BoxLayout(view.painelPerguntas, BoxLayout.Y_AXIS));
        view.jTabaPrincipal.setSelectedIndex(1);
        
        anamneseEditorMetodos.addPopUpMenu();
        anamneseEditorMetodos.habilitarCampos();
        anamneseEditorEventos.addEventos();
        anamneseEditorMetodos.pesquisar();

    }

}
