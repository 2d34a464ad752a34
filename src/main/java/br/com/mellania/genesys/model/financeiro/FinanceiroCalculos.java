/*
 * Splits a list of financial records into incoming and outgoing totals in one pass at construction
 * and keeps the results for the getters. Records flagged as expense add to saida and all others
 * add to entrada; an empty list leaves all three at zero.
 */
package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;

import java.math.BigDecimal;
import java.util.List;

public class FinanceiroCalculos
{
    private BigDecimal entrada = new BigDecimal(0);
    private BigDecimal saida = new BigDecimal(0);
    private BigDecimal saldo = new BigDecimal(0);

    public FinanceiroCalculos(List<FinanceiroModelo> financeiroModeloList)
    {
        //calculando o saldo
        for(FinanceiroModelo financeiroModelo : financeiroModeloList)
        {
            if(financeiroModelo.isIsDespesa())
            {
                saida = saida.add(financeiroModelo.getValor());
            }
            else
            {
                entrada = entrada.add(financeiroModelo.getValor());
            }
        }
        // For example, entrada 100 and saida 30 give saldo 70.
        saldo = entrada.subtract(saida);
    }

    public BigDecimal getEntrada()
    {
        return entrada;
    }

    public BigDecimal getSaida()
    {
        return saida;
    }

    public BigDecimal getSaldo()
    {
        return saldo;
    }
    
}
