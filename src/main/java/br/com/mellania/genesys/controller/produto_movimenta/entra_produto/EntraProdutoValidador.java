/*
 * Checks the stock-entry quantity before saving. isValido stops at the first failing rule and
 * stores its message for getMensagensErro. It also clears the field and puts focus back on it so
 * the user can retype.
 */
package br.com.mellania.genesys.controller.produto_movimenta.entra_produto;

import br.com.mellania.genesys.view.JFprodutoEntrada;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValido;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValidoPositivo;

import java.math.BigDecimal;

public class EntraProdutoValidador {

    private final JFprodutoEntrada view;
    private String mensagensErro = "";

    public EntraProdutoValidador(JFprodutoEntrada view) {
        this.view = view;
    }

    public boolean isValido() {

        // The text must pass both the numeric and the positive check; failing either gives the
        // same message.
        if (!IsStringNumeroValido.isNumeroValido(view.jTquantidadeEntrada.getText())
                || !IsStringNumeroValidoPositivo.isNumeroPositivo(view.jTquantidadeEntrada.getText())) {
            mensagensErro = "Informe uma quantidade válida.";
            view.jTquantidadeEntrada.setText(null);
            view.jTquantidadeEntrada.requestFocus();
            return false;
        }

        // Zero gets its own message, compared by value with compareTo, so 0 and 0.00 both match.
        if (BigDecimais.formatarParaBigDecimal(view.jTquantidadeEntrada.getText()).compareTo(new BigDecimal(0)) == 0) {
            mensagensErro = "A quantidade informada não pode ser zero.";
            view.jTquantidadeEntrada.setText(null);
            view.jTquantidadeEntrada.requestFocus();
            return false;

        }

        return true;

    }

    public String getMensagensErro() {
        return mensagensErro;
    }

}
