/*
 * Checks the product form in a fixed order: a non-empty name, then price and quantity as positive
 * numbers. It stops at the first failure, keeps that rule's message and moves focus to the failing
 * field.
 */
package br.com.mellania.genesys.controller.produto;

import br.com.mellania.genesys.view.JFproduto;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValidoPositivo;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

import javax.swing.JTextField;

public class ProdutoValidador {

    private final JFproduto view;
    /**
     * Stays empty while isValido passes; it holds a single message, never a list.
     */
    private String mensagensErro = "";

    public ProdutoValidador(JFproduto view) {
        this.view = view;
    }

    public boolean isValido() {
        if (ValidaStringIsEmpty.isEmpty(view.jTcadastroNome.getText())) {
            return falhar("Informe um nome para o produto.", view.jTcadastroNome);
        }
        if (!IsStringNumeroValidoPositivo.isNumeroPositivo(view.jTcadastroValor.getText())) {
            return falhar("Informe um preço válido.", view.jTcadastroValor);
        }
        if (!IsStringNumeroValidoPositivo.isNumeroPositivo(view.jTcadastroQuantidade.getText())) {
            return falhar("Informe uma quantidade válida.", view.jTcadastroQuantidade);
        }
        return true;
    }

    /**
     * Always returns false, so each check can return its result directly.
     */
    private boolean falhar(String mensagem, JTextField campo) {
        mensagensErro = mensagem;
        campo.requestFocus();
        return false;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }

}
