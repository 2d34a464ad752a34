/*
 * Performs the backup window's actions around one stored setting, the backup folder under the key
 * caminho_backup. A single BackupPropriedades instance holds it for all methods. Choosing or
 * saving a folder writes the key, persists the properties, creates the folder, then refreshes the
 * open-folder button and the backup list.
 */
package br.com.mellania.genesys.controller.backup;

import br.com.mellania.genesys.model.backup.BackupPesquisa;
import br.com.mellania.genesys.model.backup.BackupPropriedades;
import br.com.mellania.genesys.view.JFbackup;
import br.com.mellania.sistema.algoritmos.CriaPastaLocal;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.swing.PopUp;

import java.io.File;

import javax.swing.JFileChooser;

public class BackupMetodos {
    
    private final JFbackup view;
    private final BackupPropriedades backupPropriedades = new BackupPropriedades();

    public BackupMetodos(JFbackup view) {
        this.view = view;
    }
    
    public void popularFormulario() {
        try {
            view.jTpathSincroniza.setText(backupPropriedades.getPropriedades().getProperty("caminho_backup"));
        } catch (Exception e) {
        }
    }

    public void addPopUpMenu(){
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTpathSincroniza);
    }
    
    public void habilitarCampos() {
        // The empty default means a missing key disables the open-folder button instead of passing
        // null to the check.
        String pathBase = backupPropriedades.getPropriedades().getProperty("caminho_backup", "");
        view.jBabrePathSincroniza.setEnabled(!ValidaStringIsEmpty.isEmpty(pathBase));
    }
    
    public boolean selecionarPastaBackup() {
        
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Selecionar destino dos backups");
        jFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jFileChooser.setAcceptAllFileFilterUsed(false);
        
        // The chooser starts in the saved folder only when that path exists and is a directory;
        // otherwise it keeps JFileChooser's default start folder.
        String caminhoSalvo = backupPropriedades.getPropriedades().getProperty("caminho_backup");
        if (!ValidaStringIsEmpty.isEmpty(caminhoSalvo)) {
            File pastaSalva = new File(caminhoSalvo);
            if (pastaSalva.exists() && pastaSalva.isDirectory()) {
                jFileChooser.setCurrentDirectory(pastaSalva);
            }
        }
        
        // On approval the chosen path goes into the text field and is saved at once, returning
        // true; a cancelled dialog returns false and stores nothing.
        if (jFileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            view.jTpathSincroniza.setText(jFileChooser.getSelectedFile().getAbsolutePath());
            salvarLocalPastaBackup();
            return true;
        }
        
        return false;
        
    }
    
    public void abrirPastaBackup() {
        ExecutaProgramaExterno.executarModoDesktop(backupPropriedades.getPropriedades().getProperty("caminho_backup"));
    }
    
    public void salvarLocalPastaBackup() {
        // The field text is stored as typed, written to the properties file, and only then is the
        // folder created from the stored value.
        backupPropriedades.getPropriedades().setProperty("caminho_backup", view.jTpathSincroniza.getText());
        backupPropriedades.getArquivoPropriedade().salvar(backupPropriedades.getPropriedades());
        CriaPastaLocal.criar(backupPropriedades.getPropriedades().getProperty("caminho_backup"));
        habilitarCampos();
        listarBackups();
    }
    
    public void listarBackups() {
        new BackupPesquisa(view.jTresultados).listar();
    }

    public void habilitarCamposRestauraBackup(){
        // Keeps the restore button enabled only while a row in the results table is selected.
        view.jBbackupRestaura.setEnabled(view.jTresultados.getSelectedRow()!=-1);
    }
    
}
