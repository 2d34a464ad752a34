/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Right-click menu with Recortar, Copiar, Colar and Selecionar tudo for text fields. One
 * instance can serve many fields: each field gets its own menu.
 */
public class PopUp {

    public PopUp() {
    }

    public void adicionarMenu(JTextComponent campo) {
        if (campo == null) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        JMenuItem recortar = new JMenuItem("Recortar");
        JMenuItem copiar = new JMenuItem("Copiar");
        JMenuItem colar = new JMenuItem("Colar");
        JMenuItem selecionarTudo = new JMenuItem("Selecionar tudo");
        recortar.addActionListener(e -> campo.cut());
        copiar.addActionListener(e -> campo.copy());
        colar.addActionListener(e -> campo.paste());
        selecionarTudo.addActionListener(e -> {
            campo.requestFocusInWindow();
            campo.selectAll();
        });
        menu.add(recortar);
        menu.add(copiar);
        menu.add(colar);
        menu.addSeparator();
        menu.add(selecionarTudo);

        campo.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                mostrar(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                mostrar(e);
            }

            private void mostrar(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    boolean editavel = campo.isEditable() && campo.isEnabled();
                    boolean temSelecao = campo.getSelectionStart() != campo.getSelectionEnd();
                    recortar.setEnabled(editavel && temSelecao);
                    copiar.setEnabled(temSelecao);
                    colar.setEnabled(editavel);
                    menu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
    }
}
