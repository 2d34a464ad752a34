/*
 * Extends the shared client-record frame: it adds a date and a wrapping posologia area to the
 * form, a date filter to the search tab and a print button to the toolbar.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Prescription (receita) of one client: the date and the posologia text.
 */
public class JFreceita extends JFregistroCliente {

    public JDateChooser jDcadastroData = data();
    public JTextArea jTcadastroPosologia = new JTextArea();
    public JDateChooser jDpesquisaData = data();
    public JButton jBatalhoImprimir = botao("Imprimir", null);

    /**
     * Field initialisers run only after super(...) returns, so these fields can only be placed
     * here and not in the superclass constructor.
     */
    public JFreceita() {
        super("Receita", "Código", "Data");
        jToolBar1.add(jBatalhoImprimir);

        addCampo("Data:", jDcadastroData);
        addCampo("Posologia:", rolagem(jTcadastroPosologia));

        jPfiltro.add(new JLabel("Data:"));
        jPfiltro.add(jDpesquisaData);
    }
}
