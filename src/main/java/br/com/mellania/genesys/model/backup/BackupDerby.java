/*
 * Makes and restores zipped backups of the embedded Derby database at target/arquivos/banco.
 * executarBackup has Derby copy the database into a temporary folder and zips that copy into a
 * per-day local folder. It also copies the zip to an external folder when caminho_backup is
 * configured. restaurarBackup extracts a chosen zip beside the database, checks for
 * <nomeSistema>/banco, and swaps that folder in for the current database. Paths and the date are
 * fixed when the object is built.
 */
package br.com.mellania.genesys.model.backup;

import br.com.mellania.sistema.algoritmos.CopiarArquivosSemDialogo;
import br.com.mellania.sistema.algoritmos.CriaPastaLocal;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.jpa.ConexaoSingleton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

public class BackupDerby {

    private static final String USUARIO = "root";
    private static final String SENHA = "root";
    private final String urlBanco = "jdbc:derby:target/arquivos/banco";
    /**
     * The working folder's name with spaces and hyphens turned into underscores, so "meu
     * sistema-x" becomes "meu_sistema_x". BackupPesquisa derives it the same way, so both classes
     * use the same backup folders.
     */
    private final String nomeSistema = new File(System.getProperty("user.dir")).getName().replace(" ", "_").replace("-", "_");
    private final String pathBancoDados = urlBanco.replace("jdbc:derby:", "");
    /**
     * Taken once at construction, so an instance kept past midnight still writes into the earlier
     * day's folder. Two backups on one day target the same banco.zip.
     */
    private final String dataHoje = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    private final String pathDestinoInterno = "target/arquivos/backup_banco/derby/" + nomeSistema + "/" + dataHoje;
    private String pathDestinoExterno;

    public BackupDerby() {
        pathDestinoExterno = new BackupPropriedades().getPropriedades().getProperty("caminho_backup", "");

        // Without caminho_backup the external path stays empty and executarBackup skips the copy.
        // Otherwise the path mirrors the internal layout under <base>/taimber.
        if (!ValidaStringIsEmpty.isEmpty(pathDestinoExterno)) {
            pathDestinoExterno = pathDestinoExterno + "/taimber/backup_banco/derby/" + nomeSistema + "/" + dataHoje;
        }
    }

    /**
     * Only regular files become entries, since each entry name already carries its folders. A temp
     * folder holding banco/x yields the entry <nomeSistema>/banco/x.
     */
    private void ziparPasta(File pastaOrigem, File arquivoZip) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(arquivoZip));
                Stream<Path> caminhos = Files.walk(pastaOrigem.toPath())) {
            Path origemPath = pastaOrigem.toPath();
            caminhos.forEach(path -> {
                try {
                    File arquivo = path.toFile();
                    if (arquivo.isDirectory()) {
                        return;
                    }
                    // entradas ficam sob o nome do sistema para validar a restauração
                    String nomeEntry = nomeSistema + "/" + origemPath.relativize(path).toString();
                    zos.putNextEntry(new ZipEntry(nomeEntry));
                    Files.copy(path, zos);
                    zos.closeEntry();
                } catch (IOException ex) {
                    // A file that cannot be zipped fails the whole backup instead of being left out.
                    throw new UncheckedIOException(ex);
                }
            });
        }
    }

    private void deletarPasta(File pasta) {
        if (pasta == null || !pasta.exists()) {
            return;
        }
        try (Stream<Path> caminhos = Files.walk(pasta.toPath())) {
            // Reverse path order puts each child before its parent, so a directory is already
            // empty when its turn comes. Failed deletes and walk errors are ignored, so whatever
            // could not be removed stays.
            caminhos
                    .sorted((a, b) -> b.compareTo(a))
                    .forEach(path -> path.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    private void extrairZip(File zipFile, File destino) throws IOException {
        Path destinoCanonico = destino.getCanonicalFile().toPath();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File novoArquivo = new File(destino, entry.getName());
                // Canonical paths resolve ".." and links. An entry such as ../x that would land
                // outside destino stops the whole extraction with an IOException before it is
                // written.
                if (!novoArquivo.getCanonicalFile().toPath().startsWith(destinoCanonico)) {
                    throw new IOException("Entrada do arquivo zip fora da pasta de destino: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    novoArquivo.mkdirs();
                    continue;
                }
                novoArquivo.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(novoArquivo)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                }
            }
        }
    }

    public boolean executarBackup() {
        File pastaTempBackup = null;
        new ConexaoSingleton().fecharConexao();

        try {
            String pathArquivoBackupLocal = pathDestinoInterno + "/banco.zip";
            String pathArquivoBackupExterno = pathDestinoExterno + "/banco.zip";

            CriaPastaLocal.criar(pathDestinoInterno);
            CriaPastaLocal.criar(pathDestinoExterno);

            File destino = new File(pathArquivoBackupLocal);
            pastaTempBackup = Files.createTempDirectory("backup_derby_temp").toFile();

            // SYSCS_BACKUP_DATABASE copies the database into a subfolder named after it, banco,
            // inside the temp folder. That is the <nomeSistema>/banco folder restaurarBackup later
            // requires.
            try (Connection conn = DriverManager.getConnection(urlBanco, USUARIO, SENHA);
                    PreparedStatement ps = conn.prepareStatement("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)")) {
                ps.setString(1, pastaTempBackup.getAbsolutePath());
                ps.execute();
            }

            ziparPasta(pastaTempBackup, destino);

            if (!ValidaStringIsEmpty.isEmpty(pathDestinoExterno)) {
                CopiarArquivosSemDialogo.copiar(destino.getAbsolutePath(), pathArquivoBackupExterno);
            }

            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            deletarPasta(pastaTempBackup);
        }
    }

    /**
     * Returns false with a dialog only for a missing zip or one lacking <nomeSistema>/banco. Any
     * exception shows two dialogs and ends the JVM, so the last return false is never reached.
     */
    public boolean restaurarBackup(String caminhoZip) {
        new ConexaoSingleton().fecharConexao();
        try {
            File arquivoZip = new File(caminhoZip);
            if (!arquivoZip.exists()) {
                JOptionPane.showMessageDialog(null, "O arquivo de backup não foi encontrado no local especificado.", "Erro de Arquivo", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            File pastaBancoAtual = new File(pathBancoDados);
            File pastaPai = pastaBancoAtual.getParentFile();

            // Kept beside the database inside target/arquivos. Leftovers from an earlier run are
            // wiped before extraction.
            File pastaTemp = new File(pastaPai, "banco_restauracao_temp");
            if (pastaTemp.exists()) {
                deletarPasta(pastaTemp);
            }
            pastaTemp.mkdirs();

            extrairZip(arquivoZip, pastaTemp);

            // A zip made under another working folder name has a different top-level folder, so it
            // is rejected here before the current database is touched.
            File pastaBancoNoBackup = new File(new File(pastaTemp, nomeSistema), "banco");

            if (!pastaBancoNoBackup.exists() || !pastaBancoNoBackup.isDirectory()) {
                JOptionPane.showMessageDialog(null, "O backup selecionado é inválido ou não pertence a este sistema.", "Erro de Compatibilidade", JOptionPane.ERROR_MESSAGE);
                deletarPasta(pastaTemp);
                return false;
            }

            // The current database is moved aside whole, and deleted only after the backup is in
            // place; a locked database stops the restore before anything is removed.
            File pastaBancoAnterior = new File(pastaPai, "banco_anterior_temp");
            deletarPasta(pastaBancoAnterior);
            if (pastaBancoAtual.exists()) {
                // This move has no REPLACE_EXISTING, so an undeleted banco_anterior_temp makes it
                // throw, and the catch block then exits.
                Files.move(pastaBancoAtual.toPath(), pastaBancoAnterior.toPath());
            }
            Files.move(pastaBancoNoBackup.toPath(), pastaBancoAtual.toPath(), StandardCopyOption.REPLACE_EXISTING);

            deletarPasta(pastaBancoAnterior);
            deletarPasta(pastaTemp);

            return true;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro crítico ao restaurar o backup: " + ex.getMessage(), "Erro na Restauração", JOptionPane.ERROR_MESSAGE);

            JOptionPane.showMessageDialog(null, "O sistema precisa ser reiniciado para liberar os arquivos do banco de dados.\nO programa será encerrado agora. Por favor, abra-o novamente e tente restaurar.", "Reinicialização Necessária", JOptionPane.WARNING_MESSAGE);
            System.exit(0);
            return false;
        }
    }
}
