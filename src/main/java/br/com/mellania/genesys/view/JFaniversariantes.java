/*
 * Builds the birthday search window: a filter strip with a date chooser for day and month, a page
 * combo and two buttons, placed above a read-only table of three columns. No listeners are
 * attached here. The public fields are the points through which searching, paging and row double
 * clicks get their behavior.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Aniversariantes: people born on the chosen day and month (today when empty); a double click on a
 * row opens WhatsApp with a greeting. The page is chosen in the combo and read by Pesquisar.
 */
public class JFaniversariantes extends JFrame {

    public JDateChooser jDdataNascimento = new JDateChooser();
    public JButton jBpesquisa = new JButton("Pesquisar");
    public JButton jBpesquisaReseta = new JButton("Resetar filtros");
    /**
     * Created with no entries, so its selected item is null until pages are added.
     */
    public JComboBox<String> jCpaginador = new JComboBox<>();
    public JTable jTresultados = new JTable();

    public JFaniversariantes() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Aniversariantes - Genesys Clinic");
        setMinimumSize(new Dimension(800, 500));

        jDdataNascimento.setDateFormatString("dd/MM/yyyy");
        jDdataNascimento.setPreferredSize(new Dimension(130, 24));
        jCpaginador.setPreferredSize(new Dimension(85, 24));
        JPanel filtro = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtro.setBorder(BorderFactory.createTitledBorder("Filtrar pesquisa"));
        filtro.add(new JLabel("Dia e mês do nascimento:"));
        filtro.add(jDdataNascimento);
        filtro.add(new JLabel("Página:"));
        filtro.add(jCpaginador);
        filtro.add(jBpesquisa);
        filtro.add(jBpesquisaReseta);

        // Columns are 0 code, 1 name, 2 birth date. Cells are never editable, so a double click
        // opens no cell editor and only reaches mouse listeners.
        jTresultados.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Código", "Nome", "Nascimento"}) {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        });
        // Only the code column is capped at 85 px, so name and birth date share the remaining
        // width.
        jTresultados.getColumnModel().getColumn(0).setMaxWidth(85);
        jTresultados.setToolTipText("Duplo clique: enviar felicitações pelo WhatsApp");

        add(filtro, BorderLayout.NORTH);
        add(new JScrollPane(jTresultados), BorderLayout.CENTER);
        // pack sizes the frame to its preferred layout, but it is enlarged to the 800x500 minimum
        // set above if that layout is smaller.
        pack();
    }
}
