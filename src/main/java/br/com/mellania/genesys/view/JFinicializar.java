/*
 * Shows a borderless 380x140 frame, centered on screen, with a bold title and an indeterminate
 * progress bar under it. It has no fields or methods beyond the constructor, so callers can only
 * show and close it.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Janela de abertura, exibida enquanto o banco de dados e a primeira tela carregam.
 */
public class JFinicializar extends JFrame {

    public JFinicializar() {
        setUndecorated(true);
        setTitle("Genesys");
        JLabel jLtitulo = new JLabel("Genesys - iniciando...", SwingConstants.CENTER);
        jLtitulo.setFont(new Font("Arial", Font.BOLD, 18));
        JProgressBar jPBcarregando = new JProgressBar();
        // Indeterminate mode animates with no progress value, since this frame never sets one.
        jPBcarregando.setIndeterminate(true);
        getRootPane().setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        add(jLtitulo, BorderLayout.CENTER);
        add(jPBcarregando, BorderLayout.SOUTH);
        setSize(380, 140);
        setLocationRelativeTo(null);
    }
}
