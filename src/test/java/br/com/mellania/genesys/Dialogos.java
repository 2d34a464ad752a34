package br.com.mellania.genesys;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers every JOptionPane dialog the program opens, so a test never blocks on one,
 * and keeps the messages shown. A queued answer (an option such as JOptionPane.YES_OPTION, or a text
 * for an input dialog) is given to the next dialog; without one the dialog is just closed.
 */
public final class Dialogos {

    private static final List<String> MENSAGENS = Collections.synchronizedList(new ArrayList<>());
    private static final ConcurrentLinkedQueue<Object> RESPOSTAS = new ConcurrentLinkedQueue<>();

    private static final Map<JDialog, Integer> VISTOS = new WeakHashMap<>();

    static {
        // Polls the open windows and answers a dialog only after it has been open a while: a dialog
        // shown from a thread other than the event thread may not be waiting yet when it opens,
        // and closing it before then would leave that thread waiting for ever.
        Thread vigia = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(Dialogos::responderAbertos);
                } catch (InterruptedException ex) {
                    // Interrupting the thread ends polling. Any other failure is ignored so
                    // polling goes on.
                    return;
                } catch (Exception ignored) {
                }
            }
        }, "dialogos-de-teste");
        // As a daemon it never keeps the JVM alive after the tests end.
        vigia.setDaemon(true);
        vigia.start();
    }

    private static void responderAbertos() {
        for (Window janela : Window.getWindows()) {
            if (!(janela instanceof JDialog) || !janela.isShowing()) {
                continue;
            }
            JDialog dialogo = (JDialog) janela;
            JOptionPane pane = procurar(dialogo.getContentPane());
            if (pane == null) {
                continue;
            }
            // Counted once per 50 ms poll, so the 4th sighting means the dialog has been open
            // about 150 to 200 ms. Only the event thread touches this map. Weak keys let disposed
            // dialogs drop out.
            int vezes = VISTOS.merge(dialogo, 1, Integer::sum);
            // A dialog still showing after 20 polls, about one second, is hidden so the test
            // cannot block on it.
            if (vezes > 20) {
                dialogo.setVisible(false);
            }
            // Each dialog is answered and recorded exactly once, on that 4th sighting.
            if (vezes != 4) {
                continue;
            }
            MENSAGENS.add(String.valueOf(pane.getMessage()));
            Object resposta = RESPOSTAS.poll();
            // A String answers an input dialog: its text becomes the input value, confirmed with
            // OK.
            if (resposta instanceof String) {
                pane.setInputValue(resposta);
                pane.setValue(JOptionPane.OK_OPTION);
            } else {
                // With no queued answer the pane gets CLOSED_OPTION, the same as closing the
                // window.
                pane.setValue(resposta != null ? resposta : JOptionPane.CLOSED_OPTION);
            }
        }
    }

    private Dialogos() {
    }

    /**
     * Depth-first search. Returns the first JOptionPane in component order, or null.
     */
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
        // VISTOS is kept, so dialogs already answered are not answered again.
        MENSAGENS.clear();
        RESPOSTAS.clear();
    }

    /** The answer the next dialog gets: an Integer option, or a String typed into an input dialog. */
    public static void responder(Object resposta) {
        RESPOSTAS.add(resposta);
    }

    public static List<String> mensagens() {
        // A synchronized list must be locked by hand while it is iterated, and copying iterates
        // it.
        synchronized (MENSAGENS) {
            return new ArrayList<>(MENSAGENS);
        }
    }

    /**
     * Presses a button on the event thread, as a user does: a dialog shown from the test thread
     * could be answered before that thread waits on it.
     */
    public static void clicar(AbstractButton botao) {
        try {
            SwingUtilities.invokeAndWait(botao::doClick);
        } catch (InvocationTargetException ex) {
            // The cause is unwrapped so the failure shows the exception thrown by the button's
            // action.
            throw new IllegalStateException(ex.getCause());
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** True when some dialog shown since the last {@link #limpar()} contained the text. */
    public static boolean mostrou(String trecho) {
        return mensagens().stream().anyMatch(m -> m.contains(trecho));
    }
}
