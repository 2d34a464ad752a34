/*
 * Collects the search filters for financial entries and turns them into five JPQL builders over
 * FinanceiroModelo: the listing query plus two income/expense pairs for the saldo anterior totals.
 * Setters only store values. getJpql applies every filter to the builders in one pass and returns
 * the listing builder, and the other four are read through their getters. The total builders carry
 * no conditions until getJpql has run, so filters are set first and getJpql is called before those
 * builders are used. The Real pair ignores the payment-status and type filters and uses its own
 * rule based on the initial date.
 */
package br.com.mellania.genesys.model.financeiro.consulta;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.JPQL;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class FinanceiroQueryPesquisa {

    /**
     * Created once per instance; getJpql adds conditions to this same object and returns it rather
     * than a new one.
     */
    private final JPQL jpql = new JPQL(new FinanceiroModelo());
    /**
     * Plain pair: follows the listing's date and payment-status filters, split into an income
     * query and an expense query.
     */
    private final JPQL jpqlSaldoAnteriorEntrada = new JPQL(new FinanceiroModelo());
    private final JPQL jpqlSaldoAnteriorSaida = new JPQL(new FinanceiroModelo());
    /**
     * Real pair: only paid entries due before the initial date, plus the cost center and wallet
     * filters.
     */
    private final JPQL jpqlSaldoAnteriorRealEntrada = new JPQL(new FinanceiroModelo());
    private final JPQL jpqlSaldoAnteriorRealSaida = new JPQL(new FinanceiroModelo());

    /**
     * Both stay null until a non-null Calendar is given; a null Calendar leaves the previous value
     * in place.
     */
    private Date dataInicialDate;
    private Date dataFinalDate;
    
    /**
     * Only "Sim" and "Nao" add an isPago condition; any other text, or null, adds none.
     */
    private String pagamentoRealizado;
    /**
     * Only "Pagar" and "Receber" narrow the listing by type; any other value behaves like null for
     * the listing.
     */
    private String pagamentoDespesa;
    private long idCentroCusto;
    /**
     * When true, the date rule becomes "due on or before the initial date" and the final date is
     * not used in any condition.
     */
    private boolean isDataAnterior;
    /**
     * Read by FinanceiroPesquisa: true orders results newest first.
     */
    private boolean isAscDesc;
    private long idCarteira;

    public void setDataInicialDate(Calendar dataInicialCalendar) {
        if (!Objects.isNull(dataInicialCalendar)) {
            this.dataInicialDate = dataInicialCalendar.getTime();
        }
    }

    public void setDataFinalDate(Calendar dataFinalCalendar) {
        if (!Objects.isNull(dataFinalCalendar)) {
            this.dataFinalDate = dataFinalCalendar.getTime();
        }
    }

    public void setPagamentoRealizado(String pagamentoRealizado) {
        this.pagamentoRealizado = pagamentoRealizado;
    }

    public void setPagamentoDespesa(String pagamentoDespesa) {
        this.pagamentoDespesa = pagamentoDespesa;
    }

    public void setIdCentroCusto(long idCentroCusto) {
        this.idCentroCusto = idCentroCusto;
    }

    public void setIsDataAnterior(boolean isDataAnterior) {
        this.isDataAnterior = isDataAnterior;
    }

    public void setIsAscDesc(boolean isAscDesc) {
        this.isAscDesc = isAscDesc;
    }

    public void setIdCarteira(long idCarteira) {
        this.idCarteira = idCarteira;
    }
    
    public JPQL getJpqlSaldoAnteriorEntrada() {
        return jpqlSaldoAnteriorEntrada;
    }

    public JPQL getJpqlSaldoAnteriorSaida() {
        return jpqlSaldoAnteriorSaida;
    }

    public Date getDataInicialDate() {
        return dataInicialDate;
    }

    public boolean isIsDataAnterior() {
        return isDataAnterior;
    }

    public boolean isIsAscDesc() {
        return isAscDesc;
    }

    public JPQL getJpqlSaldoAnteriorRealEntrada() {
        return jpqlSaldoAnteriorRealEntrada;
    }

    public JPQL getJpqlSaldoAnteriorRealSaida() {
        return jpqlSaldoAnteriorRealSaida;
    }
    
    /**
     * Date rules, in priority order: isDataAnterior gives due on or before the initial date; both
     * dates give an inclusive range; only an initial date matches that exact date; only a final
     * date gives due on or before it; no date adds no condition. Example: initial date set, final
     * null and isDataAnterior false selects entries due exactly on the initial date.
     */
    public JPQL getJpql() {
        
        if (isDataAnterior) {
            jpql.addParametroMenorIgual("dataVencimento", dataInicialDate);
        } else if (!Objects.isNull(dataInicialDate) && !Objects.isNull(dataFinalDate)) {
            jpql.addParametroMaiorIgual("dataVencimento", dataInicialDate);
            jpql.addParametroMenorIgual("dataVencimento", dataFinalDate);
        } else {
            if (!Objects.isNull(dataInicialDate)) {
                jpql.addParametroIgual("dataVencimento", dataInicialDate);
            }
            if (!Objects.isNull(dataFinalDate)) {
                jpql.addParametroMenorIgual("dataVencimento", dataFinalDate);
            }
        }

        // Payment status reaches the listing and the plain pair only. The Real pair sets isPago
        // itself further down.
        if (!Objects.isNull(pagamentoRealizado)) {
            switch (pagamentoRealizado) {
                case "Sim":
                    jpql.addParametroIgual("isPago", true);
                    jpqlSaldoAnteriorEntrada.addParametroIgual("isPago", true);
                    jpqlSaldoAnteriorSaida.addParametroIgual("isPago", true);
                    break;
                case "Nao":
                    jpql.addParametroIgual("isPago", false);
                    jpqlSaldoAnteriorEntrada.addParametroIgual("isPago", false);
                    jpqlSaldoAnteriorSaida.addParametroIgual("isPago", false);
                    break;
                default:
                    break;
            }
        }
        
        if (!Objects.isNull(pagamentoDespesa)) {
            // O filtro por id 0 zera a consulta do lado que não foi pesquisado
            switch (pagamentoDespesa) {
                // The listing keeps expenses only, and the plain expense query is limited to
                // expenses as well.
                case "Pagar":
                    jpql.addParametroIgual("isDespesa", true);
                    jpqlSaldoAnteriorEntrada.addParametroIgual("id", 0);
                    jpqlSaldoAnteriorSaida.addParametroIgual("isDespesa", true);
                    break;
                case "Receber":
                    jpql.addParametroIgual("isDespesa", false);
                    jpqlSaldoAnteriorEntrada.addParametroIgual("isDespesa", false);
                    jpqlSaldoAnteriorSaida.addParametroIgual("id", 0);
                    break;
                // Any other value leaves the listing unfiltered by type but still splits the plain
                // pair by isDespesa, the same as the null case below.
                default:
                    jpqlSaldoAnteriorEntrada.addParametroIgual("isDespesa", false);
                    jpqlSaldoAnteriorSaida.addParametroIgual("isDespesa", true);
                    break;
            }
        } else {
            // Even without a type filter, each query of the plain pair covers only one side, so
            // their totals can be taken separately.
            jpqlSaldoAnteriorEntrada.addParametroIgual("isDespesa", false);
            jpqlSaldoAnteriorSaida.addParametroIgual("isDespesa", true);
        }

        // An id of 0 means no filter. Cost center and wallet filters reach the listing and all four
        // saldo anterior queries.
        if (idCentroCusto != 0) {
            jpql.addParametroIgual("idCentroCusto", idCentroCusto);
            jpqlSaldoAnteriorEntrada.addParametroIgual("idCentroCusto", idCentroCusto);
            jpqlSaldoAnteriorSaida.addParametroIgual("idCentroCusto", idCentroCusto);
            jpqlSaldoAnteriorRealEntrada.addParametroIgual("idCentroCusto", idCentroCusto);
            jpqlSaldoAnteriorRealSaida.addParametroIgual("idCentroCusto", idCentroCusto);
        }
        
        if (idCarteira != 0) {
            jpql.addParametroIgual("idCarteira", idCarteira);
            jpqlSaldoAnteriorEntrada.addParametroIgual("idCarteira", idCarteira);
            jpqlSaldoAnteriorSaida.addParametroIgual("idCarteira", idCarteira);
            jpqlSaldoAnteriorRealEntrada.addParametroIgual("idCarteira", idCarteira);
            jpqlSaldoAnteriorRealSaida.addParametroIgual("idCarteira", idCarteira);
        }
        
        // The same date rules as the listing above, so the totals cover the listed entries.
        if (isDataAnterior) {
            jpqlSaldoAnteriorEntrada.addParametroMenorIgual("dataVencimento", dataInicialDate);
            jpqlSaldoAnteriorSaida.addParametroMenorIgual("dataVencimento", dataInicialDate);
        } else if (!Objects.isNull(dataInicialDate) && !Objects.isNull(dataFinalDate)) {
            jpqlSaldoAnteriorEntrada.addParametroMaiorIgual("dataVencimento", dataInicialDate);
            jpqlSaldoAnteriorEntrada.addParametroMenorIgual("dataVencimento", dataFinalDate);
            jpqlSaldoAnteriorSaida.addParametroMaiorIgual("dataVencimento", dataInicialDate);
            jpqlSaldoAnteriorSaida.addParametroMenorIgual("dataVencimento", dataFinalDate);
        } else {
            if (!Objects.isNull(dataInicialDate)) {
                jpqlSaldoAnteriorEntrada.addParametroIgual("dataVencimento", dataInicialDate);
                jpqlSaldoAnteriorSaida.addParametroIgual("dataVencimento", dataInicialDate);
            }
            if (!Objects.isNull(dataFinalDate)) {
                jpqlSaldoAnteriorEntrada.addParametroMenorIgual("dataVencimento", dataFinalDate);
                jpqlSaldoAnteriorSaida.addParametroMenorIgual("dataVencimento", dataFinalDate);
            }
        }
        
        // The Real queries count only paid entries due strictly before the initial date, split
        // into income and expense. Without an initial date they get only the two filters above.
        if (!Objects.isNull(dataInicialDate)) {
            // The strict comparison keeps an entry due on the initial date out of the real opening
            // balance, since the listing's date rules include that date. Example: with an initial
            // date of the 10th, a paid entry due on the 9th counts here and one due on the 10th
            // does not.
            jpqlSaldoAnteriorRealEntrada.addParametroMenor("dataVencimento", dataInicialDate);
            jpqlSaldoAnteriorRealEntrada.addParametroIgual("isPago", true);
            jpqlSaldoAnteriorRealEntrada.addParametroIgual("isDespesa", false);
            
            jpqlSaldoAnteriorRealSaida.addParametroMenor("dataVencimento", dataInicialDate);
            jpqlSaldoAnteriorRealSaida.addParametroIgual("isPago", true);
            jpqlSaldoAnteriorRealSaida.addParametroIgual("isDespesa", true);
        }

        return jpql;
    }

}
