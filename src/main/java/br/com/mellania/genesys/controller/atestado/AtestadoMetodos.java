/*
 * Holds the operations behind the screen, all acting on the shared view and on the client id fixed
 * at construction. The record id of the form lives in the view through setId and getId, and it
 * decides whether delete and print are enabled. salvar reads the form into a new model and saves
 * it, popularFormulario writes a model back, and abrirCadastro loads one by id. Searches, client
 * display and PDF work each build a fresh Repository, AtestadoPesquisa or AtestadoGeraPdf on every
 * call.
 */
package br.com.mellania.genesys.controller.atestado;

import br.com.mellania.genesys.model.atestado.AtestadoGeraPdf;
import br.com.mellania.genesys.model.atestado.AtestadoModelo;
import br.com.mellania.genesys.model.atestado.AtestadoPesquisa;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.view.JFatestado;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class AtestadoMetodos {

    private final JFatestado view;
    private final long idCliente;

    public AtestadoMetodos(JFatestado view, long idCliente) {
        this.view = view;
        this.idCliente = idCliente;
    }

    public void popularFormulario(AtestadoModelo atestadoModelo) {
        // The id is stored in the view, not here, so later calls to salvar, excluir and gerarPdf
        // act on whichever record was last put into the form.
        view.setId(atestadoModelo.getId());
        view.jDcadastroData.setCalendar(atestadoModelo.getData());
        view.jTcadastroDias.setText(String.valueOf(atestadoModelo.getDias()));

        view.jCcadastroHoraInicio.setSelectedItem(atestadoModelo.getHoraInicio());
        view.jCcadastroMinutoInicio.setSelectedItem(atestadoModelo.getMinutoInicio());

        view.jCcadastroHoraFim.setSelectedItem(atestadoModelo.getHoraFim());
        view.jCcadastroMinutoFim.setSelectedItem(atestadoModelo.getMinutoFim());

        view.jTcid.setText(atestadoModelo.getCid());

        view.setIdCliente(atestadoModelo.getIdCliente());
    }

    public void resetarView() {
        // The resets after popularFormulario override whatever the fresh model left in the days
        // field and combos. Days end at "0" and every time combo at index 0, which the validator
        // reads as no time range.
        popularFormulario(new AtestadoModelo());
        view.jThorario.setSelectedIndex(0);
        view.jTcadastroDias.setText("0");
        view.jCcadastroHoraInicio.setSelectedIndex(0);
        view.jCcadastroMinutoInicio.setSelectedIndex(0);
        view.jCcadastroHoraFim.setSelectedIndex(0);
        view.jCcadastroMinutoFim.setSelectedIndex(0);
    }
    
    public void resetarViewPesquisa() {
        view.jDpesquisaData.setDate(null);
        // Index -1 clears the pager selection, and the search then reruns with a null date filter.
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }

    public void habilitarCampos() {
        // Delete and print need a stored record, which here means any id other than 0.
        view.jBcadastroExcluir.setEnabled(view.getId() != 0);
        view.jBatalhoImprimir.setEnabled(view.getId() != 0);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroDias);
        popUp.adicionarMenu(view.jTcid);
    }

    public void abrirCadastro(long id) {
        /**
         * BUSCA ENTIDADE
         */
        Repository repository = new Repository(new AtestadoModelo());
        // The loaded entity is cast and shown as is; the form and button states are filled from
        // it.
        AtestadoModelo atestadoModelo = (AtestadoModelo) repository.findById(id);

        /**
         * APRESENTA REGISTRO
         */
        popularFormulario(atestadoModelo);

        /**
         * HAbilita campos
         */
        habilitarCampos();

        /**
         * APRESENTA ABA DO FORMULÁRIO
         */
        view.jTabaPrincipal.setSelectedIndex(0);
        view.jThorario.setSelectedIndex(0);
    }

    public AtestadoModelo salvar() {
        AtestadoModelo atestadoModelo = new AtestadoModelo();
        atestadoModelo.setId(view.getId());
        atestadoModelo.setData(view.jDcadastroData.getCalendar());
        // salvar is only called after AtestadoValidador.isValido has checked this text as a
        // number.
        atestadoModelo.setDias(Integer.parseInt(view.jTcadastroDias.getText()));

        atestadoModelo.setHoraInicio(view.jCcadastroHoraInicio.getSelectedItem().toString());
        atestadoModelo.setMinutoInicio(view.jCcadastroMinutoInicio.getSelectedItem().toString());

        atestadoModelo.setHoraFim(view.jCcadastroHoraFim.getSelectedItem().toString());
        atestadoModelo.setMinutoFim(view.jCcadastroMinutoFim.getSelectedItem().toString());

        atestadoModelo.setCid(view.jTcid.getText());

        // The client comes from the constructor, not the form, so every save belongs to the client
        // this screen was opened for.
        atestadoModelo.setIdCliente(idCliente);

        Repository repo = new Repository(atestadoModelo);
        repo.save();

        // The same model is returned after save, and the caller reads its id to decide whether the
        // save succeeded.
        return atestadoModelo;
    }

    public boolean excluir() {
        // The PDF for this id is removed first, so it is already gone even when the repository
        // delete then returns false.
        new AtestadoGeraPdf(new PastasSistema().getSubPastaImpressao(), view.getId()).excluir();
        Repository repo = new Repository(new AtestadoModelo());
        return repo.delete(view.getId());
    }

    public void pesquisar() {
        // Each search is rebuilt from the results table, the client id and the pager, then
        // filtered by the search date, which is null after resetarViewPesquisa.
        AtestadoPesquisa atestadoPesquisa = new AtestadoPesquisa(view.jTresultados, idCliente, view.jCpaginador);
        atestadoPesquisa.setData(view.jDpesquisaData.getDate());
        atestadoPesquisa.pesquisar();
    }
    
    

    public void apresentaDadosCliente() {
        Repository clienteRepo = new Repository(new ClienteModelo());
        // Shows the name and phone of the client this screen was opened for.
        ClienteModelo clienteModelo = (ClienteModelo) clienteRepo.findById(idCliente);
        view.jTnomeClienteApresentaNome.setText(clienteModelo.getNome());
        view.jTnomeClienteApresentaTelefone.setText(clienteModelo.getTelefone());
    }

    public void gerarPdf() {
        // Uses the id shown in the form; the print button is enabled only when that id is not 0.
        AtestadoGeraPdf atestadoGeraPdf = new AtestadoGeraPdf(new PastasSistema().getSubPastaImpressao(), view.getId());
        atestadoGeraPdf.gerar();
    }
    
}
