/*
 * Imports an OFX statement chosen by the user as financial entries, linked to a wallet that is
 * found or created by account number. importar() reads the file with OfxReader and resolves the
 * wallet id. For each transaction whose unique key is not yet stored, it saves a new entry.
 * Existing entries without an OFX key that share the transaction's amount and date are collected
 * in chavesLancamentosConciliar and flagged for reconciliation only after all transactions are
 * processed.
 */
package br.com.mellania.genesys.model.ofx;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.financeiro.FinanceiroModelo;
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

public class ImportaOFX {

    /**
     * Ids of existing entries matched by value and date. Being a Set, an entry matched by several
     * transactions is updated once. Nothing here clears it, so a later importar() call on the same
     * instance updates the earlier ids again.
     */
    private final Set<Long> chavesLancamentosConciliar = new HashSet<>();

    /**
     * Parses the posted date with the pattern yyyyMMddHHmmss. Returns null when parsing fails, and
     * that null then goes into both the due date and the match query.
     */
    private Calendar formatarData(String dateString) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Converta a string para um objeto Date
            calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateString));

            return calendar;
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * Returns the id of the first wallet with this account number, creating one named after the
     * number when none exists. Any failure returns 0, which makes importar() skip every
     * transaction.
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
            } else {
                return carteiraModeloList.get(0).getId();
            }
        } catch (Exception ex) {
            return 0L;
        }
    }

    /**
     * Prevents duplicate imports: a transaction whose key is already stored on any entry is
     * skipped. A query failure returns false, so the transaction is treated as new.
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
     * Matches only entries that have no OFX key, using the absolute value, so a debit of -50
     * matches a stored 50 on the same date. As a side effect, the matching ids are added to the
     * shared set.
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

    public boolean importar() {
        // Criar um JFileChooser
        JFileChooser fileChooser = new JFileChooser();

        // Definir o filtro para aceitar apenas arquivos OFX
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Arquivos OFX", "ofx");
        fileChooser.setFileFilter(filter);

        // Definir o diretório atual do JFileChooser para a pasta "ofx"
        fileChooser.setCurrentDirectory(new File("ofx"));

        // Exibir o JFileChooser e aguardar a seleção do usuário
        int result = fileChooser.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            // O usuário selecionou um arquivo
            File selectedFile = fileChooser.getSelectedFile();
            String caminhoArquivo = selectedFile.getAbsolutePath();
            Ofx ofx = new OfxReader(caminhoArquivo).read();

            ofx.getOfxBankTranList();
            long idCarteira = getIdCarteira(ofx.getNumeroConta());

            if (idCarteira != 0L) {
                for (OfxBankTran transacao : ofx.getOfxBankTranList()) {
                    if (!isChaveOfxRegistrada(transacao.getChaveUnica())) {
                        // Queried before the new entry is saved; the new entry carries an OFX key,
                        // so it can never match this null-key query.
                        boolean conciliar = existeLancamentoComMesmoValorEData(transacao.getTrnAmt(), formatarData(transacao.getDtPosted()));
                        // Negative amounts are expenses; the signed amount itself is stored
                        // unchanged.
                        boolean isDespesa = transacao.getTrnAmt().compareTo(BigDecimal.ZERO) < 0;
                        FinanceiroModelo financeiroModelo = new FinanceiroModelo();
                        financeiroModelo.setDataVencimento(formatarData(transacao.getDtPosted()));
                        financeiroModelo.setValor(transacao.getTrnAmt());
                        financeiroModelo.setDescricao(transacao.getMemo());
                        financeiroModelo.setIdCarteira(idCarteira);
                        financeiroModelo.setIsDespesa(isDespesa);
                        // Credits are saved as paid and debits as unpaid.
                        financeiroModelo.setIsPago(!isDespesa);
                        financeiroModelo.setChaveOfx(transacao.getChaveUnica());
                        financeiroModelo.setIsConcilia(conciliar);
                        new Repository(financeiroModelo).save();
                    }
                }
            }

            // Runs after the loop, so every matched existing entry is flagged once, whichever
            // transaction matched it.
            for (Long id : chavesLancamentosConciliar) {
                FinanceiroModelo financeiroModelo = (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(id);
                financeiroModelo.setIsConcilia(true);
                new Repository(financeiroModelo).save();
            }

            // True whenever a file was chosen, whether or not anything was saved.
            return true;
        }
        return false;
    }

}
