/*
 * Turns a treatment's items into progress-log entries and deletes them again. adicionar saves one
 * EvolucaoModelo per treatment item, using the treatment's date, client and id. remover finds the
 * entries by that treatment id and deletes each one. The treatment id is the only link between the
 * two methods, so adicionar must run on a treatment whose id is already set.
 */
package br.com.mellania.genesys.model.evolucao;

import br.com.mellania.genesys.model.servico.ServicoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModeloItem;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;
import java.util.Objects;

public class EvolucaoMovimenta {

    public void adicionar( TratamentoModelo tratamentoModelo ){

        for (TratamentoModeloItem tratamentoModeloItem : tratamentoModelo.getTratamentoModeloItemList() ) {

            // Each item costs one service lookup. Its name goes into the description, so tooth 11
            // with a service named "Limpeza" gives "Dente 11 / Limpeza".
            ServicoModelo servicoModelo = (ServicoModelo) new Repository(new ServicoModelo()).findById(tratamentoModeloItem.getIdServico());

            EvolucaoModelo evolucaoModelo = new EvolucaoModelo();
            evolucaoModelo.setData( tratamentoModelo.getData() );
            evolucaoModelo.setDescricao( "Dente " + tratamentoModeloItem.getDente() + " / " + servicoModelo.getNome() );
            evolucaoModelo.setIdCliente(tratamentoModelo.getIdCliente());
            evolucaoModelo.setIdTratamento(tratamentoModelo.getId());

            new Repository(evolucaoModelo).save();

        }

    }

    public void remover(TratamentoModelo tratamentoModelo){

        // Entries are removed only while the treatment can still be found by its id; if it cannot,
        // nothing is deleted.
        if( !Objects.isNull(  new Repository(new TratamentoModelo()).findById( tratamentoModelo.getId() ) ) ){

            JPQL jpql = new JPQL(new EvolucaoModelo());
            jpql.addParametroIgual("idTratamento", tratamentoModelo.getId());

            List<EvolucaoModelo> evolucaoModeloList = new Repository( new EvolucaoModelo() ).getResults( jpql.construirSelect() );

            for (EvolucaoModelo evolucaoModelo : evolucaoModeloList ) {
                // Each entry is deleted by its own id, each through a new Repository.
                new Repository( new EvolucaoModelo() ).delete( evolucaoModelo.getId() );
            }

        }

    }


}
