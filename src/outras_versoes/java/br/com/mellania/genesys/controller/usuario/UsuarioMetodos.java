/*
 * Moves user data between the window and storage. popularFormulario is the one place that writes a
 * model into the form, including the view's id, and salvar reads the form back into a new model.
 * The view's id drives saving, deletion and whether delete is enabled.
 */
package br.com.mellania.genesys.controller.usuario;

import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.model.usuario.UsuarioPesquisa;
import br.com.mellania.genesys.view.JFusuario;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class UsuarioMetodos {

    private final JFusuario view;

    public UsuarioMetodos(JFusuario view) {
        this.view = view;
    }

    public void popularFormulario(UsuarioModelo usuarioModelo) {
        view.setId(usuarioModelo.getId());
        view.jTcadastroNome.setText(usuarioModelo.getNome());
        view.jTcadastroLogin.setText(usuarioModelo.getLogin());
        view.jTcadastroSenha.setText(usuarioModelo.getSenha());
        view.jCadministrador.setSelected(usuarioModelo.isIsAdmin());
        view.jCcadastroPodeCadastrarEstoque.setSelected(usuarioModelo.isIsPodeCadastrarEstoque());
        view.jCcadastroPodeBaixarEstoque.setSelected(usuarioModelo.isIsPodeBaixarEstoque());
    }

    public void resetarView() {
        // Reuses popularFormulario with a freshly built model, so every text field, checkbox and
        // the view's id take that model's defaults.
        popularFormulario(new UsuarioModelo());
    }

    public void habilitarCampos() {
        // Delete is enabled only while the view's id is nonzero.
        boolean isIdAberto = (view.getId() != 0) ? true : false;
        view.jBcadastroExcluir.setEnabled(isIdAberto);
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroNome);
        popUp.adicionarMenu(view.jTcadastroLogin);
        popUp.adicionarMenu(view.jTcadastroSenha);

    }

    public void abrirCadastro(long id) {
        Repository repository = new Repository(new UsuarioModelo());
        // The repository result is cast to UsuarioModelo, matching the prototype passed to
        // Repository.
        UsuarioModelo usuarioModelo = (UsuarioModelo) repository.findById(id);
        popularFormulario(usuarioModelo);
    }

    public UsuarioModelo salvar() {
        UsuarioModelo usuarioModelo = new UsuarioModelo();
        // The view's id travels with the model, so the id in the form is the one handed to save.
        usuarioModelo.setId(view.getId());
        usuarioModelo.setNome(view.jTcadastroNome.getText());
        usuarioModelo.setLogin(view.jTcadastroLogin.getText());
        usuarioModelo.setSenha(view.jTcadastroSenha.getText());
        usuarioModelo.setIsAdmin(view.jCadministrador.isSelected());
        usuarioModelo.setIsPodeCadastrarEstoque(view.jCcadastroPodeCadastrarEstoque.isSelected());
        usuarioModelo.setIsPodeBaixarEstoque(view.jCcadastroPodeBaixarEstoque.isSelected());
        new Repository(usuarioModelo).save();
        return usuarioModelo;
    }

    public boolean excluir() {
        // Deletes by the view's id and returns the repository's boolean, which the delete handler
        // uses to pick its message.
        return (new Repository(new UsuarioModelo()).delete(view.getId()));
    }

    public void pesquisar() {
        UsuarioPesquisa usuarioPesquisa = new UsuarioPesquisa(view.jTresultados);
        usuarioPesquisa.pesquisar();
    }

}
