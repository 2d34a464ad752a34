/*
 * Builds and shows the backup window, fills the folder field, sets which buttons are enabled and
 * lists existing backups. It then hands the methods object to the events object before wiring
 * listeners, because every handler calls into it.
 */
package br.com.mellania.genesys.controller.backup;

import br.com.mellania.genesys.view.JFbackup;
import br.com.mellania.sistema.swing.MudaIconeJframe;

public class BackupController {
    
    private final JFbackup view = new JFbackup();
    private final BackupEventos backupEventos = new BackupEventos(view);
    private final BackupMetodos backupMetodos = new BackupMetodos(view);

    public void construir() {
        new MudaIconeJframe().alterar("recovery32x", view);
        view.setVisible(true);
        backupMetodos.popularFormulario();
        backupMetodos.addPopUpMenu();
        backupMetodos.habilitarCampos();
        backupMetodos.listarBackups();
        backupEventos.setBackupMetodos(backupMetodos);
        backupEventos.addEventos();
    }
    
}
