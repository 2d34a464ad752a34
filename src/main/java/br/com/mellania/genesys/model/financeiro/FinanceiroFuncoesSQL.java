package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.HashMap;
import java.util.Map;

/**
 * Bulk updates over all financial records: each method builds a WHERE and sets one flag through
 * updateRegistros. Records with chaveOfx are shown as OFX rows, those without as manual entries.
 */
public class FinanceiroFuncoesSQL
{
        
    /**
     * Affects every unpaid record, with or without chaveOfx.
     */
    public void marcarTodosComoPagos()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isPago", false);
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }

    /**
     * Only records that have chaveOfx; manual entries keep their paid state.
     */
    public void marcarSomenteOFXComoPagos()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isPago", false);
        jpql.addParametroNaoNulo("chaveOfx");
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    
    /**
     * Reverse of marcarSomenteOFXComoPagos: paid OFX records go back to unpaid.
     */
    public void marcarSomenteOFXComoNaoPagos()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isPago", true);
        jpql.addParametroNaoNulo("chaveOfx");
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", false);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    
    /**
     * isDespesa false selects income only; OFX expenses are left as they are.
     */
    public void marcarSomenteEntradasOFXComoPagas()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isPago", false);
        jpql.addParametroIgual("isDespesa", false);
        jpql.addParametroNaoNulo("chaveOfx");
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    /**
     * isDespesa true selects expenses only; OFX income is left as it is.
     */
    public void marcarSomenteSaidasOFXComoPagas()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isPago", false);
        jpql.addParametroIgual("isDespesa", true);
        jpql.addParametroNaoNulo("chaveOfx");
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", true);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    /**
     * Only paid OFX income goes back to unpaid.
     */
    public void marcarSomenteEntradasOFXComoNaoPagas()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isPago", true);
        jpql.addParametroIgual("isDespesa", false);
        jpql.addParametroNaoNulo("chaveOfx");
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", false);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    /**
     * Only paid OFX expenses go back to unpaid.
     */
    public void marcarSomenteSaidasOFXComoNaoPagas()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isPago", true);
        jpql.addParametroIgual("isDespesa", true);
        jpql.addParametroNaoNulo("chaveOfx");
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isPago", false);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
    
    /**
     * Only records without chaveOfx; clearing isConcilia removes these manual entries from the
     * conciliation tables, which list isConcilia = true.
     */
    public void marcarTodosComoConciliados()
    {
        JPQL jpql = new JPQL(new FinanceiroModelo());
        //especifico meu where
        jpql.addParametroIgual("isConcilia", true);
        jpql.addParametroNulo("chaveOfx");
        //os dados que eu quero atualizar
        Map<String, Object> dados = new HashMap<>();
        dados.put("isConcilia", false);
        //realizo o update
        Repository repository = new Repository(new FinanceiroModelo());
        repository.updateRegistros(dados, jpql);
    }
}
