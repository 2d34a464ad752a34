/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.swing;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Paints each table row with its own background colour.
 */
public final class MudaCorLinhaJtable {

    private MudaCorLinhaJtable() {
    }

    /**
     * Installs, on every column, a renderer whose background for row i is cores.get(i) (view
     * row order). Rows beyond the list keep the table's background; selected rows keep the
     * selection colour.
     */
    public static void mudar(JTable tabela, List<Color> cores) {
        DefaultTableCellRenderer renderizador = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object valor, boolean selecionada,
                    boolean foco, int linha, int coluna) {
                Component componente = super.getTableCellRendererComponent(t, valor, selecionada, foco, linha, coluna);
                if (selecionada) {
                    componente.setBackground(t.getSelectionBackground());
                    componente.setForeground(t.getSelectionForeground());
                } else {
                    Color cor = cores != null && linha >= 0 && linha < cores.size() ? cores.get(linha) : null;
                    componente.setBackground(cor != null ? cor : t.getBackground());
                    componente.setForeground(t.getForeground());
                }
                return componente;
            }
        };
        TableColumnModel colunas = tabela.getColumnModel();
        for (int i = 0; i < colunas.getColumnCount(); i++) {
            colunas.getColumn(i).setCellRenderer(renderizador);
        }
        tabela.repaint();
    }
}
