/*
 * Lays out two stacked panels, one for signing with a certificate file and a password and one for
 * validating a PDF. Each panel has two grid rows built by the same helper. The panels are public
 * fields, so each can be enabled or disabled as a unit. No listeners or file choosers are attached
 * here, so the Abrir, Assinar and Validar buttons act only once wired.
 */
package br.com.mellania.genesys.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Digital signature of a PDF: sign with a PKCS12 certificate and its password, or validate a
 * signed PDF. The controller enables one of the two panels.
 */
public class JFassinaturaDigital extends JFrame {

    public JPanel jPassinarDocumento = new JPanel(new GridBagLayout());
    public JTextField jTpathCertificado = new JTextField(36);
    public JButton jBabrirPathCertificado = new JButton("Abrir");
    /**
     * The password is read with getPassword, which returns a char array rather than a String.
     */
    public JPasswordField jPsenha = new JPasswordField(20);
    public JButton jBassinar = new JButton("Assinar");
    public JPanel jPvalidarDocumento = new JPanel(new GridBagLayout());
    public JTextField jTpathPdf = new JTextField(36);
    public JButton jBabrirPathPdf = new JButton("Abrir");
    public JButton jBvalidar = new JButton("Validar");

    public JFassinaturaDigital() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Assinatura digital - Genesys Clinic");
        // A vertical BoxLayout on the content pane stacks the panels in the order they are added
        // below: signing first, validation second.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        jPassinarDocumento.setBorder(BorderFactory.createTitledBorder("Assinar documento"));
        linha(jPassinarDocumento, 0, new JLabel("Certificado (.pfx, .p12):"), jTpathCertificado, jBabrirPathCertificado);
        linha(jPassinarDocumento, 1, new JLabel("Senha:"), jPsenha, jBassinar);
        jPvalidarDocumento.setBorder(BorderFactory.createTitledBorder("Validar documento"));
        linha(jPvalidarDocumento, 0, new JLabel("PDF:"), jTpathPdf, jBabrirPathPdf);
        // Two blank labels fill the label and field cells, so Validar lands in the third column
        // under the Abrir button of the row above.
        linha(jPvalidarDocumento, 1, new JLabel(), new JLabel(), jBvalidar);

        add(jPassinarDocumento);
        add(jPvalidarDocumento);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * gridx is left RELATIVE, so each add goes into the next column of row y, and the call order
     * fixes label, field and button as columns 0, 1 and 2. One constraints object is reused. The
     * label anchors east toward its field and the field anchors west. The button keeps the west
     * anchor but also fills its cell horizontally, so the buttons of both rows stretch to the
     * wider one.
     */
    private static void linha(JPanel painel, int y, Component rotulo, Component campo, Component botao) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.EAST;
        painel.add(rotulo, c);
        c.anchor = GridBagConstraints.WEST;
        painel.add(campo, c);
        c.fill = GridBagConstraints.HORIZONTAL;
        painel.add(botao, c);
    }
}
