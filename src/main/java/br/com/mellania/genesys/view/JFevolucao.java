package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Clinical evolution notes of one client: a date and free text. Notes made by an approved
 * treatment keep its id (idTratamento); a note written here has 0.
 */
public class JFevolucao extends JFregistroCliente {

    /**
     * Stays 0 for notes written in this window unless setIdTratamento is called.
     */
    private long idTratamento;

    public JDateChooser jDcadastroData = data();
    public JTextArea jTcadastroDescricao = new JTextArea();
    public JTextField jTpesquisaDescricao = new JTextField(30);

    /**
     * Fields are added in display order: Data first, then Descrição.
     */
    public JFevolucao() {
        super("Evolução", "Código", "Data", "Descrição");

        addCampo("Data:", jDcadastroData);
        addCampo("Descrição:", rolagem(jTcadastroDescricao));

        jPfiltro.add(new JLabel("Descrição:"));
        jPfiltro.add(jTpesquisaDescricao);
    }

    public long getIdTratamento() {
        return idTratamento;
    }

    public void setIdTratamento(long idTratamento) {
        this.idTratamento = idTratamento;
    }
}
