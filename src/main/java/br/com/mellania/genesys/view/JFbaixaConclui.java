/*
 * Lays out the dialog that concludes a write-off. It holds a grid of date, read-only total,
 * collaborator combo with a refresh button and exit type, then a note area and a row of buttons.
 * Conclude, print and cancel are only created here, and print starts disabled. No listeners are
 * attached, so behavior comes from wherever these public fields are wired.
 */
package br.com.mellania.genesys.view;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Conclusion of a stock write-off: date, collaborator, normal exit or cautela, and a note.
 */
public class JFbaixaConclui extends JFrame {

    public JDateChooser jDdataSaida = new JDateChooser();
    public JTextField jTvalorTotal = new JTextField(10);
    /**
     * Created with no collaborators; its entries are added from outside.
     */
    public JComboBox<String> jCcadastroColaborador = new JComboBox<>();
    public JButton jBrefreshColaborador = new JButton("Atualizar");
    /**
     * Starts selected, so a normal exit is the default type.
     */
    public JRadioButton jRbSaidaNormal = new JRadioButton("Saída normal", true);
    public JRadioButton jRbSaidaCautela = new JRadioButton("Cautela");
    public JTextArea jThistorico = new JTextArea(4, 30);
    public JButton jBconcluir = new JButton("Concluir");
    public JButton jBimprimir = new JButton("Imprimir");
    public JButton jBcancelar = new JButton("Cancelar");

    public JFbaixaConclui() {
        setTitle("Concluir baixa");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jTvalorTotal.setEditable(false);
        jDdataSaida.setDateFormatString("dd/MM/yyyy");
        jCcadastroColaborador.setPreferredSize(new Dimension(260, 24));
        // Zero gaps keep the combo and its refresh button side by side in one grid cell.
        JPanel colaborador = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        colaborador.add(jCcadastroColaborador);
        colaborador.add(jBrefreshColaborador);
        JPanel tipo = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        tipo.add(jRbSaidaNormal);
        tipo.add(jRbSaidaCautela);

        // The 4x2 grid is filled row by row, so each label is followed by its field, and
        // reordering the adds would shift every pair after it.
        JPanel campos = new JPanel(new GridLayout(4, 2, 6, 6));
        campos.add(new JLabel("Data de saída"));
        campos.add(jDdataSaida);
        campos.add(new JLabel("Valor total R$"));
        campos.add(jTvalorTotal);
        campos.add(new JLabel("Colaborador"));
        campos.add(colaborador);
        campos.add(new JLabel("Tipo de saída"));
        campos.add(tipo);

        JPanel historico = new JPanel(new BorderLayout());
        historico.add(new JLabel("Histórico"), BorderLayout.NORTH);
        historico.add(new JScrollPane(jThistorico), BorderLayout.CENTER);

        // Print starts disabled, and nothing in this class enables it.
        jBimprimir.setEnabled(false);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(jBconcluir);
        botoes.add(jBimprimir);
        botoes.add(jBcancelar);

        // The fields sit at the top, the note area takes the spare height in the center, and the
        // buttons sit at the bottom.
        JPanel conteudo = new JPanel(new BorderLayout(6, 6));
        conteudo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        conteudo.add(campos, BorderLayout.NORTH);
        conteudo.add(historico, BorderLayout.CENTER);
        conteudo.add(botoes, BorderLayout.SOUTH);
        add(conteudo);
        pack();
        setLocationRelativeTo(null);
    }
}
