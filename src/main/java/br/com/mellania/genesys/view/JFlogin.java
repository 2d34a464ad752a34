/*
 * Builds the login window: login and password fields, an "Entrar" button and a status label on one
 * GridBagLayout panel, sized with pack and not resizable. The fields are public so outside code
 * reads the credentials and writes messages to jLstatus.
 */
package br.com.mellania.genesys.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Janela de login do sistema.
 */
public class JFlogin extends JFrame {

    public JTextField jTlogin = new JTextField(18);
    public JPasswordField jPsenha = new JPasswordField(18);
    public JButton jBlogar = new JButton("Entrar");
    /**
     * A single space gives the label a text height before any message arrives, so pack() reserves
     * its row.
     */
    public JLabel jLstatus = new JLabel(" ");

    public JFlogin() {
        // Closing this window exits the whole application.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Login - Genesys");
        setResizable(false);

        JPanel jPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(6, 8, 6, 8);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        jPanel.add(new JLabel("Login:"), c);
        c.gridx = 1;
        jPanel.add(jTlogin, c);
        c.gridx = 0;
        c.gridy = 1;
        jPanel.add(new JLabel("Senha:"), c);
        c.gridx = 1;
        jPanel.add(jPsenha, c);
        // gridx is still 1 from the password field, so the button sits under the fields in the
        // second column, pushed right by EAST.
        c.gridy = 2;
        c.anchor = GridBagConstraints.EAST;
        jPanel.add(jBlogar, c);
        c.gridx = 0;
        c.gridy = 3;
        // Spans both columns so a status message can be centered under the whole form.
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        jPanel.add(jLstatus, c);

        setContentPane(jPanel);
        pack();
    }
}
