/*
 * Moves commission rules between the JFcomissao widgets and ComissaoRegraModelo and handles load,
 * save, delete and search through Repository and ComissaoRegraPesquisa. Collaborator and service
 * selections go through the combo wrappers set by ComissaoController, so those setters must run
 * before any other method. The rule type is stored as text but shown as a combo index: "FIXO" is
 * index 1 and every other value index 0, which salvar maps back to "PERCENTUAL".
 */
package br.com.mellania.genesys.controller.comissao;

import br.com.mellania.genesys.model.colaborador.ComboBoxColaboradores;
import br.com.mellania.genesys.model.comissao.ComissaoRegraModelo;
import br.com.mellania.genesys.model.comissao.ComissaoRegraPesquisa;
import br.com.mellania.genesys.model.login.Login;
import br.com.mellania.genesys.model.servico.ComboBoxServico;
import br.com.mellania.genesys.model.usuario.UsuarioModelo;
import br.com.mellania.genesys.view.JFcomissao;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class ComissaoMetodos {
    private final JFcomissao view;
    private ComboBoxColaboradores colaboradores;
    private ComboBoxServico servicos;
    private ComboBoxColaboradores colaboradoresPesquisa;
    private ComboBoxServico servicosPesquisa;

    public ComissaoMetodos(JFcomissao view) {
        this.view = view;
    }

    public void setColaboradores(ComboBoxColaboradores valor) {
        this.colaboradores = valor;
    }

    public void setServicos(ComboBoxServico valor) {
        this.servicos = valor;
    }

    public void setColaboradoresPesquisa(ComboBoxColaboradores valor) {
        this.colaboradoresPesquisa = valor;
    }

    public void setServicosPesquisa(ComboBoxServico valor) {
        this.servicosPesquisa = valor;
    }
    
    /**
     * Any tipo other than "FIXO", null included, selects index 0.
     */
    public void popularFormulario(ComissaoRegraModelo modelo){
        view.setId(modelo.getId());
        colaboradores.selecionarItemPorId(modelo.getIdColaborador());
        servicos.selecionarItemPorId(modelo.getIdServico());
        if ("FIXO".equals(modelo.getTipo())) {
            view.jCcadastroTipo.setSelectedIndex(1);
        } else {
            view.jCcadastroTipo.setSelectedIndex(0);
        }
        view.jTcadastroValor.setText(modelo.getValor().toString());
        view.jCcadastroAtivo.setSelected(modelo.isAtivo());
    }
    
    /**
     * After showing a fresh model, the active box is forced on, so a new rule starts active
     * whatever the model's default is.
     */
    public void resetarView(){
        popularFormulario(new ComissaoRegraModelo());
        view.jCcadastroAtivo.setSelected(true);
    }
    
    /**
     * Selects id 0 in both filter combos, resets the active filter to its first entry and clears
     * the page choice before searching again.
     */
    public void resetarViewPesquisa(){
        colaboradoresPesquisa.selecionarItemPorId(0L);
        servicosPesquisa.selecionarItemPorId(0L);
        view.jCpesquisaAtivo.setSelectedIndex(0);
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }
    
    /**
     * Only a logged-in user who is admin or financeiro may create or save; delete also needs an
     * open record (id not 0). With no logged-in user everything stays disabled.
     */
    public void habilitarCampos(){
        UsuarioModelo usuario = Login.getLoginModeloLogado();
        boolean permitido = usuario != null && (usuario.isAdmin() || usuario.isFinanceiro());
        view.jBatalhoCadastro.setEnabled(permitido);
        view.jBcadastroSalvar.setEnabled(permitido);
        view.jBcadastroExcluir.setEnabled(permitido && view.getId() != 0);
    }
    
    public void addPopUpMenu(){
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jTcadastroValor);
    }
    
    public void abrirCadastro(long id){
        ComissaoRegraModelo modelo = (ComissaoRegraModelo) new Repository(new ComissaoRegraModelo()).findById(id);
        popularFormulario(modelo);
        habilitarCampos();
        view.jTabaPrincipal.setSelectedIndex(0);
    }
    
    /**
     * Reads both ids from the form combos, maps the type index back to text and parses the value
     * text with BigDecimais before saving.
     */
    public ComissaoRegraModelo salvar(){
        ComissaoRegraModelo modelo = new ComissaoRegraModelo();
        modelo.setId(view.getId());
        modelo.setIdColaborador(colaboradores.getIdSelecionado());
        modelo.setIdServico(servicos.getIdSelecionado());
        if (view.jCcadastroTipo.getSelectedIndex() == 1) {
            modelo.setTipo("FIXO");
        } else {
            modelo.setTipo("PERCENTUAL");
        }
        modelo.setValor(BigDecimais.formatarParaBigDecimal(view.jTcadastroValor.getText()));
        modelo.setAtivo(view.jCcadastroAtivo.isSelected());
        new Repository(modelo).save();
        return modelo;
    }
    
    public boolean excluir(){
        return new Repository(new ComissaoRegraModelo()).delete(view.getId());
    }
    
    public void pesquisar(){
        ComissaoRegraPesquisa pesquisa = new ComissaoRegraPesquisa(view.jTresultados, view.jCpaginador);
        pesquisa.setIdColaborador(colaboradoresPesquisa.getIdSelecionado());
        pesquisa.setIdServico(servicosPesquisa.getIdSelecionado());
        // String.valueOf turns a missing selection into the text "null", so the search always gets
        // a string.
        pesquisa.setAtivo(String.valueOf(view.jCpesquisaAtivo.getSelectedItem()));
        pesquisa.pesquisar();
    }
}
