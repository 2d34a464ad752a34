/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import javax.swing.JOptionPane;

/**
 * Lets only one copy of the program run, by holding a lock on a file under target/ until exit.
 */
public class InstanciaUnica {

    // Kept in static fields so the lock lives as long as the program.
    private static FileChannel canal;
    private static FileLock trava;

    public InstanciaUnica() {
    }

    /** When another copy already holds the lock, tells the user and ends this one. */
    public void validarInstancia() {
        if (trava != null) {
            return;
        }
        File arquivo = new File(new File("").getAbsolutePath(), "target/instancia.lock");
        try {
            arquivo.getParentFile().mkdirs();
            canal = new RandomAccessFile(arquivo, "rw").getChannel();
            trava = canal.tryLock();
        } catch (OverlappingFileLockException e) {
            trava = null;
        } catch (IOException e) {
            // The lock cannot be checked here; the program goes on rather than refusing to start.
            System.err.println("Não foi possível verificar outra instância: " + e);
            return;
        }
        if (trava == null) {
            String mensagem = "O sistema já está em execução.";
            if (GraphicsEnvironment.isHeadless()) {
                System.err.println(mensagem);
            } else {
                JOptionPane.showMessageDialog(null, mensagem, "Aviso", JOptionPane.WARNING_MESSAGE);
            }
            System.exit(0);
        }
    }
}
