package br.com.mellania.genesys.controller.colaborador;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorPesquisa;
import br.com.mellania.genesys.view.JFcolaborador;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

/**
 * Copies data between the collaborator view and ColaboradorModelo, and runs searches. All reads
 * and writes go to the one view given at construction.
 */
public class ColaboradorMetodos {

    private final JFcolaborador view;

    public ColaboradorMetodos(JFcolaborador view) {
        this.view = view;
    }

    /**
     * Apresenta TODOS os dados de um model em TODOS os campos da View
     *
     * @param colaboradorModelo
     */
    public void popularFormulario(ColaboradorModelo colaboradorModelo) {
        // Aba Básico

        view.setId(colaboradorModelo.getId());

        // Fields are filled in the same tab order that salvar reads them back. A field added here
        // must also be read in salvar, or the saved model will not carry it.
        view.jTbasicoNome.setText(colaboradorModelo.getNome());

        view.jFbasicoCpf.setText(colaboradorModelo.getCpf());

        view.jDbasicoDataNascimento.setCalendar(colaboradorModelo.getNascimento());

        view.jCbasicoSexo.setSelectedItem(colaboradorModelo.getSexo());

        view.jCbasicoNacionalidade.setSelectedItem(colaboradorModelo.getNacionalidade());

        // Aba Endereço

        view.jFenderecoCep.setText(colaboradorModelo.getCep());

        view.jTenderecoRua.setText(colaboradorModelo.getRua());

        view.jTenderecoQuadra.setText(colaboradorModelo.getQuadra());

        view.jTenderecoLote.setText(colaboradorModelo.getLote());

        view.jTenderecoNumero.setText(colaboradorModelo.getNumero());

        view.jCenderecoUf.setSelectedItem(colaboradorModelo.getUf());

        view.jTenderecoBairro.setText(colaboradorModelo.getBairro());

        view.jTenderecoCidade.setText(colaboradorModelo.getCidade());

        view.jTenderecoComplemento.setText(colaboradorModelo.getComplemento());

        // Aba Contato

        view.jTcontatoTelefone.setText(colaboradorModelo.getTelefone());

        view.jTcontatoEmail.setText(colaboradorModelo.getEmail());

        // Aba Profissional

        view.jTbasicoRegistro.setText(colaboradorModelo.getRegistro());

    }

    /**
     * Reseta todos os campos do formulário.
     */
    public void resetarView() {

        /*
            Zera todos os campos definindo-os com valor nulo.
         */
        popularFormulario(new ColaboradorModelo());

        // Zera os demais campos.
        view.jFbasicoCpf.setValue(null);
        // popularFormulario with an empty model may pass null items to the combos. Index 0 makes
        // each combo show its first entry instead of nothing.
        view.jCbasicoSexo.setSelectedIndex(0);
        view.jCenderecoUf.setSelectedIndex(0);
        view.jCbasicoNacionalidade.setSelectedIndex(0);

    }

    /**
     * Reseta os campos da platina pesquisa.
     */
    public void resetarViewPesquisa() {

        // Setting the text alone clears only the filter fields. The paginator and the results are
        // reset below.
        view.jTpesquisaNome.setText(null);

        view.jTpesquisaTelefone.setText(null);

        // -1 leaves no page selected before the search runs again with empty filters.
        view.jCpaginador.setSelectedIndex(-1);

        pesquisar();

    }

    /**
     * Habilita ou desabilita a utilização de campos de acordo com seu estado (recém-criado ou aberto).
     */
    public void habilitarCampos() {

        // Id 0 marks a record that has not been saved yet. Only a saved or opened record can be
        // deleted.
        boolean isIdAberto = (view.getId() != 0);

        // Aba Cadastro

        // Bloqueia/libera o Botão Excluir.
        view.jBcadastroExcluir.setEnabled(isIdAberto);

    }

    /**
     * Aciona o PopUp Menu para todos os campos da view.
     */
    public void addPopUpMenu() {
        // One PopUp instance serves every field below.
        PopUp popUp = new PopUp();

        popUp.adicionarMenu(view.jTbasicoNome);

        popUp.adicionarMenu(view.jFbasicoCpf);

        // jDbasicoDataNascimento faz parte do JDateChooser! Daí que não aplica Pop Up!

        // jCbasicoSexo não aplica Pop Up!

        // jCbasicoNacionalidade não aplica Pop Up!

        // Aba Endereço
        popUp.adicionarMenu(view.jFenderecoCep);

        popUp.adicionarMenu(view.jTenderecoRua);

        popUp.adicionarMenu(view.jTenderecoQuadra);

        popUp.adicionarMenu(view.jTenderecoLote);

        popUp.adicionarMenu(view.jTenderecoNumero);

        // jCenderecoUf não aplica Pop Up.

        popUp.adicionarMenu(view.jTenderecoBairro);

        popUp.adicionarMenu(view.jTenderecoCidade);

        popUp.adicionarMenu(view.jTenderecoComplemento);

        // Aba Contato
        popUp.adicionarMenu(view.jTcontatoTelefone);

        popUp.adicionarMenu(view.jTcontatoEmail);

        // Aba Pesquisa
        popUp.adicionarMenu(view.jTpesquisaNome);
        
        popUp.adicionarMenu(view.jTpesquisaTelefone);

        // Aba Profissional
        popUp.adicionarMenu(view.jTbasicoRegistro);
    }

    /**
     * Apresenta todos campo do idRegistro passado como parâmetro.
     *
     * @param idRegistro Id do registro que terá seus dados apresentados na View.
     */
    public void abrirCadastro(long idRegistro) {
        // Busca registro no banco de dados.
        Repository repository = new Repository(new ColaboradorModelo());

        // The result is cast to ColaboradorModelo, so the repository must be built with that model
        // type as above.
        ColaboradorModelo colaboradorModelo = (ColaboradorModelo) repository.findById(idRegistro);

        // Apresenta o resultado da busca na View
        popularFormulario(colaboradorModelo);

        // Selects the main registration tab and its first sub-tab, so the opened record is shown
        // from its first page.
        view.jTabaPrincipal.setSelectedIndex(0);
        view.jTabaCadastro.setSelectedIndex(0);

        // Habilita ou desabilita o botão excluir
        habilitarCampos();
    }

    /**
     * Salva/atualiza um registro a partir dos dados da View.
     */
    public ColaboradorModelo salvar() {
        // Cria um objeto
        ColaboradorModelo colaboradorModelo = new ColaboradorModelo();

        // Aba Básico

        colaboradorModelo.setId(view.getId());

        // The id comes from the view: 0 for a new record, or the id of the record that was opened,
        // so that record is saved under its own id.
        colaboradorModelo.setNome(view.jTbasicoNome.getText());

        colaboradorModelo.setCpf(view.jFbasicoCpf.getText());

        colaboradorModelo.setNascimento(view.jDbasicoDataNascimento.getCalendar());

        // The combo items are cast to String. A combo holding another item type would throw
        // ClassCastException here.
        colaboradorModelo.setSexo((String) view.jCbasicoSexo.getSelectedItem());

        colaboradorModelo.setNacionalidade((String) view.jCbasicoNacionalidade.getSelectedItem());

        // Aba Endereço

        colaboradorModelo.setCep(view.jFenderecoCep.getText());

        colaboradorModelo.setRua(view.jTenderecoRua.getText());

        colaboradorModelo.setQuadra(view.jTenderecoQuadra.getText());

        colaboradorModelo.setLote(view.jTenderecoLote.getText());

        colaboradorModelo.setNumero(view.jTenderecoNumero.getText());

        colaboradorModelo.setUf((String) view.jCenderecoUf.getSelectedItem());

        colaboradorModelo.setBairro(view.jTenderecoBairro.getText());

        colaboradorModelo.setCidade(view.jTenderecoCidade.getText());

        colaboradorModelo.setComplemento(view.jTenderecoComplemento.getText());

        // Aba Contato

        colaboradorModelo.setTelefone(view.jTcontatoTelefone.getText());

        colaboradorModelo.setEmail(view.jTcontatoEmail.getText());

        // Aba Profissional

        colaboradorModelo.setRegistro(view.jTbasicoRegistro.getText());

        // Salva/atualiza o objeto no banco de dados
        new Repository(colaboradorModelo).save();

        // Returned so the caller can read the id the record got after saving.
        return colaboradorModelo;
    }

    /**
     * Exclui do banco de dados o id do formulário.
     *
     * @return Retorna verdadeiro caso o registro tenha sido excluído com
     * sucesso.
     */
    public boolean excluir() {
        // Cria um objeto para apagar do banco de dados
        ColaboradorModelo colaboradorModelo = new ColaboradorModelo();

        // Apaga o registro no banco de dados e retorna seu valor boolean (true ou false).
        return new Repository(colaboradorModelo).delete(view.getId());
    }

    /**
     * Popula o JTable com os resultados da pesquisa.
     */
    public void pesquisar() {
        // Cria um objeto para realizar a pesquisa.
        ColaboradorPesquisa colaboradorPesquisa = new ColaboradorPesquisa(view.jTresultados, view.jCpaginador);

        // A new search object is built on each call, bound to the results table and the paginator.
        // The filters are read from the search fields at that moment.
        colaboradorPesquisa.setNome(view.jTpesquisaNome.getText());
        
        colaboradorPesquisa.setTelefone(view.jTpesquisaTelefone.getText());

        // Realiza e apresenta a pesquisa na tabela de visualização dos resultados.
        colaboradorPesquisa.pesquisar();
    }
}
