/*
 * Checks a BaixaModelo before completion and refuses only a zero total; call isValido before
 * getMensagensErro, which returns an empty string until a check fails.
 */
package br.com.mellania.genesys.controller.baixa.baixa_conclui;

import br.com.mellania.genesys.model.baixa.BaixaModelo;

public class BaixaConcluiValidador {

    private final BaixaModelo baixaModelo;
    private String mensagensErro = "";

    public BaixaConcluiValidador(BaixaModelo baixaModelo) {
        this.baixaModelo = baixaModelo;
    }

    public boolean isValido() {
        
        // signum ignores the scale, so 0 and 0.00 are both refused; a null value throws.
        if(baixaModelo.getValor().signum() == 0) {
            // The message is stored for the caller, which shows it in a dialog.
            mensagensErro = "A saída não possui um valor.";
            return false;
        }
        
        return true;
    }
    
    public String getMensagensErro() {
        return mensagensErro;
    }

}
