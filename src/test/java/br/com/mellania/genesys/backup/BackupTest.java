/*
 * Tests the backup screen and the Derby backup end to end: saving an external folder through the
 * form, running a backup that must produce a zip both under target and under the chosen folder,
 * listing backups in date order, restoring a zip, and the form's warnings. Each test builds a
 * fresh JFbackup, fills it with BackupMetodos and then attaches BackupEventos. After each test the
 * window is disposed and the properties captured before the test are written back, so a path saved
 * by one test does not carry into the next. Dialogos is cleared first, so mostrou sees only this
 * test's messages.
 */
package br.com.mellania.genesys.backup;

import br.com.mellania.genesys.Dialogos;
import br.com.mellania.genesys.controller.backup.BackupEventos;
import br.com.mellania.genesys.controller.backup.BackupMetodos;
import br.com.mellania.genesys.model.backup.BackupDerby;
import br.com.mellania.genesys.model.backup.BackupPropriedades;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFbackup;
import br.com.mellania.sistema.jpa.Repository;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;


import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static br.com.mellania.genesys.Dialogos.clicar;

class BackupTest {

    /**
     * Name of the working directory with spaces and hyphens turned into underscores, the folder
     * the backup is expected under; for example "my-app dir" becomes "my_app_dir".
     */
    private final String nomeSistema = new File(System.getProperty("user.dir")).getName().replace(" ", "_").replace("-", "_");
    /**
     * Today's date as the per-day backup folder name, such as 05-03-2021; a run that crosses
     * midnight could disagree with the date the backup used.
     */
    private final String hoje = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    /**
     * Snapshot of the backup properties as they were before the test, written back in fechar.
     */
    private Properties configAnterior;
    private JFbackup view;

    /**
     * JUnit gives each test a new empty directory and deletes it afterwards.
     */
    @TempDir
    Path pastaExterna;

    @BeforeEach
    void montar() {
        Dialogos.limpar();
        // Read before the view exists, because the tests save a new path into the same properties.
        configAnterior = new BackupPropriedades().getPropriedades();
        view = new JFbackup();
        BackupMetodos backupMetodos = new BackupMetodos(view);
        backupMetodos.popularFormulario();
        BackupEventos backupEventos = new BackupEventos(view);
        backupEventos.setBackupMetodos(backupMetodos);
        backupEventos.addEventos();
    }

    @AfterEach
    void fechar() {
        view.dispose();
        BackupPropriedades backupPropriedades = new BackupPropriedades();
        // Writes the earlier settings back, undoing whatever path the test saved.
        backupPropriedades.getArquivoPropriedade().salvar(configAnterior);
    }

    private void salvarPastaExterna() {
        view.jTpathSincroniza.setText(pastaExterna.toString());
        clicar(view.jBsalvar);
    }

    @Test
    void backupGravadoECopiadoEListado() {
        salvarPastaExterna();
        assertTrue(Dialogos.mostrou("Configurações salvas!"));
        // The saved folder is stored under the caminho_backup property.
        assertEquals(pastaExterna.toString(), new BackupPropriedades().getPropriedades().getProperty("caminho_backup"));

        assertTrue(new BackupDerby().executarBackup());
        // Local copy: target/arquivos/backup_banco/derby/<system>/<date>/banco.zip.
        assertTrue(new File("target/arquivos/backup_banco/derby/" + nomeSistema + "/" + hoje + "/banco.zip").isFile());
        // External copy: the same layout below a taimber folder inside the chosen directory.
        File externo = pastaExterna.resolve("taimber/backup_banco/derby/" + nomeSistema + "/" + hoje + "/banco.zip").toFile();
        assertTrue(externo.isFile());

        // After a refresh, row 0 holds today's date in column 0 and the external zip's absolute
        // path in column 2.
        clicar(view.jBbackupRefresh);
        assertEquals(hoje, view.jTresultados.getValueAt(0, 0));
        assertEquals(externo.getAbsolutePath(), view.jTresultados.getValueAt(0, 2));
    }

    @Test
    void listaDoMaisNovoAoMaisAntigo() throws Exception {
        // Folder names are out of order on purpose; sorted as text, newest first, they would give
        // 28-02-2019 first, but the expected order compares them as dates.
        String[] pastas = {"15-01-2020", "03-12-2019", "01-02-2020", "28-02-2019"};
        for (String pasta : pastas) {
            Path dia = Files.createDirectories(pastaExterna.resolve("taimber/backup_banco/derby/" + nomeSistema + "/" + pasta));
            // The content is a single byte; only the file's presence matters for the listing.
            Files.write(dia.resolve("banco.zip"), new byte[]{1});
        }
        // No refresh click here: saving the folder alone fills the results table.
        salvarPastaExterna();
        String[] esperado = {"01-02-2020", "15-01-2020", "03-12-2019", "28-02-2019"};
        assertEquals(esperado.length, view.jTresultados.getRowCount());
        for (int i = 0; i < esperado.length; i++) {
            assertEquals(esperado[i], view.jTresultados.getValueAt(i, 0));
        }
    }

    @Test
    void restauracaoDevolveOsRegistrosSalvos() {
        UsuarioModelo usuario = new UsuarioModelo();
        // A random login keeps this row distinct from rows left by earlier runs.
        usuario.setLogin("backup" + UUID.randomUUID());
        long id = new Repository(usuario).save();
        assertTrue(new BackupDerby().executarBackup());
        // The backup holds the user; deleting it and then saving a second user sets up a state
        // that restoring must undo on both counts.
        assertTrue(new Repository(new UsuarioModelo()).delete(id));
        UsuarioModelo posterior = new UsuarioModelo();
        posterior.setLogin("depois" + UUID.randomUUID());
        long idPosterior = new Repository(posterior).save();

        // Restores from the local copy written by executarBackup.
        String zip = new File("target/arquivos/backup_banco/derby/" + nomeSistema + "/" + hoje + "/banco.zip").getAbsolutePath();
        assertTrue(new BackupDerby().restaurarBackup(zip));

        assertNotNull(new Repository(new UsuarioModelo()).findById(id));
        // The user saved after the backup must be gone after the restore.
        assertNull(new Repository(new UsuarioModelo()).findById(idPosterior));
    }

    @Test
    void avisosDoFormulario() {
        // A path of only a space is rejected like an empty one.
        view.jTpathSincroniza.setText(" ");
        clicar(view.jBsalvar);
        // Restore is clicked with no row selected, so the second warning is expected too.
        clicar(view.jBbackupRestaura);
        assertTrue(Dialogos.mostrou("Informe onde serão salvos os backups!"));
        assertTrue(Dialogos.mostrou("Selecione um backup na lista para restaurar."));
    }

}
