/*
 * Holds the form operations of the user screen: copying a UsuarioModelo into the fields and back,
 * loading by id, saving, deleting, and refreshing the results through Repository and
 * UsuarioPesquisa. The view's id is the shared state: popularFormulario sets it, salvar and
 * excluir read it, and habilitarCampos enables delete only when it is non-zero.
 * setComboBoxColaboradores must be called before any method that touches the collaborator
 * selection.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.model.usuario.UsuarioPesquisa;
import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class UsuarioMetodos {

    private final JFusuario view;
    private ComboBoxColaboradores comboBoxColaboradores;

    public UsuarioMetodos(JFusuario view) {
        this.view = view;
    }

    public void setComboBoxColaboradores(ComboBoxColaboradores comboBoxColaboradores) {
        this.comboBoxColaboradores = comboBoxColaboradores;
    }

    public void popularFormulario(UsuarioModelo usuarioModelo) {
        view.setId(usuarioModelo.getId());
        view.jTcadastroLogin.setText(usuarioModelo.getLogin());
        view.jTcadastroSenha.setText(usuarioModelo.getSenha());
        view.jCcadastroAdministrador.setSelected(usuarioModelo.isAdmin());
        view.jCcadastroRecepcao.setSelected(usuarioModelo.isRecepcao());
        view.jCcadastroFinanceiro.setSelected(usuarioModelo.isFinanceiro());
        view.jCcadastroOperacional.setSelected(usuarioModelo.isOperacional());
        comboBoxColaboradores.selecionarItemPorId(usuarioModelo.getIdColaborador());
    }

    public void resetarView() {
        // The empty model clears the text fields and checkboxes. Selecting id 0 afterwards sets
        // the combo box explicitly, whatever idColaborador the empty model holds.
        popularFormulario(new UsuarioModelo());
        comboBoxColaboradores.selecionarItemPorId(0);
    }

    public void habilitarCampos() {
        // A non-zero view id marks an opened, stored record; only then can it be deleted.
        boolean isIdAberto = view.getId() != 0;

        view.jBcadastroExcluir.setEnabled(isIdAberto);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroLogin);
        popUp.adicionarMenu(view.jTcadastroSenha);
    }

    /**
     * The loaded record replaces every field, the view id included, so later saves and deletes act
     * on it.
     */
    public void abrirCadastro(long id) {
        Repository repository = new Repository(new UsuarioModelo());
        UsuarioModelo usuarioModelo = (UsuarioModelo) repository.findById(id);

        popularFormulario(usuarioModelo);
    }

    /**
     * Builds a fresh model from the current fields and the view id, so new and existing records go
     * through the same save call. The caller judges success by the returned model's id.
     */
    public UsuarioModelo salvar() {
        UsuarioModelo usuarioModelo = new UsuarioModelo();
        usuarioModelo.setId(view.getId());
        usuarioModelo.setLogin(view.jTcadastroLogin.getText());
        usuarioModelo.setSenha(view.jTcadastroSenha.getText());
        usuarioModelo.setAdmin(view.jCcadastroAdministrador.isSelected());
        usuarioModelo.setRecepcao(view.jCcadastroRecepcao.isSelected());
        usuarioModelo.setFinanceiro(view.jCcadastroFinanceiro.isSelected());
        usuarioModelo.setOperacional(view.jCcadastroOperacional.isSelected());
        usuarioModelo.setIdColaborador(comboBoxColaboradores.getIdSelecionado());

        new Repository(usuarioModelo).save();

        return usuarioModelo;
    }

    public boolean excluir() {
        // Deletes by the current view id. The boolean result decides which message the caller
        // shows.
        return new Repository(new UsuarioModelo()).delete(view.getId());
    }

    public void pesquisar() {
        UsuarioPesquisa usuarioPesquisa = new UsuarioPesquisa(view.jTresultados);
        usuarioPesquisa.pesquisar();
    }

}
