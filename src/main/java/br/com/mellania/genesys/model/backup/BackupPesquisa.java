/*
 * Fills a JTable with the Derby backups, one row per date folder holding banco.zip, showing folder
 * name, formatted size and absolute path. getDiretorioValido picks the folder to search, and
 * listar sorts its date folders newest first before adding rows.
 */
package br.com.mellania.genesys.model.backup;

import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class BackupPesquisa {

    private final JTable jtable;
    private final BackupPropriedades backupPropriedades = new BackupPropriedades();
    private final String nomeSistema;

    public BackupPesquisa(JTable jtable) {
        this.jtable = jtable;
        this.nomeSistema = new File(System.getProperty("user.dir")).getName().replace(" ", "_").replace("-", "_");
    }

    private File getDiretorioValido() {
        String pathBase = backupPropriedades.getPropriedades().getProperty("caminho_backup", "");
        File diretorioExterno = new File(pathBase + "/taimber/backup_banco/derby/" + nomeSistema);
        File diretorioInterno = new File("target/arquivos/backup_banco/derby/" + nomeSistema);
        // The external folder wins only when caminho_backup is set and the folder has at least one
        // subfolder. Otherwise the internal path is returned even if it is absent, which listar
        // treats as no backups.
        if (!ValidaStringIsEmpty.isEmpty(pathBase) && diretorioExterno.exists() && diretorioExterno.isDirectory()) {
            File[] pastasNoExterno = diretorioExterno.listFiles(File::isDirectory);
            if (pastasNoExterno != null && pastasNoExterno.length > 0) {
                return diretorioExterno;
            }
        }
        return diretorioInterno;
    }

    public void listar() {
        // The model must be a DefaultTableModel with three columns. Rows are cleared first, so
        // each call rebuilds the list.
        DefaultTableModel modelo = (DefaultTableModel) jtable.getModel();
        modelo.setNumRows(0);

        File diretorioBusca = getDiretorioValido();

        if (!diretorioBusca.exists() || !diretorioBusca.isDirectory()) {
            return;
        }

        File[] pastasDatas = diretorioBusca.listFiles(File::isDirectory);

        if (pastasDatas != null) {
            // Sorts by date, newest first: the dd-MM-yyyy folder names are compared as yyyyMMdd.
            Arrays.sort(pastasDatas, (pastaA, pastaB) -> chaveData(pastaB.getName()).compareTo(chaveData(pastaA.getName())));

            for (File pasta : pastasDatas) {
                File arquivoZip = new File(pasta, "banco.zip");
                if (arquivoZip.exists()) {
                    String data = pasta.getName();
                    String tamanho = formatarTamanho(arquivoZip.length());
                    String caminho = arquivoZip.getAbsolutePath();

                    modelo.addRow(new Object[]{data, tamanho, caminho});
                }
            }
        }
    }

    private String chaveData(String nomePasta) {
        String[] partes = nomePasta.split("-");
        // A name with exactly three hyphen parts is reordered to year, month, day, so string order
        // follows calendar order. Any other name keeps its own text as the key.
        return partes.length == 3 ? partes[2] + partes[1] + partes[0] : nomePasta;
    }

    private String formatarTamanho(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        String[] unidades = {"B", "KB", "MB", "GB"};
        // This counts whole 1024 steps in bytes. For 1536 the log10 ratio is about 1.06, giving
        // group 1 and 1536/1024 = 1.5, shown as "1.5 KB" with the locale's separator.
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + unidades[digitGroups];
    }

}
