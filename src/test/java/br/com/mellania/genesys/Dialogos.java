package br.com.mellania.genesys;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Test helper: answers every JOptionPane dialog the program opens, so a test never blocks on one,
 * and keeps the messages shown. A queued answer (an option such as JOptionPane.YES_OPTION, or a text
 * for an input dialog) is given to the next dialog; without one the dialog is just closed.
 */
public final class Dialogos {

    private static final List<String> MENSAGENS = Collections.synchronizedList(new ArrayList<>());
    private static final ConcurrentLinkedQueue<Object> RESPOSTAS = new ConcurrentLinkedQueue<>();

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(evento -> {
            if (evento.getID() == WindowEvent.WINDOW_OPENED && evento.getSource() instanceof JDialog) {
                JOptionPane pane = procurar(((JDialog) evento.getSource()).getContentPane());
                if (pane == null) {
                    return;
                }
                MENSAGENS.add(String.valueOf(pane.getMessage()));
                Object resposta = RESPOSTAS.poll();
                if (resposta instanceof String) {
                    pane.setInputValue(resposta);
                    pane.setValue(JOptionPane.OK_OPTION);
                } else {
                    pane.setValue(resposta != null ? resposta : JOptionPane.CLOSED_OPTION);
                }
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    private Dialogos() {
    }

    private static JOptionPane procurar(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JOptionPane) {
                return (JOptionPane) c;
            }
            if (c instanceof Container) {
                JOptionPane achado = procurar((Container) c);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** Starts answering dialogs and forgets earlier messages and answers. */
    public static void limpar() {
        MENSAGENS.clear();
        RESPOSTAS.clear();
    }

    /** The answer the next dialog gets: an Integer option, or a String typed into an input dialog. */
    public static void responder(Object resposta) {
        RESPOSTAS.add(resposta);
    }

    public static List<String> mensagens() {
        synchronized (MENSAGENS) {
            return new ArrayList<>(MENSAGENS);
        }
    }

    /** True when some dialog shown since the last {@link #limpar()} contained the text. */
    public static boolean mostrou(String trecho) {
        return mensagens().stream().anyMatch(m -> m.contains(trecho));
    }
}
