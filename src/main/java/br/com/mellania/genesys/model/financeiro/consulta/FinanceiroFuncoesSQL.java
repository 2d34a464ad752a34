/*
 * Bulk status updates on financial records. Each method builds a JPQL filter on FinanceiroModelo,
 * puts the new field value in a map and passes both to Repository.updateRegistros. The paid/unpaid
 * methods differ only in their filter: all records, only records with an OFX key, or OFX records
 * narrowed further by isDespesa to inflows (false) or outflows (true). Each filter selects the
 * opposite of the value being written, so rows already in the target state are left out.
 */
package br.com.mellania.genesys.model.financeiro.consulta;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.HashMap;
import java.util.Map;

public class FinanceiroFuncoesSQL {

    public void marcarTodosComoPagos() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        // This filter has no OFX-key condition, so manually entered records are marked paid as
        // well.
        jpql.addParametroIgual("isPago", false);

        // The map keys are entity field names, the same names used in the JPQL filter.
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }

    public void marcarSomenteOFXComoPagos() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("isPago", false);
        // A non-null chaveOfx limits the update to records that carry a statement key.
        jpql.addParametroNaoNulo("chaveOfx");

        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    /**
     * Reverses marcarSomenteOFXComoPagos: paid OFX records go back to unpaid, and manual entries
     * keep their state.
     */
    public void marcarSomenteOFXComoNaoPagos() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("isPago", true);
        jpql.addParametroNaoNulo("chaveOfx");

        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", false);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    public void marcarSomenteEntradasOFXComoPagas() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("isPago", false);
        // isDespesa false selects inflows; the Saidas variants use true for outflows.
        jpql.addParametroIgual("isDespesa", false);
        jpql.addParametroNaoNulo("chaveOfx");

        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    public void marcarSomenteSaidasOFXComoPagas() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("isPago", false);
        jpql.addParametroIgual("isDespesa", true);
        jpql.addParametroNaoNulo("chaveOfx");

        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    public void marcarSomenteEntradasOFXComoNaoPagas() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("isPago", true);
        jpql.addParametroIgual("isDespesa", false);
        jpql.addParametroNaoNulo("chaveOfx");

        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", false);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    public void marcarSomenteSaidasOFXComoNaoPagas() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("isPago", true);
        jpql.addParametroIgual("isDespesa", true);
        jpql.addParametroNaoNulo("chaveOfx");

        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", false);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }

    /**
     * This method works on the reconciliation flag rather than the paid flag.
     */
    public void marcarTodosComoConciliados() {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        jpql.addParametroIgual("isConcilia", true);
        // Unlike the other methods, this one targets records with no OFX key, so only manual
        // entries have their pending-reconciliation flag cleared.
        jpql.addParametroNulo("chaveOfx");

        Map<String, Object> dados = new HashMap<>();
        dados.put("isConcilia", false);

        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
}
