/*
 * Builds a small window with a quantity field, a label that starts empty for the caller to fill,
 * and a confirm button, all in one left-aligned flowing row.
 */
package br.com.mellania.genesys.view;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Stock entry for one product: the quantity to add, in the product's unit (jLentrada).
 */
public class JFprodutoEntrada extends JFrame {

    public JTextField jTquantidadeEntrada = new JTextField(10);
    public JLabel jLentrada = new JLabel();
    public JButton jBconcluir = new JButton("Concluir");

    public JFprodutoEntrada() {
        setTitle("Entrada de produto");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // FlowLayout with 8 px horizontal and 12 px vertical gaps; a component that doesn't fit
        // the width wraps onto a new row.
        getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT, 8, 12));
        getContentPane().add(new JLabel("Quantidade"));
        getContentPane().add(jTquantidadeEntrada);
        getContentPane().add(jLentrada);
        getContentPane().add(jBconcluir);
        setSize(420, 100);
        setLocationRelativeTo(null);
    }
}
