/*
 * Connects the backup window's buttons and table selection to actions: saving the folder after
 * validation, choosing or opening the folder, refreshing the list and restoring a selected backup.
 * Handlers delegate to the BackupMetodos instance, so setBackupMetodos must run before addEventos
 * or a click would reach a null field.
 */
package br.com.mellania.genesys.controller.backup;

import br.com.mellania.genesys.model.backup.BackupDerby;
import br.com.mellania.genesys.view.JFbackup;
import br.com.mellania.sistema.jpa.ConexaoSingleton;

import javax.swing.JOptionPane;

public class BackupEventos {
    
    private final JFbackup view;
    private BackupMetodos backupMetodos;

    public BackupEventos(JFbackup view) {
        this.view = view;
    }

    public void setBackupMetodos(BackupMetodos backupMetodos) {
        this.backupMetodos = backupMetodos;
    }
    
    public void addEventos() {
        
        // salvar
        view.jBsalvar.addActionListener(e -> {
            // A new validator per click starts with an empty message, so an error from an earlier
            // click is not shown again.
            BackupValidador backupValidador = new BackupValidador(view);
            if (backupValidador.isValido()) {
                backupMetodos.salvarLocalPastaBackup();
                JOptionPane.showMessageDialog(view, "Configurações salvas!");
            } else {
                JOptionPane.showMessageDialog(view, backupValidador.getMensagensErro(), "Atenção", JOptionPane.WARNING_MESSAGE);
            }
        });
        
        // selecionar pasta de backups
        view.jBselecionaPathSincroniza.addActionListener(e -> backupMetodos.selecionarPastaBackup());
        
        // abrir diretório de backups
        view.jBabrePathSincroniza.addActionListener(e -> backupMetodos.abrirPastaBackup());
        
        // restaurar backup
        view.jBbackupRestaura.addActionListener(e -> {
            // getSelectedRow returns -1 when no row is selected, which sends the user to the
            // warning branch.
            int linhaSelecionada = view.jTresultados.getSelectedRow();
            if (linhaSelecionada != -1) {
                int confirmacao = JOptionPane.showConfirmDialog(view, 
                        "Esta ação irá substituir o banco de dados atual pelo backup selecionado.\n" +
                        "O processo pode ser irreversível. Deseja continuar?", 
                        "Confirmar Restauração", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (confirmacao == JOptionPane.YES_OPTION) {
                    // 1. Fecha a conexão atual
                    new ConexaoSingleton().fecharConexao();
                    // 2. Executa a restauração
                    String caminhoArquivo = view.jTresultados.getValueAt(linhaSelecionada, 2).toString();
                    // Column 2 of the results table holds the backup file path; the restore runs
                    // only after the open connection was closed in the step above.
                    boolean sucesso = new BackupDerby().restaurarBackup(caminhoArquivo);
                    if (sucesso) {                        
                        JOptionPane.showMessageDialog(view, "Backup restaurado com sucesso! O sistema será encerrado para aplicar as mudanças.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
                        // After a successful restore the process ends, so the program does not go
                        // on with the connection closed; the user reopens it to use the restored
                        // data.
                        System.exit(0); // Encerra o sistema
                    }
                }
            } else {
                JOptionPane.showMessageDialog(view, "Selecione um backup na lista para restaurar.", "Atenção", JOptionPane.WARNING_MESSAGE);
            }
        });
        
        // atualizar lista de backups
        view.jBbackupRefresh.addActionListener(e -> backupMetodos.listarBackups());
        
        // habilitar ou desabilitar botão restaurar conforme a seleção
        view.jTresultados.getSelectionModel().addListSelectionListener(e -> {
            // Adjusting events come while a selection is still changing; only the final event
            // updates the restore button.
            if (!e.getValueIsAdjusting()) {
                backupMetodos.habilitarCamposRestauraBackup();
            }
        });
        
    }
    
}
