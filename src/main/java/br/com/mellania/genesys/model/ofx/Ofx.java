/*
 * Holds one parsed OFX statement: the account header values plus the list of transactions, with
 * totals derived from the signed transaction amounts. Credits are positive amounts and debits
 * negative, so entrada, saida and saldo each walk the same list and split it by sign. The list
 * starts empty and the reader appends to it through the getter.
 */
package br.com.mellania.genesys.model.ofx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Ofx {

    /**
     * Closing balance as read from the file; saldo() does not use it and recomputes the figure
     * from the transactions instead.
     */
    private BigDecimal balamt;
    private String org;
    private String dtasof;
    private String banco;
    private String numeroConta;
    private String tipoConta;

    /**
     * Initialised empty so callers can add to the getter's result directly, and so every total
     * returns zero when no transaction was read.
     */
    private List<OfxBankTran> ofxBankTranList = new ArrayList<>();

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getNumeroConta() {
        return numeroConta;
    }

    public void setNumeroConta(String numeroConta) {
        this.numeroConta = numeroConta;
    }

    public String getTipoConta() {
        return tipoConta;
    }

    public void setTipoConta(String tipoConta) {
        this.tipoConta = tipoConta;
    }

    public BigDecimal getBalamt() {
        return balamt;
    }

    public void setBalamt(BigDecimal balamt) {
        this.balamt = balamt;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getDtasof() {
        return dtasof;
    }

    public void setDtasof(String dtasof) {
        this.dtasof = dtasof;
    }

    public List<OfxBankTran> getOfxBankTranList() {
        return ofxBankTranList;
    }

    public void setOfxBankTranList(List<OfxBankTran> ofxBankTranList) {
        this.ofxBankTranList = ofxBankTranList;
    }

    /**
     * Sums only strictly positive amounts; e.g. amounts 100, -30 and 0 give 100.
     */
    public BigDecimal entrada() {
        BigDecimal valor = new BigDecimal(0);
        for (OfxBankTran ofxBankTran : ofxBankTranList) {
            if (ofxBankTran.getTrnAmt().compareTo(BigDecimal.ZERO) > 0) {
                valor = valor.add(ofxBankTran.getTrnAmt().abs());
            }
        }
        return valor;
    }

    /**
     * Sums the magnitudes of strictly negative amounts, so the result is never negative; e.g. 100,
     * -30 and -5 give 35.
     */
    public BigDecimal saida() {
        BigDecimal valor = new BigDecimal(0);
        for (OfxBankTran ofxBankTran : ofxBankTranList) {
            if (ofxBankTran.getTrnAmt().compareTo(BigDecimal.ZERO) < 0) {
                valor = valor.add(ofxBankTran.getTrnAmt().abs());
            }
        }
        return valor;
    }

    /**
     * Computes the net movement in one pass: positive amounts add, and everything else subtracts
     * by magnitude (zero subtracts nothing). So 100, -30 and -5 give 65, the same as entrada()
     * minus saida().
     */
    public BigDecimal saldo() {
        BigDecimal entrada = new BigDecimal(0);
        BigDecimal saida = new BigDecimal(0);

        for (OfxBankTran ofxBankTran : ofxBankTranList) {
            if (ofxBankTran.getTrnAmt().compareTo(BigDecimal.ZERO) > 0) {
                entrada = entrada.add(ofxBankTran.getTrnAmt().abs());
            } else {
                saida = saida.add(ofxBankTran.getTrnAmt().abs());
            }
        }
        return entrada.subtract(saida);
    }

}
