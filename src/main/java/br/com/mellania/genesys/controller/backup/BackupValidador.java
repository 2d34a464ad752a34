/*
 * Checks the backup folder field before saving. An empty field fails, sets the message and moves
 * focus to the field, while a filled one passes and leaves the message empty.
 */
package br.com.mellania.genesys.controller.backup;

import br.com.mellania.genesys.view.JFbackup;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

public class BackupValidador {

    private final JFbackup view;
    private String mensagensErro = "";

    public BackupValidador(JFbackup view) {
        this.view = view;
    }
    
    public boolean isValido() {
        if (ValidaStringIsEmpty.isEmpty(view.jTpathSincroniza.getText())) {
            mensagensErro = "Informe onde serão salvos os backups!";
            view.jTpathSincroniza.requestFocus();
            return false;
        }
        return true;
    }
    
    public String getMensagensErro() {
        return mensagensErro;
    }

}
