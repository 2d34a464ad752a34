/*
 * Builds the backup window. A top row chooses, opens and saves the external backup folder path, a
 * read-only list of backups fills the center, and restore and refresh buttons sit at the bottom.
 * Only layout is done here, and the buttons act once listeners are attached to these public
 * fields.
 */
package br.com.mellania.genesys.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Backup screen: the external backup folder and the list of backups, wired by BackupController.
 */
public class JFbackup extends JFrame {

    /**
     * Thirty columns sets only the preferred width of the field, not a limit on the length of the
     * path.
     */
    public JTextField jTpathSincroniza = new JTextField(30);
    public JButton jBselecionaPathSincroniza = new JButton("Escolher");
    public JButton jBabrePathSincroniza = new JButton("Abrir pasta");
    public JButton jBsalvar = new JButton("Salvar");
    public JButton jBbackupRestaura = new JButton("Restaurar");
    public JButton jBbackupRefresh = new JButton("Atualizar lista");
    /** Filled by BackupPesquisa: 0 date (dd-MM-yyyy), 1 size, 2 zip path. */
    public JTable jTresultados = new JTable(new DefaultTableModel(new Object[]{"Data", "Tamanho", "Arquivo"}, 0) {
        // Cells are read-only, so the listed date, size and path stay exactly as filled in.
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    });

    public JFbackup() {
        setTitle("Backup");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JPanel jPpasta = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPpasta.add(new JLabel("Pasta de backup externa"));
        jPpasta.add(jTpathSincroniza);
        jPpasta.add(jBselecionaPathSincroniza);
        jPpasta.add(jBabrePathSincroniza);
        jPpasta.add(jBsalvar);
        JPanel jPlista = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPlista.add(jBbackupRestaura);
        jPlista.add(jBbackupRefresh);

        getContentPane().add(jPpasta, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        getContentPane().add(jPlista, BorderLayout.SOUTH);
        // A fixed size is set instead of pack, so the window does not shrink to the preferred size
        // of the empty table.
        setSize(900, 450);
        setLocationRelativeTo(null);
    }
}
