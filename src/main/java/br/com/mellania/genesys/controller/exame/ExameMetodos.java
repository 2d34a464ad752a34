/*
 * Backs the exam window for a single client, whose idCliente is fixed at construction and scopes
 * the searches, the client header and every saved exam. The view's id is the shared state:
 * popularFormulario sets it, salvar copies it into the model passed to Repository.save, and
 * habilitarCampos, excluir and gerarPdf read it. The print and delete actions also use
 * ExameGeraPdf with the system's print subfolder, keyed by that same id.
 */
package br.com.mellania.genesys.controller.exame;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.configuracoes.PastasSistema;
import br.com.mellania.genesys.model.exame.ExameGeraPdf;
import br.com.mellania.genesys.model.exame.ExameModelo;
import br.com.mellania.genesys.model.exame.ExamePesquisa;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFexame;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class ExameMetodos {
    private final JFexame view;
    private final long idCliente;

    public ExameMetodos(JFexame view, long idCliente) {
        this.view = view;
        this.idCliente = idCliente;
    }

    public void popularFormulario(ExameModelo exameModelo) {
        view.setId(exameModelo.getId());
        view.jDcadastroData.setCalendar(exameModelo.getData());
        view.setIdCliente(exameModelo.getIdCliente());
        view.jTcadastroDescricao.setText(exameModelo.getDescricao());
        view.jTcadastroConvenio.setText(exameModelo.getConvenio());
        view.jTcadastroObservacao.setText(exameModelo.getObservacao());
    }

    public void resetarView() {
        // Resets the form by populating it from a new, unsaved model rather than clearing each
        // field one by one.
        popularFormulario(new ExameModelo());
    }

    public void resetarViewPesquisa() {
        view.jDpesquisaData.setDate(null);
        // Index -1 clears the page combo's selection before the results reload.
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }

    public void habilitarCampos() {
        UsuarioModelo usuarioModelo = Login.getLoginModeloLogado();
        // Admin or operational users may open, save and delete; deleting also needs a loaded
        // record, while printing needs only a loaded record (a non-zero id), whatever the role.
        boolean isAdminOuOperacional = usuarioModelo.isAdmin() || usuarioModelo.isOperacional();

        view.jBatalhoCadastro.setEnabled(isAdminOuOperacional);
        view.jBcadastroSalvar.setEnabled(isAdminOuOperacional);
        view.jBcadastroExcluir.setEnabled(isAdminOuOperacional && view.getId()!=0);
        view.jBatalhoImprimir.setEnabled(view.getId()!=0);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroDescricao);
        popUp.adicionarMenu(view.jTcadastroConvenio);
        popUp.adicionarMenu(view.jTcadastroObservacao);
    }

    public void abrirCadastro(long id) {
        Repository repository = new Repository(new ExameModelo());
        // Loads the exam by id, shows it in the form, refreshes the buttons and switches to the
        // register tab.
        ExameModelo exameModelo = (ExameModelo) repository.findById(id);
        popularFormulario(exameModelo);
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(0);
    }

    public ExameModelo salvar() {
        // The logged user's collaborator is stamped on every save.
        long idColaborador = Login.getLoginModeloLogado().getIdColaborador();
        ExameModelo exameModelo = new ExameModelo();
        exameModelo.setId(view.getId());
        exameModelo.setData(view.jDcadastroData.getCalendar());
        exameModelo.setIdCliente(idCliente);
        exameModelo.setDescricao(view.jTcadastroDescricao.getText());
        exameModelo.setConvenio(view.jTcadastroConvenio.getText());
        exameModelo.setObservacao(view.jTcadastroObservacao.getText());
        exameModelo.setIdColaborador(idColaborador);
        // Returns the same instance that was saved, so the caller reads the resulting id from it.
        new Repository(exameModelo).save();
        return exameModelo;
    }

    public boolean excluir() {
        // Removes the exam's PDF from the print subfolder before deleting the record; the return
        // value comes only from the delete.
        new ExameGeraPdf(new PastasSistema().getSubPastaImpressao(), view.getId()).excluir();
        return new Repository(new ExameModelo()).delete(view.getId());
    }

    public void pesquisar() {
        // The search is always limited to this client, with the date filter applied from the
        // search field.
        ExamePesquisa examePesquisa = new ExamePesquisa(view.jTresultados, idCliente, view.jCpaginador);
        examePesquisa.setData(view.jDpesquisaData.getDate());
        examePesquisa.pesquisar();
    }

    public void apresentaDadosCliente() {
        ClienteModelo clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(idCliente);
        view.jTnomeClienteApresentaNome.setText(clienteModelo.getNome());
        view.jTnomeClienteApresentaTelefone.setText(clienteModelo.getTelefone());
    }

    public void gerarPdf() {
        // Generates the PDF for the record currently loaded in the form.
        ExameGeraPdf exameGeraPdf = new ExameGeraPdf(new PastasSistema().getSubPastaImpressao(), view.getId());
        exameGeraPdf.gerar();
    }
}
