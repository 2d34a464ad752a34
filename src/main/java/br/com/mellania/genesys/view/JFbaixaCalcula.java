/*
 * Shows a small three-row form: a wanted value in reais, a weight in kilograms and a read-only
 * quantity field for the result. No calculation or listener is attached here.
 */
package br.com.mellania.genesys.view;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Bulk calculator: the quantity of one product for a wanted value or weight.
 */
public class JFbaixaCalcula extends JFrame {

    public JTextField jTvalorDesejado = new JTextField(10);
    public JTextField jTpesoKg = new JTextField(10);
    public JTextField jTresultado = new JTextField(10);

    public JFbaixaCalcula() {
        setTitle("Calculadora de granel");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // The result is display-only and cannot be typed over.
        jTresultado.setEditable(false);
        // The grid is 3 rows by 2 columns and is filled row by row, so each label added is
        // followed by its own field.
        JPanel campos = new JPanel(new GridLayout(3, 2, 6, 6));
        campos.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        campos.add(new JLabel("Valor desejado R$"));
        campos.add(jTvalorDesejado);
        campos.add(new JLabel("Peso (kg)"));
        campos.add(jTpesoKg);
        campos.add(new JLabel("Quantidade"));
        campos.add(jTresultado);

        add(campos);
        pack();
        setLocationRelativeTo(null);
    }
}
