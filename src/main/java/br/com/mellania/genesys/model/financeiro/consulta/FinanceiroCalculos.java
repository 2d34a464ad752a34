/*
 * Computes four totals for one search, all in the constructor: a prior "real" balance, inflows,
 * outflows and their difference. Each total is a JPQL SUM over the valor field, built from a query
 * object supplied by FinanceiroQueryPesquisa. All the sums run on one EntityManager that is closed
 * at the end. The results are stored in fields and read through getters; they are not recomputed
 * later.
 */
package br.com.mellania.genesys.model.financeiro.consulta;

import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.jpa.ConexaoSingleton;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class FinanceiroCalculos {
    
    private static final Logger LOGGER = Logger.getLogger(FinanceiroCalculos.class.getName());

    /**
     * All fields start at zero, so any total that is never assigned because of an error reads as
     * zero.
     */
    private BigDecimal entrada = new BigDecimal(0);
    private BigDecimal saida = new BigDecimal(0);
    private BigDecimal saldo = new BigDecimal(0);
    private BigDecimal SaldoAnteriorReal = new BigDecimal(0);

    public FinanceiroCalculos(FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        apurarMovimentacaoFinanceira(financeiroQueryPesquisa);
    }

    private BigDecimal calcularSaldoAnteriorReal(EntityManager entityManager, FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        BigDecimal entrada = consultarSomaPorJPQL(
                entityManager,
                financeiroQueryPesquisa.getJpqlSaldoAnteriorRealEntrada().construirSelectSum("valor")
        );

        BigDecimal saida = consultarSomaPorJPQL(
                entityManager,
                financeiroQueryPesquisa.getJpqlSaldoAnteriorRealSaida().construirSelectSum("valor")
        );

        // For example, inflows of 500.00 and outflows of 320.00 give a prior real balance of
        // 180.00.
        return entrada.subtract(saida);
    }

    private void apurarMovimentacaoFinanceira(FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        EntityManager entityManager = new ConexaoSingleton().getEntityManager();

        // Each sum is independent, and saldo is derived from the inflow and outflow sums assigned
        // just before it.
        try {
            // saldo anterior real
            SaldoAnteriorReal = calcularSaldoAnteriorReal(entityManager, financeiroQueryPesquisa);

            // entradas
            entrada = consultarSomaPorJPQL(
                    entityManager,
                    financeiroQueryPesquisa.getJpqlSaldoAnteriorEntrada().construirSelectSum("valor")
            );

            // saídas
            saida = consultarSomaPorJPQL(
                    entityManager,
                    financeiroQueryPesquisa.getJpqlSaldoAnteriorSaida().construirSelectSum("valor")
            );

            // saldo
            saldo = entrada.subtract(saida);

        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "Erro ao apurar o saldo financeiro.", ex);

        } finally {
            // The manager is closed in finally so it is released whether or not a sum failed. The
            // isOpen check skips closing a manager that is already closed.
            if (entityManager.isOpen()) {
                entityManager.close();
            }
        }
    }

    private BigDecimal consultarSomaPorJPQL(EntityManager entityManager, String jpql) {
        try {
            Query query = entityManager.createQuery(jpql);

            Object resultado = query.getSingleResult();

            // A JPQL SUM over no rows returns null, and that case falls through to return zero. A
            // failed query is logged and also returns zero.
            if (resultado != null) {
                // The result is converted through its string form, so no cast to the provider's
                // specific numeric type is needed.
                return BigDecimais.formatarParaBigDecimal(resultado.toString());
            }

        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Erro na consulta de soma financeira.", e);
        }

        return BigDecimal.ZERO;
    }

    public BigDecimal getEntrada() {
        return entrada;
    }

    /*
     * despesas
     */
    public BigDecimal getSaida() {
        return saida;
    }

    /*
     * entrada - saida
     */
    public BigDecimal getSaldo() {
        return saldo;
    }

    /*
     * saldo anterior "real": entradas menos saídas
     * das consultas de saldo anterior real
     */
    public BigDecimal getSaldoAnteriorReal() {
        return SaldoAnteriorReal;
    }
}
