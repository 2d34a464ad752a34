package br.com.mellania.genesys.controller.produto_movimenta.baixa_pesquisa;

import br.com.mellania.genesys.controller.produto_movimenta.baixa_inicia.BaixaIniciaController;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.produto_movimenta.baixa.BaixaPesquisa;
import br.com.mellania.genesys.view.JFbaixaPesquisa;

public class BaixaPesquisaMetodos {

    final JFbaixaPesquisa view;

    public BaixaPesquisaMetodos(JFbaixaPesquisa view) {
        this.view = view;
    }

    public void pesquisar() {
        BaixaPesquisa baixaPesquisa = new BaixaPesquisa(view.jTresultados, view.jCpaginador);
        // The chosen date filters the search; the paging selector is read by BaixaPesquisa itself.
        baixaPesquisa.setData(view.jDpesquisaData.getCalendar());
        baixaPesquisa.pesquisar();
    }

    public void abrirCadastro(long id) {
        new BaixaIniciaController().abrirCadastro(id);
    }

    public void habilitarCampos() {
        // Only admins or users allowed to write off stock may start a new write-off; searching and
        // opening stay allowed for everyone.
        boolean isHabilitado = Login.getLoginModeloLogado().isIsAdmin() || Login.getLoginModeloLogado().isIsPodeBaixarEstoque();
        view.jBatalhoCadastro.setEnabled(isHabilitado);

    }
}
