/*
 * Turns a list of baixa items into a new cautela and stores it. The constructor captures the
 * items, colaborador, exit date and history, and finalizar builds and saves the record.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

import br.com.mellania.genesys.model.baixa.BaixaModeloItem;
import br.com.mellania.sistema.jpa.Repository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CautelaMovimenta {
    private final List<BaixaModeloItem> baixaModeloItemBaixaList;
    private final Long idColaborador;
    private final Calendar dataSaida;
    private final String historico;

    public CautelaMovimenta(List<BaixaModeloItem> baixaModeloItemBaixaList, Long idColaborador, Calendar dataSaida, String historico) {
        this.baixaModeloItemBaixaList = baixaModeloItemBaixaList;
        this.idColaborador = idColaborador;
        this.dataSaida = dataSaida;
        this.historico = historico;
    }

    /**
     * Each new item points back to cautelaModelo and is added to the list given to setItens, so
     * both sides of the relation are filled before the single save of the parent at the end. Every
     * item starts as not returned and the cautela starts as PENDENTE. An empty input list saves a
     * cautela with no items.
     */
    public void finalizar() {
        List<CautelaItemModelo> itens = new ArrayList<>();
        CautelaModelo cautelaModelo = new CautelaModelo();
        cautelaModelo.setIdColaborador(idColaborador);
        cautelaModelo.setDataSaida(dataSaida);
        cautelaModelo.setStatus(CautelaStatus.PENDENTE);
        cautelaModelo.setHistorico(historico);
        cautelaModelo.setItens(itens);

        for (BaixaModeloItem baixaModeloItem : baixaModeloItemBaixaList) {
            CautelaItemModelo cautelaItemModelo = new CautelaItemModelo();
            cautelaItemModelo.setCautelaModelo(cautelaModelo);
            cautelaItemModelo.setIdProduto(baixaModeloItem.getIdProduto());
            cautelaItemModelo.setQuantidade(baixaModeloItem.getQuantidade());
            cautelaItemModelo.setDevolvido(false);
            itens.add(cautelaItemModelo);
        }

        new Repository(cautelaModelo).save();
    }
}
