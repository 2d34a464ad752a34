/*
 * Copies a collaborator record between the JFcolaborador form widgets and a ColaboradorModelo, and
 * drives loading, saving, deleting and searching through Repository and ColaboradorPesquisa.
 * popularFormulario is the single path from model to widgets; salvar is the reverse path, so a new
 * form field must be added to both. The view's id is the shared state: it is written when a record
 * is shown, read by habilitarCampos to decide whether deletion makes sense, and sent to Repository
 * on save and delete.
 */
package br.com.mellania.genesys.controller.colaborador;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorPesquisa;
import br.com.mellania.genesys.view.JFcolaborador;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

public class ColaboradorMetodos {
    
    private final JFcolaborador view;

    public ColaboradorMetodos(JFcolaborador view) {
        this.view = view;
    }
    
    /**
     * Writes every model field into its widget, including the id into the view, so callers that
     * later read view.getId(), such as habilitarCampos, see the shown record.
     */
    public void popularFormulario(ColaboradorModelo colaboradorModelo){
        view.setId(colaboradorModelo.getId());
        view.jTbasicoNome.setText(colaboradorModelo.getNome());
        view.jFbasicoCpf.setText(colaboradorModelo.getCpf());
        view.jDbasicoDataNascimento.setCalendar(colaboradorModelo.getNascimento());
        view.jCbasicoSexo.setSelectedItem(colaboradorModelo.getSexo());
        view.jCbasicoNacionalidade.setSelectedItem(colaboradorModelo.getNacionalidade());
        
        view.jFenderecoCep.setText(colaboradorModelo.getCep());
        view.jTenderecoRua.setText(colaboradorModelo.getRua());
        view.jTenderecoQuadra.setText(colaboradorModelo.getQuadra());
        view.jTenderecoLote.setText(colaboradorModelo.getLote());
        view.jTenderecoNumero.setText(colaboradorModelo.getNumero());
        view.jCenderecoUf.setSelectedItem(colaboradorModelo.getUf());
        view.jTenderecoBairro.setText(colaboradorModelo.getBairro());
        view.jTenderecoCidade.setText(colaboradorModelo.getCidade());
        view.jTenderecoComplemento.setText(colaboradorModelo.getComplemento());
        
        view.jTcontatoTelefone.setText(colaboradorModelo.getTelefone());
        view.jTcontatoEmail.setText(colaboradorModelo.getEmail());
        
        view.jTbasicoRegistro.setText(colaboradorModelo.getRegistro());
        view.jCbasicoRegistroTipo.setSelectedItem(colaboradorModelo.getRegistroTipo());
        view.jCbasicoRegistroUf.setSelectedItem(colaboradorModelo.getRegistroUf());
    }
    
    /**
     * Clears the form by showing a fresh model, then forces the widgets a blank model does not
     * settle: setValue(null) leaves the CPF formatted field with no value rather than only empty
     * text, sexo and nacionalidade go to their first entry, and UF and registro combos go to no
     * selection (-1).
     */
    public void resetarView(){
        popularFormulario(new ColaboradorModelo());
        view.jFbasicoCpf.setValue(null);
        view.jCbasicoSexo.setSelectedIndex(0);
        view.jCenderecoUf.setSelectedIndex(-1);
        view.jCbasicoNacionalidade.setSelectedIndex(0);
        view.jCbasicoRegistroTipo.setSelectedIndex(-1);
        view.jCbasicoRegistroUf.setSelectedIndex(-1);
    }
    
    /**
     * Clears both filters and the paginator selection before searching again, so the table is
     * reloaded with no filters applied.
     */
    public void resetarViewPesquisa(){
        view.jTpesquisaNome.setText(null);
        view.jTpesquisaTelefone.setText(null);
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();
    }
    
    
    public void habilitarCampos(){
        // An id of 0 means no saved record is open, so delete stays disabled for a blank form.
        boolean isIdAberto = view.getId() != 0;
        
        //Botoes Cadastro
        view.jBcadastroExcluir.setEnabled(isIdAberto);
    }
    
    /**
     * Registers each editable text field, including the two search filters, with one shared PopUp
     * instance.
     */
    public void addPopUpMenu(){
        PopUp popUp = new PopUp();
        
        popUp.adicionarMenu(view.jTbasicoNome);
        popUp.adicionarMenu(view.jFbasicoCpf);

        popUp.adicionarMenu(view.jFenderecoCep);
        popUp.adicionarMenu(view.jTenderecoRua);
        popUp.adicionarMenu(view.jTenderecoQuadra);
        popUp.adicionarMenu(view.jTenderecoLote);
        popUp.adicionarMenu(view.jTenderecoNumero);
        popUp.adicionarMenu(view.jTenderecoBairro);
        popUp.adicionarMenu(view.jTenderecoCidade);
        popUp.adicionarMenu(view.jTenderecoComplemento);
        
        popUp.adicionarMenu(view.jTcontatoTelefone);
        popUp.adicionarMenu(view.jTcontatoEmail);
        
        popUp.adicionarMenu(view.jTpesquisaNome);
        popUp.adicionarMenu(view.jTpesquisaTelefone);
        popUp.adicionarMenu(view.jTbasicoRegistro);
    }
    
    /**
     * Loads the record by id and shows it on the first tab of both tab panes; habilitarCampos runs
     * after popularFormulario so it reads the id just loaded.
     */
    public void abrirCadastro(long id){
        Repository repository = new Repository(new ColaboradorModelo());
        ColaboradorModelo colaboradorModelo = (ColaboradorModelo) repository.findById(id);
        popularFormulario(colaboradorModelo);
        
        view.jTabaPrincipal.setSelectedIndex(0);
        view.jTabaCadastro.setSelectedIndex(0);
        
        habilitarCampos();
    }
    
    /**
     * Builds a new model from the widgets and carries over the view's id, 0 when no record is
     * open.
     */
    public ColaboradorModelo salvar(){
        ColaboradorModelo colaboradorModelo = new ColaboradorModelo();
        
        colaboradorModelo.setId(view.getId());
        colaboradorModelo.setNome(view.jTbasicoNome.getText());
        colaboradorModelo.setCpf(view.jFbasicoCpf.getText());
        colaboradorModelo.setNascimento(view.jDbasicoDataNascimento.getCalendar());
        // Combos with no selection (-1) return null here, so the model then holds null for that
        // field.
        colaboradorModelo.setSexo((String)view.jCbasicoSexo.getSelectedItem());
        colaboradorModelo.setNacionalidade((String)view.jCbasicoNacionalidade.getSelectedItem());
        
        colaboradorModelo.setCep(view.jFenderecoCep.getText());
        colaboradorModelo.setRua(view.jTenderecoRua.getText());
        colaboradorModelo.setQuadra(view.jTenderecoQuadra.getText());
        colaboradorModelo.setLote(view.jTenderecoLote.getText());
        colaboradorModelo.setNumero(view.jTenderecoNumero.getText());
        colaboradorModelo.setUf((String)view.jCenderecoUf.getSelectedItem());
        colaboradorModelo.setBairro(view.jTenderecoBairro.getText());
        colaboradorModelo.setCidade(view.jTenderecoCidade.getText());
        colaboradorModelo.setComplemento(view.jTenderecoComplemento.getText());
        
        colaboradorModelo.setTelefone(view.jTcontatoTelefone.getText());
        colaboradorModelo.setEmail(view.jTcontatoEmail.getText());
        
        colaboradorModelo.setRegistro(view.jTbasicoRegistro.getText());
        colaboradorModelo.setRegistroTipo((String)view.jCbasicoRegistroTipo.getSelectedItem());
        colaboradorModelo.setRegistroUf((String)view.jCbasicoRegistroUf.getSelectedItem());
        
        Repository repository = new Repository(colaboradorModelo);
        repository.save();
        
        return colaboradorModelo;
    }
    
    /**
     * Deletes by the view's id and passes on the repository's result, which callers use to decide
     * whether to reset the form.
     */
    public boolean excluir(){
        Repository repository = new Repository(new ColaboradorModelo());
        return repository.delete(view.getId());
    }
    
    
    
    /**
     * Builds a new ColaboradorPesquisa on each call, bound to the result table and paginator, so
     * the current filter text and page choice are read at that moment.
     */
    public void pesquisar(){
        ColaboradorPesquisa colaboradorPesquisa = new ColaboradorPesquisa(view.jTresultados, view.jCpaginador);
        
        colaboradorPesquisa.setNome(view.jTpesquisaNome.getText());
        colaboradorPesquisa.setTelefone(view.jTpesquisaTelefone.getText());
        
        colaboradorPesquisa.pesquisar();
    }
}
