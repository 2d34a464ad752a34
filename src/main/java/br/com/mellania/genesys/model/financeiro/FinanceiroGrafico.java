/*
 * Builds a chart of the financial records that match a query and places it in a given panel.
 * pesquisar orders the query by due date and then id, loads every matching record without paging,
 * and totals them through FinanceiroCalculos. It then adds a balance category and an expense
 * category, each labelled with its converted amount and its share of income, and swaps the new
 * chart panel into the container.
 */
package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.Grafico;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;

public class FinanceiroGrafico
{
    /**
     * One chart builder lives for the whole object and is reused by every search; its footer title
     * and left legend are set once in the constructor.
     */
    private final Grafico grafico = new Grafico();
    private final JPanel painelGrafico;

    public FinanceiroGrafico(JPanel painelGrafico)
    {
        this.painelGrafico = painelGrafico;
        grafico.setTituloRodape("Movimentações financeiras");
        grafico.setLegendaEsquerda("Valores R$");
    }
    
    private void popularDados(List<FinanceiroModelo> financeiroModeloList)
    {
        //obtendo os cálculos financeiros
        FinanceiroCalculos financeiroCalculos = new FinanceiroCalculos(financeiroModeloList);
        BigDecimal entrada = financeiroCalculos.getEntrada();
        BigDecimal saida = financeiroCalculos.getSaida();
        BigDecimal saldo = financeiroCalculos.getSaldo();
        //obtendo a porcentagem
        BigDecimal porcentagemSaldo =
            BigDecimais.dividir(saldo.multiply(new BigDecimal(100)), entrada);
        // Both shares are measured against income: entrada 200 and saida 50 give saldo 150, so the
        // labels read 75% and 25%.
        BigDecimal porcentagemDespesa =
            BigDecimais.dividir(saida.multiply(new BigDecimal(100)), entrada);

        //exibindo no grafico
        grafico.setTituloTopo("Saldo " + ConverteNumeroParaMoedaBr.converter(saldo.toString()));
        grafico.addCategoria(saldo, "Saldo " +
                ConverteNumeroParaMoedaBr.converter(saldo.toString()) + " = " + porcentagemSaldo.toString() + "%");
        grafico.addCategoria(saida, "Despesa " +
                ConverteNumeroParaMoedaBr.converter(saida.toString()) + " = " + porcentagemDespesa.toString() + "%");
    }

    public void pesquisar()
    {
        pesquisar(null);//usa um JPQL padrao sem filtros
    }
    
    public void pesquisar(JPQL jpql)
    {
        if(Objects.isNull(jpql))
        {
            jpql = new JPQL(new FinanceiroModelo());
        }
        //monta a query dinamica
        jpql.addOrderBy("dataVencimento","ASC"); //ASC=crescente | DESC=decrescente
        jpql.addOrderBy("id","ASC"); //ASC=crescente | DESC=decrescente
               
        //cria um repositorio
        Repository repository = new Repository(new FinanceiroModelo());

        //obtem o resultado da pesquisa
        List<FinanceiroModelo> financeiroModeloList =
            repository.getResults(
                jpql.construirSelect());

        //popular os dados no grafico
        popularDados(financeiroModeloList);
        
        ChartPanel painel = grafico.construir();
        //desenhar na tela com o gerenciador Borderlayout
        painelGrafico.removeAll();
        painelGrafico.add(painel, BorderLayout.CENTER);
        painelGrafico.validate();
        
        
    }
    
}
