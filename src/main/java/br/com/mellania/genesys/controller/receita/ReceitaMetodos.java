/*
 * Holds the actions of the prescription window for one client, fixed at construction. It fills and
 * clears the form, toggles buttons, loads, saves and deletes records through Repository, runs the
 * paged search and builds PDFs. The id in the view is the shared state: zero means a new record,
 * and habilitarCampos, excluir and gerarPdf all act on whatever id the form holds at that moment.
 */
package br.com.mellania.genesys.controller.receita;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.model.receita.ReceitaGeraPdf;
import br.com.mellania.genesys.model.receita.ReceitaModelo;
import br.com.mellania.genesys.model.receita.ReceitaPesquisa;
import br.com.mellania.genesys.view.JFreceita;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class ReceitaMetodos {

    private final JFreceita view;
    /**
     * Every save and every search is tied to this client, whatever client id a loaded record puts
     * into the view.
     */
    private final long idCliente;

    public ReceitaMetodos(JFreceita view, long idCliente) {
        this.view = view;
        this.idCliente = idCliente;
    }

    public void popularFormulario(
            ReceitaModelo receitaModelo) {
        view.setId(receitaModelo.getId());
        view.jDcadastroData.setCalendar(receitaModelo.getData());
        view.setIdCliente(receitaModelo.getIdCliente());
        view.jTcadastroPosologia.setText(receitaModelo.getPosologia());
    }

    public void resetarView() {
        // Clears the form by filling it from a freshly built model, so the view takes that model's
        // default values.
        popularFormulario(new ReceitaModelo());
    }

    public void resetarViewPesquisa() {
        view.jDpesquisaData.setDate(null);
        // Index -1 leaves the page selector with nothing selected before the search runs again.
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }

    public void habilitarCampos() {
        view.jBcadastroExcluir.setEnabled(view.getId() != 0);
        view.jBatalhoImprimir.setEnabled(view.getId() != 0);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroPosologia);
    }

    public void abrirCadastro(long id) {
        Repository repository = new Repository(new ReceitaModelo());
        ReceitaModelo receitaModelo = (ReceitaModelo) repository.findById(id);
        popularFormulario(receitaModelo);
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(0);
    }

    public ReceitaModelo salvar() {
        ReceitaModelo receitaModelo = new ReceitaModelo();
        receitaModelo.setId(view.getId());
        receitaModelo.setData(view.jDcadastroData.getCalendar());
        receitaModelo.setIdCliente(idCliente);
        receitaModelo.setPosologia(view.jTcadastroPosologia.getText());
        new Repository(receitaModelo).save();
        return receitaModelo;
    }

    public boolean excluir() {
        // The PDF for this id is removed before the database row is deleted, and both use the id
        // currently in the view.
        new ReceitaGeraPdf(
                new PastasSistema().getSubPastaImpressao(),
                view.getId())
                .excluir();
        return new Repository(new ReceitaModelo())
                .delete(view.getId());
    }

    public void pesquisar() {
        // The search combines this client, the optional date filter and the page selector.
        ReceitaPesquisa receitaPesquisa = new ReceitaPesquisa(view.jTresultados, idCliente, view.jCpaginador);
        receitaPesquisa.setData(view.jDpesquisaData.getDate());
        receitaPesquisa.pesquisar();
    }

    public void apresentaDadosCliente() {
        ClienteModelo clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(idCliente);
        view.jTnomeClienteApresentaNome.setText(clienteModelo.getNome());
        view.jTnomeClienteApresentaTelefone.setText(clienteModelo.getTelefone());
    }

    public void gerarPdf() {
        ReceitaGeraPdf receitaGeraPdf = new ReceitaGeraPdf(new PastasSistema().getSubPastaImpressao(), view.getId());
        receitaGeraPdf.gerar();
    }
}
