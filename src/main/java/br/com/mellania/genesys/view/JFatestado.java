/*
 * Extends the inherited client register screen with the fields of a medical certificate. The super
 * call passes the title and the six result columns. The date, a tab pane for the absence and the
 * CID are then added as form rows, and a date filter and a print button go into the inherited
 * filter panel and toolbar. The absence is entered either as a count of days or as a start and end
 * time, each on its own tab.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Medical certificate (atestado) of one client: a date, then either days of rest or a start-end
 * time, and a CID. Index 0 of each time combo is the blank "no time" entry.
 */
public class JFatestado extends JFregistroCliente {

    public JDateChooser jDcadastroData = data();
    public JTabbedPane jThorario = new JTabbedPane();
    public JTextField jTcadastroDias = new JTextField(6);
    /**
     * Hour combos hold 25 entries, the blank plus 00 to 23, and minute combos hold 61, the blank
     * plus 00 to 59. A selected index i above 0 therefore stands for the value i - 1.
     */
    public JComboBox<String> jCcadastroHoraInicio = new JComboBox<>(itens(24));
    public JComboBox<String> jCcadastroMinutoInicio = new JComboBox<>(itens(60));
    public JComboBox<String> jCcadastroHoraFim = new JComboBox<>(itens(24));
    public JComboBox<String> jCcadastroMinutoFim = new JComboBox<>(itens(60));
    public JTextField jTcid = new JTextField(10);
    public JDateChooser jDpesquisaData = data();
    public JButton jBatalhoImprimir = botao("Imprimir", null);

    public JFatestado() {
        super("Atestado", "Código", "Data", "Dias", "Início", "Fim", "CID");
        jToolBar1.add(jBatalhoImprimir);

        JPanel dias = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dias.add(new JLabel("Dias de repouso:"));
        dias.add(jTcadastroDias);
        JPanel horario = new JPanel(new FlowLayout(FlowLayout.LEFT));
        horario.add(new JLabel("Das"));
        horario.add(jCcadastroHoraInicio);
        horario.add(new JLabel(":"));
        horario.add(jCcadastroMinutoInicio);
        horario.add(new JLabel("às"));
        horario.add(jCcadastroHoraFim);
        horario.add(new JLabel(":"));
        horario.add(jCcadastroMinutoFim);
        // Tab 0 holds the days and tab 1 the time range, so the selected index of jThorario shows
        // which kind of absence was filled in.
        jThorario.addTab("Dias", dias);
        jThorario.addTab("Horário", horario);

        addCampo("Data:", jDcadastroData);
        addCampo("Afastamento:", jThorario);
        addCampo("CID:", jTcid);

        jPfiltro.add(new JLabel("Data:"));
        jPfiltro.add(jDpesquisaData);
    }

    /** A blank entry, then "00" up to the quantity less one. */
    private static String[] itens(int quantidade) {
        // The array has one slot more than the quantity for the leading blank. For example,
        // itens(24) gives 25 strings, with itens[1] = "00" and itens[24] = "23". itens(0) gives
        // only the blank.
        String[] itens = new String[quantidade + 1];
        itens[0] = "";
        for (int i = 0; i < quantidade; i++) {
            itens[i + 1] = String.format("%02d", i);
        }
        return itens;
    }
}
