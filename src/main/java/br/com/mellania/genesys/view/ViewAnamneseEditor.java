package br.com.mellania.genesys.view;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Anamnesis template editor: the template name and its questions, added with btnAdicionar.
 */
public class ViewAnamneseEditor extends ViewAnamnese {

    public JButton btnAdicionar = new JButton("Adicionar pergunta");

    public ViewAnamneseEditor() {
        super("Modelos de anamnese");
        // This form's only row: the template name and the button that adds questions.
        addLinha(new JLabel("Nome:"), txtNomeAnamnese, btnAdicionar);
    }
}
