package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Exam request (exame) of one client: the date, the exams asked for, the convênio and an
 * observation. The requester is the collaborator of the logged-in user.
 */
public class JFexame extends JFregistroCliente {

    public JDateChooser jDcadastroData = data();
    public JTextArea jTcadastroDescricao = new JTextArea();
    public JTextField jTcadastroConvenio = new JTextField(30);
    public JTextArea jTcadastroObservacao = new JTextArea();
    /**
     * This is a separate chooser from the form date, so filtering never changes the record being
     * edited.
     */
    public JDateChooser jDpesquisaData = data();
    public JButton jBatalhoImprimir = botao("Imprimir", null);

    public JFexame() {
        super("Exame", "Código", "Data", "Solicitante", "Registro");
        // The button is added after super has built the inherited toolbar, so Imprimir comes after
        // the inherited buttons.
        jToolBar1.add(jBatalhoImprimir);

        addCampo("Data:", jDcadastroData);
        addCampo("Exames:", rolagem(jTcadastroDescricao));
        addCampo("Convênio:", jTcadastroConvenio);
        addCampo("Observação:", rolagem(jTcadastroObservacao));

        jPfiltro.add(new JLabel("Data:"));
        jPfiltro.add(jDpesquisaData);
    }
}
