/*
 * Imports bank transactions from an OFX file the user picks and saves each new one as a financial
 * entry, flagging likely duplicates of manually entered entries. importar drives the flow: it
 * resolves or creates the wallet for the file's account number, skips transactions whose unique
 * key is already stored, and looks up key-less entries with the same value and date. Ids found by
 * that lookup build up in a shared set during the loop. Only after every transaction is saved are
 * those existing entries reloaded and marked for reconciliation.
 */
package br.com.mellania.genesys.model.ofx;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Responsabilidade:
 * Controlar a Importação de arquivos OFX via escolha do usuário e monitorar processo de registro no banco de dados.
 */
public class ImportaOFX {

    /**
     * Ids of existing entries matched by value and date, filled during the import loop and
     * consumed after it; a set, so an entry matched by several transactions is updated once.
     */
    private final Set<Long> chavesLancamentosConciliar = new HashSet<>();

    /**
     * Reads only the first eight characters as year, month and day and drops anything after them.
     * It returns null when the text is missing, shorter than eight characters or fails to parse.
     */
    private Calendar formatarData(String dtPosted) {
        try {
            if (dtPosted == null || dtPosted.length() < 8) {
                return null;
            }
            String dataApenas = dtPosted.substring(0, 8);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(dataApenas));

            return calendar;

        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * Returns the id of the first wallet with this account number, creating one named after the
     * account when none exists. Any failure yields 0, which importar treats as "no wallet" and
     * then saves no transactions.
     */
    private long getIdCarteira(String numeroConta) {
        JPQL jpql = new JPQL(new CarteiraModelo());
        jpql.addParametroIgual("numeroConta", numeroConta);
        try {
            List<CarteiraModelo> carteiraModeloList = new Repository(new CarteiraModelo()).getResults(jpql.construirSelect());
            if (carteiraModeloList.isEmpty()) {
                CarteiraModelo carteiraModelo = new CarteiraModelo();
                carteiraModelo.setNome(numeroConta);
                carteiraModelo.setNumeroConta(numeroConta);
                return new Repository(carteiraModelo).save();
            }
            return carteiraModeloList.get(0).getId();
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * A lookup failure counts as "not registered", so that transaction is imported.
     */
    private boolean isChaveOfxRegistrada(String chaveOfx) {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("chaveOfx", chaveOfx);
        try {
            return !new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect()).isEmpty();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Matches only entries without an OFX key, that is entries not created by an import, using the
     * absolute value. For example, a transaction of -150.00 matches a key-less entry of 150.00 due
     * on the same day. It runs before the new entry is saved, and the new entry carries a key, so
     * it never matches itself.
     */
    private boolean existeLancamentoComMesmoValorEData(BigDecimal valor, Calendar data) {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("valor", valor.abs());
        jpql.addParametroIgual("dataVencimento", data);
        jpql.addParametroNulo("chaveOfx");

        try {
            List<FinanceiroModelo> financeiroModeloList = new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
            for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
                chavesLancamentosConciliar.add(financeiroModelo.getId());
            }
            return !financeiroModeloList.isEmpty();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns true whenever the user confirms a file, even if the wallet lookup failed and nothing
     * was saved; it returns false only when the dialog is not approved.
     */
    public boolean importar() {

        JFileChooser fileChooser = new JFileChooser();

        FileNameExtensionFilter filter = new FileNameExtensionFilter("Arquivos OFX", "ofx");
        fileChooser.setFileFilter(filter);
        // A relative path, resolved against the process working directory.
        fileChooser.setCurrentDirectory(new File("ofx"));

        // Mostra a janela para o usuário escolher o arquivo
        int result = fileChooser.showOpenDialog(null);

        if (result == JFileChooser.APPROVE_OPTION){
            File selectedFile = fileChooser.getSelectedFile();
            String caminhoArquivo = selectedFile.getAbsolutePath();

            Ofx ofx = new OfxReader(caminhoArquivo).read();

            ofx.getOfxBankTranList();
            long idCarteira = getIdCarteira(ofx.getNumeroConta());
            if (idCarteira != 0) {
                for (OfxBankTran transacao : ofx.getOfxBankTranList()) {
                    if (!isChaveOfxRegistrada(transacao.getChaveUnica())) {
                        boolean conciliar = existeLancamentoComMesmoValorEData(transacao.getTrnAmt(), formatarData(transacao.getDtPosted()));
                        // The sign of the amount becomes the expense flag and the stored value is
                        // always positive. For example, -150.00 gives expense true, value 150.00
                        // and paid false, while 0 or any positive amount counts as income and is
                        // saved as paid.
                        boolean isDespesa = transacao.getTrnAmt().compareTo(BigDecimal.ZERO) < 0;
                        FinanceiroModelo financeiroModelo = new FinanceiroModelo();
                        financeiroModelo.setDataVencimento(formatarData(transacao.getDtPosted()));
                        financeiroModelo.setValor(transacao.getTrnAmt().abs());
                        financeiroModelo.setDescricao(transacao.getMemo());
                        financeiroModelo.setIdCarteira(idCarteira);
                        financeiroModelo.setIsDespesa(isDespesa);
                        financeiroModelo.setIsPago(!isDespesa);
                        financeiroModelo.setChaveOfx(transacao.getChaveUnica());
                        financeiroModelo.setIsConcilia(conciliar);
                        new Repository(financeiroModelo).save();
                    }
                }
            }

            // Runs after the loop so that every match from this file is collected first. It also
            // runs when the wallet id was 0, and then it updates only ids left in the set.
            for (Long id : chavesLancamentosConciliar) {
                FinanceiroModelo financeiroModelo = (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(id);
                financeiroModelo.setIsConcilia(true);
                new Repository(financeiroModelo).save();
            }

            return true;
            
        }

        return false;
    }
}
