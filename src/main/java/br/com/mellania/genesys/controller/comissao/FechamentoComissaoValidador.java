/*
 * Checks the commission-closing table before payables are generated. Every ticked PENDENTE row
 * whose id loads a commission must have a date, and at least one such row must exist. The check
 * stops at the first commission without a date. mensagensErro holds the failure text, and it stays
 * empty after a successful check.
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.model.comissao.ComissaoModelo;
import br.com.mellania.genesys.view.JFfechamentoComissao;
import br.com.mellania.sistema.jpa.Repository;

public class FechamentoComissaoValidador {
    private final JFfechamentoComissao view;
    private String mensagensErro = "";

    public FechamentoComissaoValidador(JFfechamentoComissao view) {
        this.view = view;
    }

    public boolean isValido() {
        int selecionadas = 0;

        // Rows with a non-numeric id, or with no stored commission, are skipped and not counted.
        // For example, two ticked pending rows where one id no longer exists give selecionadas =
        // 1, which passes.
        for (int linha = 0; linha < view.jTresultados.getRowCount(); linha++) {

            if (Boolean.TRUE.equals(view.jTresultados.getValueAt(linha, 8))
                    && "PENDENTE".equals(view.jTresultados.getValueAt(linha, 7))) {

                Object id = view.jTresultados.getValueAt(linha, 0);

                if (id instanceof Number) {
                    ComissaoModelo modelo = (ComissaoModelo) new Repository(new ComissaoModelo())
                            .findById(((Number) id).longValue());

                    if (modelo != null) {

                        if (modelo.getData() == null) {
                            mensagensErro = "Existe uma comissão selecionada sem data.";
                            return false;
                        }

                        selecionadas++;
                    }
                }
            }
        }

        if (selecionadas == 0) {
            mensagensErro = "Selecione ao menos uma comissão pendente.";
            return false;
        }

        return true;
    }

    public String getMensagensErro() {
        return mensagensErro;
    }
}
