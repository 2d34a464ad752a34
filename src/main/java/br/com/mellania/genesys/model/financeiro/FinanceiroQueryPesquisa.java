/*
 * Collects optional filter values for a financial-entry search and turns them into conditions on a
 * JPQL query over FinanceiroModelo. The setters only store values. getJpql reads every stored
 * value at call time and adds the matching conditions to the single JPQL object this instance
 * holds, so all setters should run before getJpql. Unset strings, zero ids and null dates add no
 * condition.
 */
package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.JPQL;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class FinanceiroQueryPesquisa {

    private final JPQL jpql = new JPQL(new FinanceiroModelo());
   
    private Date dataInicialDate;
    private Date dataFinalDate;

    private String pagamentoRealizado;
    private String pagamentoDespesa;

    private long idCentroCusto;
    
    private boolean isDataAnterior;
    
    private long idCarteira;

    public FinanceiroQueryPesquisa() {
    }
        
    /**
     * A null Calendar is ignored, so it leaves any date set earlier in place instead of clearing
     * it; setDataFinalDate below behaves the same way.
     */
    public void setDataInicialDate(Calendar dataInicialCalendar) {
        if(!Objects.isNull(dataInicialCalendar)){
            this.dataInicialDate = dataInicialCalendar.getTime();
        }
    }

    public void setDataFinalDate(Calendar dataFinalCalendar) {
        if(!Objects.isNull(dataFinalCalendar)){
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
        this.idCentroCusto =idCentroCusto;
    }
    
    public void setIsDataAnterior(boolean isDataAnterior) {
        this.isDataAnterior =isDataAnterior;
    }
   
    public void setIdCarteira(long idCarteira) {
        this.idCarteira = idCarteira;
    }
    
    
    public JPQL getJpql() {
        
        // With isDataAnterior set, only the upper bound dataVencimento <= initial date is added,
        // and the final date is not used.
        if(isDataAnterior){
            jpql.addParametroMenorIgual("dataVencimento", dataInicialDate);
        }else{
            if (!Objects.isNull(dataInicialDate) && !Objects.isNull(dataFinalDate)) {
                jpql.addParametroMaiorIgual("dataVencimento", dataInicialDate);
                jpql.addParametroMenorIgual("dataVencimento", dataFinalDate);
            } else {
                // When only one end is given, an initial date alone matches that exact
                // dataVencimento, while a final date alone acts as an upper bound.
                if (!Objects.isNull(dataInicialDate)) {
                    jpql.addParametroIgual("dataVencimento", dataInicialDate);
                }

                if (!Objects.isNull(dataFinalDate)) {
                    jpql.addParametroMenorIgual("dataVencimento", dataFinalDate);
                }
            }
        }
        

        // The null check is needed because a switch on a null String throws; values other than
        // "Sim" and "Nao" add no isPago condition, and pagamentoDespesa below follows the same
        // pattern.
        if (!Objects.isNull(pagamentoRealizado)) {
            switch (pagamentoRealizado) {
                case "Sim":
                    jpql.addParametroIgual("isPago", true);
                    break;
                case "Nao":
                    jpql.addParametroIgual("isPago", false);
                    break;
                default:
                    break;
            }
        }

        if (!Objects.isNull(pagamentoDespesa)) {
            switch (pagamentoDespesa) {
                case "Pagar":
                    jpql.addParametroIgual("isDespesa", true);
                    break;
                case "Receber":
                    jpql.addParametroIgual("isDespesa", false);
                    break;
                default:
                    break;
            }
        }
        
        // Zero means no cost-centre filter, so an id of 0 can never be searched for; idCarteira
        // below follows the same rule.
        if(idCentroCusto != 0){
            jpql.addParametroIgual("idCentroCusto", idCentroCusto);
        }
        
        if (idCarteira != 0) {
            jpql.addParametroIgual("idCarteira", idCarteira);
        }
        
        return jpql;
    }
      

}
