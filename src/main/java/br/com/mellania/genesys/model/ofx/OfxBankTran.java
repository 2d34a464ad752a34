package br.com.mellania.genesys.model.ofx;

import java.math.BigDecimal;

/**
 * One STMTTRN block of an OFX file, as OfxReader reads it.
 */
public class OfxBankTran {

    private String trnType;
    private String dtPosted;
    /**
     * Starts at zero, so the sign test and getChaveUnica still work when no TRNAMT was read.
     */
    private BigDecimal trnAmt = BigDecimal.ZERO;
    private String fitId;
    private String checkNum;
    private String memo;

    public void setTrnType(String trnType) {
        this.trnType = trnType;
    }

    public String getDtPosted() {
        return dtPosted;
    }

    public void setDtPosted(String dtPosted) {
        this.dtPosted = dtPosted;
    }

    public BigDecimal getTrnAmt() {
        return trnAmt;
    }

    public void setTrnAmt(BigDecimal trnAmt) {
        this.trnAmt = trnAmt;
    }

    public void setFitId(String fitId) {
        this.fitId = fitId;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The key ImportaOFX stores to skip a transaction already imported: the same on every import of
     * the same file, never null.
     */
    public String getChaveUnica() {
        // Fields that were never set appear as the text "null". toPlainString avoids exponent
        // form, so an amount of 1E+2 gives "100".
        return fitId + "|" + dtPosted + "|" + trnAmt.toPlainString() + "|" + trnType + "|" + checkNum;
    }
}
