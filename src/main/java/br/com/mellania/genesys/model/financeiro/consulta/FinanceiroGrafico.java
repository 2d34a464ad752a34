/*
 * Draws a chart of inflows and outflows for a search into a given Swing panel. pesquisar computes
 * the totals through FinanceiroCalculos and sets the top title to the balance. It adds one
 * category for inflows and one for outflows, with outflows also shown as a percentage of inflows.
 * It then replaces whatever the panel held with the new chart. The no-argument form uses a default
 * FinanceiroQueryPesquisa.
 */
package br.com.mellania.genesys.model.financeiro.consulta;

import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.swing.Grafico;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;

public class FinanceiroGrafico {

    private final Grafico grafico = new Grafico();
    private final JPanel painelGrafico;

    public FinanceiroGrafico(JPanel painelGrafico) {
        this.painelGrafico = painelGrafico;

        grafico.setTituloRodape("Movimentações financeiras");
        grafico.setLegendaEsquerda("Valores R$");
    }

    private void popularDados(FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        FinanceiroCalculos financeiroCalculos = new FinanceiroCalculos(financeiroQueryPesquisa);

        // valores
        BigDecimal entrada = financeiroCalculos.getEntrada();
        BigDecimal saida = financeiroCalculos.getSaida();
        BigDecimal saldo = financeiroCalculos.getSaldo();

        // porcentagem de despesas
        BigDecimal porcentagemDespesa
                = entrada.compareTo(BigDecimal.ZERO) == 0
                        ? BigDecimal.ZERO
                        : BigDecimais.dividir(
                                saida.multiply(new BigDecimal(100)),
                                entrada
                        );

        // topo
        grafico.setTituloTopo(
                "Saldo Atual: "
                + ConverteNumeroParaMoedaBr.converter(
                        saldo.toString()
                )
        );

        // categorias
        grafico.addCategoria(
                entrada,
                "Entradas "
                + ConverteNumeroParaMoedaBr.converter(entrada.toString())
        );

        grafico.addCategoria(
                saida,
                "Saídas (Despesas) "
                + ConverteNumeroParaMoedaBr.converter(saida.toString())
                + " = "
                + porcentagemDespesa.toString()
                + "%"
        );
    }

    public void pesquisar() {
        pesquisar(new FinanceiroQueryPesquisa());
    }

    public void pesquisar(FinanceiroQueryPesquisa financeiroQueryPesquisa) {

        financeiroQueryPesquisa.getJpql();

        popularDados(financeiroQueryPesquisa);

        ChartPanel painel = grafico.construir();

        // Calling removeAll before add leaves only one chart in the panel, and validate lays out
        // the new component.
        painelGrafico.removeAll();
        painelGrafico.add(painel, BorderLayout.CENTER);
        painelGrafico.validate();
    }
}
