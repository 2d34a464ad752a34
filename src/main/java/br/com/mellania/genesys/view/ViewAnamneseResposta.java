/*
 * Screen for one client's anamnesis answers, built on the base frame. It adds print, templates and
 * signature-check buttons after the four standard toolbar buttons. Under the toolbar it adds a
 * read-only name and phone row. On the form tab it adds a template picker row with refresh and add
 * buttons, followed by a read-only anamnesis-name row.
 */
package br.com.mellania.genesys.view;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Anamnesis answers of one client: pick a template, add it, answer its questions; print and the
 * signature validator in the toolbar.
 */
public class ViewAnamneseResposta extends ViewAnamnese {

    public JButton jBcadastroImprimir = botao("Imprimir", null);
    public JButton jBatalhoCadastroModelo = botao("Modelos", "anamnese32x");
    public JButton jBatalhoValidaAssinaturaCertificado = botao("Validar assinatura", null);
    public JTextField jTnomeClienteApresentaNome = new JTextField(30);
    public JTextField jTnomeClienteApresentaTelefone = new JTextField(14);
    public JComboBox<String> jCAnamneseModelo = new JComboBox<>();
    /**
     * The icon is loaded from the classpath when the field is initialised, before the constructor
     * body runs.
     */
    public JButton jBrefreshAnamneseModelo = new JButton("Atualizar", new ImageIcon(ViewAnamneseResposta.class.getResource("/icones/navegacao/refresh-arrow.png")));
    public JButton btnAdicionarModelo = new JButton("Adicionar");

    public ViewAnamneseResposta() {
        super("Anamnese");
        jToolBar1.add(jBcadastroImprimir);
        jToolBar1.add(jBatalhoCadastroModelo);
        jToolBar1.add(jBatalhoValidaAssinaturaCertificado);

        // Name and phone are for display only; the user cannot edit them on this screen.
        jTnomeClienteApresentaNome.setEditable(false);
        jTnomeClienteApresentaTelefone.setEditable(false);
        JPanel cliente = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // LEFT matches the toolbar's alignment in the vertical top panel, so the row lines up
        // under the buttons.
        cliente.setAlignmentX(LEFT_ALIGNMENT);
        cliente.add(new JLabel("Paciente:"));
        cliente.add(jTnomeClienteApresentaNome);
        cliente.add(new JLabel("Telefone:"));
        cliente.add(jTnomeClienteApresentaTelefone);
        jPtopo.add(cliente);

        // The anamnesis name is read-only here, unlike in the editor, where the user types it.
        txtNomeAnamnese.setEditable(false);
        // Call order sets the layout: the template picker row stacks above the anamnesis-name row.
        addLinha(new JLabel("Modelo:"), jCAnamneseModelo, jBrefreshAnamneseModelo, btnAdicionarModelo);
        addLinha(new JLabel("Anamnese:"), txtNomeAnamnese);
    }
}
