/*
 * Builds one client's anamnesis-answer screen and wires its parts together. The constructor
 * creates the view, a model combo box bound to the view's selector, the methods helper keyed by
 * the client id and the event helper, then gives the shared combo box and methods object to the
 * helpers that use them. construir must run after construction: it shows the window, prepares the
 * question panel, attaches listeners, then loads the client header and the first search.
 */
package br.com.mellania.genesys.controller.anamnese.resposta;

import br.com.mellania.genesys.model.anamnese.editor.ComboBoxAnamneseEditor;
import br.com.mellania.genesys.view.ViewAnamneseResposta;
import br.com.mellania.sistema.swing.MudaIconeJframe;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

public class AnamneseRespostaController {

    private final ViewAnamneseResposta view = new ViewAnamneseResposta();
    private final ComboBoxAnamneseEditor comboBoxAnamneseEditor = new ComboBoxAnamneseEditor(view.jCAnamneseModelo);
    private final AnamneseRespostaMetodos anamneseRespostaMetodos;
    private final AnamneseRespostaEventos anamneseRespostaEventos = new AnamneseRespostaEventos(view);

    public AnamneseRespostaController(long idCliente) {
        // The combo box is filled before the helpers receive it, so the model list is ready when
        // the window opens.
        comboBoxAnamneseEditor.preencher();
        anamneseRespostaMetodos = new AnamneseRespostaMetodos(view, idCliente);
        anamneseRespostaMetodos.setComboBoxAnamneseEditor(comboBoxAnamneseEditor);
        anamneseRespostaEventos.setAnamneseRespostaMetodos(anamneseRespostaMetodos);
        anamneseRespostaEventos.setComboBoxAnamneseEditor(comboBoxAnamneseEditor);
    }

    public void construir() {
        new MudaIconeJframe().alterar("anamnese32x", view);
        view.setExtendedState(JFrame.MAXIMIZED_BOTH);
        view.setVisible(true);
        view.painelPerguntas.setLayout(new BoxLayout(view.painelPerguntas, BoxLayout.Y_AXIS));
        // The window opens on the search tab (index 1); saving, opening or resetting a record
        // switches to the form tab (index 0).
        view.jTabaPrincipal.setSelectedIndex(1);
        anamneseRespostaMetodos.addPopUpMenu();
        anamneseRespostaMetodos.habilitarCampos();
        anamneseRespostaEventos.addEventos();
        anamneseRespostaMetodos.apresentaDadosCliente();
        anamneseRespostaMetodos.pesquisar();

    }

}
