/*
 * Checks the quantity field before an item is added, keeping the last error message for the caller
 * to show.
 */
package br.com.mellania.genesys.controller.produto_movimenta.baixa_inicia;

import br.com.mellania.genesys.view.JFbaixaInicia;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValido;

public class BaixaIniciaValidador {

    private final JFbaixaInicia view;
    /**
     * Stays empty until a failed check and is not reset by a later successful one.
     */
    private String mensagensErro = "";

    public BaixaIniciaValidador(JFbaixaInicia view) {
        this.view = view;
    }

    public boolean isValido() {
        // Rejects text that is not a valid number and any value BigDecimais reports as negative.
        if (!IsStringNumeroValido.isNumeroValido(view.jTprodutoQuantidade.getText()) || BigDecimais.isNegativo(BigDecimais.formatarParaBigDecimal(view.jTprodutoQuantidade.getText()))) {
            this.mensagensErro = "Quantidade inválida!";
            // Focus goes back to the quantity field so the user can correct it.
            view.jTprodutoQuantidade.requestFocus();
            return false;
        }
        return true;
    }

    public String getMensagensErro() {
        return this.mensagensErro;
    }
}
