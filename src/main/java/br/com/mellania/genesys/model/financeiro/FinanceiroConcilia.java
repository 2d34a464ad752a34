/*
 * Reconciles one record selected in the OFX table with one selected in the entries table of the
 * financial window. habilitaCampos enables the reconcile button only while both tables have a
 * selected row. conciliar reads the id from column 0 of each selection, loads both records and
 * checks that they match. On a match, the OFX record takes the entry's description, is marked paid
 * and no longer pending reconciliation, and the entry is deleted.
 */
package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.view.JFfinanceiro;
import br.com.mellania.sistema.jpa.Repository;

import java.util.Calendar;

public class FinanceiroConcilia
{
    private final JFfinanceiro view;

    public FinanceiroConcilia(JFfinanceiro view)
    {
        this.view = view;
    }
    
    private boolean isCamposSelecionados()
    {
        return view.jTresultadosConciliarOFX.getSelectedRow() != -1 &&
                view.jTresultadosConciliarLancamentos.getSelectedRow() != -1;
    }
    
    public void habilitaCampos()
    {
        view.jBconciliarOFX.setEnabled(isCamposSelecionados());
    }
    
    /**
     * Match rule: same calendar day, equal value, same wallet and same expense flag; a null
     * record, date or value means no match.
     */
    private boolean isPodeConciliar(
            FinanceiroModelo financeiroModeloOFX,
            FinanceiroModelo financeiroModeloLancamento)
    {
        //se os objetos são nulos -> sai do metodo
        if(financeiroModeloOFX == null || financeiroModeloLancamento == null)
        {
            return false;
        }
        //se as datas são nulas -> sai do metodo
        else if(financeiroModeloOFX.getDataVencimento() == null ||
                financeiroModeloLancamento.getDataVencimento() == null)
        {
            return false;
        }
        // Compares only year, month and day, so different times of day on the same date still
        // match.
        boolean isDataOK = 
                financeiroModeloOFX.getDataVencimento()
                        .get(Calendar.YEAR) == financeiroModeloLancamento.getDataVencimento().get(Calendar.YEAR) &&
                financeiroModeloOFX.getDataVencimento()
                        .get(Calendar.MONTH) == financeiroModeloLancamento.getDataVencimento().get(Calendar.MONTH) &&
                financeiroModeloOFX.getDataVencimento()
                        .get(Calendar.DAY_OF_MONTH) == financeiroModeloLancamento.getDataVencimento()
                        .get(Calendar.DAY_OF_MONTH);

        
        //valores nulos -> sai do metodo
        if(financeiroModeloOFX.getValor() == null || financeiroModeloLancamento.getValor() == null)
        {
            return false;
        }
        // compareTo ignores scale, so 10.0 and 10.00 count as equal, which equals would not.
        boolean isValoresOK = financeiroModeloOFX.getValor().compareTo(financeiroModeloLancamento.getValor()) == 0;

        boolean isCarteirasOK = financeiroModeloOFX.getIdCarteira() == financeiroModeloLancamento.getIdCarteira();
        
        boolean isMesmaCategoria = financeiroModeloOFX.isIsDespesa() == financeiroModeloLancamento.isIsDespesa();

        return isDataOK && isValoresOK && isCarteirasOK && isMesmaCategoria;
    }
    
    /**
     * Expects a row selected in both tables, which habilitaCampos enforces through the button;
     * with no selection getSelectedRow gives -1 and reading the model throws.
     */
    public void conciliar()
    {
        //obtem o id do registro ao clicar na linha
        long idOFX =
                (Long)  view.jTresultadosConciliarOFX.getModel().getValueAt(
                        view.jTresultadosConciliarOFX.getSelectedRow(), 0 );

        long idLancamento =
                (Long)  view.jTresultadosConciliarLancamentos.getModel().getValueAt(
                        view.jTresultadosConciliarLancamentos.getSelectedRow(), 0 );
        
        //se os ids são 0
        if(idOFX == 0 || idLancamento == 0)
        {
            return;
        }
        //se os ids são iguais não faz nada
        else if(idOFX == idLancamento)
        {
            // Without this check, a record picked in both tables would match itself and then be
            // deleted.
            return;
        }
        //busca os modelos correspondentes a seleção
        FinanceiroModelo financeiroModeloOFX =
                (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(idOFX);

        FinanceiroModelo financeiroModeloLancamento =
                (FinanceiroModelo) new Repository(new FinanceiroModelo()).findById(idLancamento);
        
        //obtem o texto da descrição para transferir para o registro OFX
        String descricao = financeiroModeloLancamento.getDescricao();
        //agora faz a validação
        try
        {
            //se estiver vazio vira a string conciliado
            if(descricao == null || descricao.isEmpty())
            {
                descricao = "CONCILIADO";
            }
        }
        catch(Exception e)
        {
            //nao trata!
        }
        //se estiver tudo certo -> concilia
        if(isPodeConciliar(financeiroModeloOFX, financeiroModeloLancamento))
        {
            financeiroModeloOFX.setDescricao(descricao);
            // Clearing isConcilia drops the OFX record from the isConcilia=true search that fills
            // both reconciliation tables.
            financeiroModeloOFX.setIsConcilia(false);
            financeiroModeloOFX.setIsPago(true);

            // The OFX record is saved before the entry is deleted, so a failure in between leaves
            // both records rather than losing the entry's description.
            new Repository(financeiroModeloOFX).save();
            new Repository(new FinanceiroModelo()).delete(idLancamento);
        }
    }
    
}
