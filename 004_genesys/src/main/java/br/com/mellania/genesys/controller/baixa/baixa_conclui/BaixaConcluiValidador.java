package br.com.mellania.genesys.controller.baixa.baixa_conclui;

import br.com.mellania.genesys.model.baixa.BaixaModelo;

import java.math.BigDecimal;

public class BaixaConcluiValidador {

    private final BaixaModelo baixaModelo;
    private String mensagensErro = "";

    public BaixaConcluiValidador(BaixaModelo baixaModelo) {
        this.baixaModelo = baixaModelo;
    }

    public boolean isValido() {
        
        // equals on BigDecimal also compares scale, so 0.00 does not match 0 and passes as valid;
        // a null value throws.
        if(baixaModelo.getValor().equals(new BigDecimal(0))) {
            mensagensErro = "A saída não possui um valor.";
            return false;
        }
        
        return true;
    }
    
    public String getMensagensErro() {
        return mensagensErro;
    }

}
