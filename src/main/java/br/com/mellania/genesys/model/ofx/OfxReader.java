/*
 * Reads an OFX statement file line by line into an Ofx object, expecting each tag on its own line.
 * read() picks header values by tag prefix and, on each <STMTTRN> line, hands the same
 * BufferedReader to populateOFXData, which consumes lines up to </STMTTRN>. The outer loop then
 * resumes after that block. Each line inside a block goes through setTransacaoData, and amounts
 * are converted by formatarParaBigDecimal.
 */
package br.com.mellania.genesys.model.ofx;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;

public class OfxReader {

    /**
     * Set once at construction; each read() call opens this file again.
     */
    private final String caminhoDoArquivo;

    public OfxReader(String caminhoDoArquivo) {
        this.caminhoDoArquivo = caminhoDoArquivo;
    }

    /**
     * Any input that does not parse gives zero, so a malformed amount counts as 0 and the read
     * continues; e.g. "-12,50" becomes -12.50.
     */
    private BigDecimal formatarParaBigDecimal(String numero) {
        try {
            // Troca a vírgula decimal por ponto
            // Então converte a string para BigDecimal
            return new BigDecimal(numero.replace(",", "."));
        } catch (Exception ex) {
            return new BigDecimal("0");
        }

    }

    /**
     * Consumes lines from the caller's reader, so on return the caller's position is just past
     * </STMTTRN>. If the end of file or a read error comes first, the partly filled transaction is
     * still returned.
     */
    private OfxBankTran populateOFXData(BufferedReader reader) {
        OfxBankTran transacao = new OfxBankTran();
        try {
            String linha;
            while ((linha = reader.readLine()) != null) {
                linha = linha.trim();
                // Fim do bloco da transação
                if (linha.equals("</STMTTRN>")) {
                    return transacao;
                }
                setTransacaoData(transacao, linha);
            }
        } catch (IOException e) {
        }
        return transacao;
    }

    private void setTransacaoData(OfxBankTran transacao, String linha) {
        linha = linha.replace("</TRNTYPE>", "");
        linha = linha.replace("</DTPOSTED>", "");
        linha = linha.replace("</TRNAMT>", "");
        linha = linha.replace("</FITID>", "");
        linha = linha.replace("</CHECKNUM>", "");
        linha = linha.replace("</MEMO>", "");
        // Once the closing tag is stripped, "<TRNAMT>-12,50" splits on '>' into "<TRNAMT" and
        // "-12,50", so the tag is rebuilt with '>' below and matched. A line with no value, such
        // as a bare opening tag, yields one part and is ignored.
        String[] parts = linha.trim().split(">");
        if (parts.length >= 2) {
            String tag = parts[0].trim() + ">";
            String value = parts[1].trim();

            // Tags not listed here leave the transaction unchanged.
            switch (tag) {
                case "<TRNTYPE>":
                    transacao.setTrnType(value);
                    break;
                case "<DTPOSTED>":
                    transacao.setDtPosted(value);
                    break;
                case "<TRNAMT>":
                    transacao.setTrnAmt(formatarParaBigDecimal(value));
                    break;
                case "<FITID>":
                    transacao.setFitId(value);
                    break;
                case "<CHECKNUM>":
                    transacao.setCheckNum(value);
                    break;
                case "<MEMO>":
                    transacao.setMemo(value);
                    break;
            }
        }
    }

    public Ofx read() {
        Ofx ofx = new Ofx();

        // try-with-resources closes the file even when a read fails; if the file cannot be opened,
        // an empty Ofx is returned.
        try (BufferedReader reader = new BufferedReader(new FileReader(caminhoDoArquivo))) {
            String linha;
            while ((linha = reader.readLine()) != null) {
                linha = linha.trim();
                // Leitura das informações do arquivo OFX

                if (linha.startsWith("<BANKID>")) {
                    // Both the opening and the closing tag are removed, so a value comes out the
                    // same whether or not the line has a closing tag.
                    ofx.setBanco(linha.replace("<BANKID>", "").replace("</BANKID>", "").trim());
                } else if (linha.startsWith("<ACCTID>")) {
                    ofx.setNumeroConta(linha.replace("<ACCTID>", "").replace("</ACCTID>", "").trim());
                } else if (linha.startsWith("<ACCTTYPE>")) {
                    ofx.setTipoConta(linha.replace("<ACCTTYPE>", "").replace("</ACCTTYPE>", "").trim());
                } else if (linha.startsWith("<DTASOF>")) {
                    ofx.setDtasof(linha.replace("<DTASOF>", "").replace("</DTASOF>", "").trim());
                } else if (linha.startsWith("<BALAMT>")) {
                    // An unparseable balance is stored as zero.
                    ofx.setBalamt(formatarParaBigDecimal(linha.replace("<BALAMT>", "").replace("</BALAMT>", "").trim()));
                }

                // Checked apart from the header chain; the nested call moves the reader past the
                // whole block before this loop reads its next line.
                if (linha.equals("<STMTTRN>")) {
                    ofx.getOfxBankTranList().add(populateOFXData(reader));
                }
            }

        } catch (IOException ex) {
            // Handle o caso em que não é possível abrir o arquivo
        }

        return ofx;

    }

}
