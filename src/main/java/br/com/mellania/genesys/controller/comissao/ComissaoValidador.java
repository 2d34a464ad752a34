/*
 * Checks a commission rule form before saving and keeps the message of the first failed check in
 * mensagensErro. Each failure moves to the form tab and focuses the offending field. The ids for
 * the duplicate check must be set before isValido runs, while the presence checks read the combo
 * indices directly.
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.model.comissao.ComissaoRegraModelo;
import br.com.mellania.genesys.view.JFcomissao;
import br.com.mellania.sistema.algoritmos.IsStringNumeroValido;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;

public class ComissaoValidador {
    private final JFcomissao view;
    private String mensagensErro = "";
    private long idColaborador;
    private long idServico;

    public ComissaoValidador(JFcomissao view) {
        this.view = view;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public void setIdServico(long idServico) {
        this.idServico = idServico;
    }
    
    public boolean isValido(){
        // Index 0 is rejected along with -1, so the first combo entry counts as no choice.
        if (view.jCcadastroColaborador.getSelectedIndex() <= 0) {
            mensagensErro = "Informe o profissional.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jCcadastroColaborador.requestFocus();
            return false;
        }
        
        if (view.jCcadastroServico.getSelectedIndex() <= 0) {
            mensagensErro = "Informe o serviço.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jCcadastroServico.requestFocus();
            return false;
        }
        
        if (!IsStringNumeroValido.isNumeroValido(view.jTcadastroValor.getText())) {
            mensagensErro = "Informe um percentual ou valor válido.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroValor.requestFocus();
            return false;
        }
        
        // The comma becomes a dot before parsing, so "12,5" parses as 12.5.
        BigDecimal valor = new BigDecimal(view.jTcadastroValor.getText().replace(",", "."));
        // Negative values fail for both types; above 100 fails only for index 0, the percentage
        // type, so 150 is refused as a percentage but allowed as a fixed amount.
        if (valor.signum() < 0 || (view.jCcadastroTipo.getSelectedIndex() == 0 && valor.compareTo(new BigDecimal(100)) > 0)) {
            mensagensErro = "O valor da comissão é inválido.";
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jTcadastroValor.requestFocus();
            return false;
        }
        
        // Looks for another rule, any id but the one being edited, with the same collaborator and
        // service; editing a rule does not clash with itself.
        JPQL jpql = new JPQL(new ComissaoRegraModelo());
        jpql.addParametroDiferente("id", view.getId());
        jpql.addParametroIgual("idColaborador", idColaborador);
        jpql.addParametroIgual("idServico", idServico);
        if (!new Repository(new ComissaoRegraModelo()).getResults(jpql.construirSelect()).isEmpty()) {
            // A service id of 0 is treated as the collaborator's default rule.
            if (idServico == 0) {
                mensagensErro = "Este profissional já possui uma regra padrão de comissão.";
            } else {
                mensagensErro = "Este profissional já possui uma regra para o serviço informado.";
            }
            view.jTabaPrincipal.setSelectedIndex(0);
            view.jCcadastroServico.requestFocus();
            return false;
        }
        
        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
}
