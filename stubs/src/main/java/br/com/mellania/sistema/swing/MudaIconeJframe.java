/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.swing;

import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Sets a window's icon from the classpath resource /icones/&lt;nome&gt;.png.
 */
public class MudaIconeJframe {

    public MudaIconeJframe() {
    }

    /** A missing resource leaves the window's icon as it was. */
    public void alterar(String nome, Window janela) {
        URL recurso = MudaIconeJframe.class.getResource("/icones/" + nome + ".png");
        if (recurso == null || janela == null) {
            System.err.println("Ícone não encontrado: /icones/" + nome + ".png");
            return;
        }
        janela.setIconImage(new ImageIcon(recurso).getImage());
    }
}
