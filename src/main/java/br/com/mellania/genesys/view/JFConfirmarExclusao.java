/*
 * Builds a small fixed-size window that asks how to delete a record, showing a read-only message
 * above a toolbar with two choices: delete only this one, or delete all in batch. The constructor
 * only lays out the components; no button listeners are attached here. Code that opens the window
 * fills the message and reacts to the buttons through the public fields. main runs the window on
 * its own for preview under the Nimbus look.
 */
package br.com.mellania.genesys.view;

import java.awt.EventQueue;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Instances hold no state beyond their Swing components.
 */
public class JFConfirmarExclusao extends javax.swing.JFrame {

    public JFConfirmarExclusao() {
        initComponents();
    }

    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jBexcluirSomente = new javax.swing.JButton();
        jBexcluirTodos = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTaviso = new javax.swing.JTextArea();

        // Closing the window disposes only this frame and does not end the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Excluir registro?");
        setResizable(false);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        jBexcluirSomente.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12)); // NOI18N
        // The icon is loaded from the classpath, so the image must be packaged under that resource
        // path.
        jBexcluirSomente.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/remove-item32x.png"))); // NOI18N
        jBexcluirSomente.setText("Excluir somente este");
        jBexcluirSomente.setFocusable(false);
        // Together with the next line, this places the label under the icon, giving toolbar-style
        // buttons.
        jBexcluirSomente.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBexcluirSomente.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jBexcluirSomente);

        jBexcluirTodos.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12)); // NOI18N
        jBexcluirTodos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/remove-todos32x.png"))); // NOI18N
        jBexcluirTodos.setText("Excluir todos em lote (Cuidado)");
        jBexcluirTodos.setFocusable(false);
        jBexcluirTodos.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBexcluirTodos.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jBexcluirTodos);

        // The user cannot edit the message; callers set its text through the public field.
        jTaviso.setEditable(false);
        jTaviso.setColumns(20);
        jTaviso.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12)); // NOI18N
        jTaviso.setRows(5);
        jTaviso.setMargin(new java.awt.Insets(5, 5, 5, 5));
        jScrollPane1.setViewportView(jTaviso);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The toolbar spans the full width, with a preferred width of 460, and the text area sits
        // between the standard container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1)
                .addContainerGap())
        );
        // The text area is held at a fixed height of 110. A stretchable gap then pushes the
        // toolbar to the bottom edge at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Because resizing is turned off, the size computed here is the size the window keeps.
        pack();
    }

    /**
     * If Nimbus is not installed the loop finds no match and the default look stays; setup errors
     * are only logged.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(JFConfirmarExclusao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(JFConfirmarExclusao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(JFConfirmarExclusao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(JFConfirmarExclusao.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The frame is created and shown on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                new JFConfirmarExclusao().setVisible(true);
            }
        });
    }

    /**
     * Public so a caller can attach the action for deleting only the current record.
     */
    public javax.swing.JButton jBexcluirSomente;
    /**
     * Public so a caller can attach the batch-delete action.
     */
    public javax.swing.JButton jBexcluirTodos;
    private JScrollPane jScrollPane1;
    /**
     * Public so a caller can put the warning text shown to the user.
     */
    public JTextArea jTaviso;
    private javax.swing.JToolBar jToolBar1;
}
