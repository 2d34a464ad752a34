package br.com.mellania.genesys.controller.evolucao;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.evolucao.EvolucaoModelo;
import br.com.mellania.genesys.model.evolucao.EvolucaoPesquisa;
import br.com.mellania.genesys.view.JFevolucao;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.PopUp;

/**
 * Handles evolution records for a single client, given by idCliente at construction.
 */
public class EvolucaoMetodos {

    private final JFevolucao view;
    private final long idCliente;

    public EvolucaoMetodos(JFevolucao view, long idCliente) {
        this.view = view;
        this.idCliente = idCliente;
    }

    /**
     * Apresenta todos os campos do formulário.
     *
     * @param evolucaoModelo Modelo para ser lido e apresentado no Formulário.
     */
    public void popularFormulario(EvolucaoModelo evolucaoModelo) {
        // Campos da Aba Cadastro

        view.setId(evolucaoModelo.getId());
        // The client and treatment ids are kept in the view so that salvar can read the treatment
        // id back.
        view.setIdCliente(evolucaoModelo.getIdCliente());
        view.setIdTratamento(evolucaoModelo.getIdTratamento());

        view.jDcadastroData.setCalendar(evolucaoModelo.getData());

        view.jTcadastroDescricao.setText(evolucaoModelo.getDescricao());
    }

    /**
     * Reseta os campos do formulário.
     */
    public void resetarView() {

        // Zera todos os campos definindo-os com valor nulo.
        popularFormulario(new EvolucaoModelo());

    }

    /**
     * Reseta todos os campos da Aba Pesquisa.
     */
    public void resetarViewPesquisa() {
        view.jTpesquisaDescricao.setText(null);
        // -1 clears the page selection before searching again with an empty filter.
        view.jCpaginador.setSelectedIndex(-1);

        pesquisar();
    }

    /**
     * Habilita (Um registro foi aberto) ou desabilita (Um registro ainda não foi salvo) o botão excluir.
     */
    public void habilitarCampos() {
        // Id 0 means the record is not saved, so Excluir stays disabled.
        view.jBcadastroExcluir.setEnabled(view.getId() != 0);
    }

    /**
     * Aplica um pop up a todos os campos de texto e área de texto.
     */
    public void addPopUpMenu() {
        PopUp popUp = new PopUp();

        popUp.adicionarMenu(view.jTcadastroDescricao);

        popUp.adicionarMenu(view.jTpesquisaDescricao);
    }

    /**
     * Busca e apresenta os dados de um idRegistro passado como parâmetro.
     */
    public void abrirCadastro(long idRegistro) {
        // Busca registro no banco de dados.
        Repository repository = new Repository(new EvolucaoModelo());

        // The cast needs the repository to be built with EvolucaoModelo, as above.
        EvolucaoModelo evolucaoModelo = (EvolucaoModelo) repository.findById(idRegistro);

        // Apresenta o resultado da busca na View
        popularFormulario(evolucaoModelo);

        habilitarCampos();

        // Força o foco na aba Cadastro!
        view.jTabaPrincipal.setSelectedIndex(0);
    }

    /**
     * Salva ou atualiza um registro a partir dos dados da View.
     */
    public EvolucaoModelo salvar() {
        // Cria um objeto
        EvolucaoModelo evolucaoModelo = new EvolucaoModelo();

        // Campos da aba Cadastro

        evolucaoModelo.setId(view.getId());

        evolucaoModelo.setData(view.jDcadastroData.getCalendar());

        evolucaoModelo.setDescricao(view.jTcadastroDescricao.getText());
        
        // The client id comes from the constructor, not from the view's idCliente. A record saved
        // here always belongs to this window's client.
        evolucaoModelo.setIdCliente(idCliente);
        
        // Taken from the view as set by popularFormulario. After a reset it is whatever a new
        // EvolucaoModelo holds.
        evolucaoModelo.setIdTratamento(view.getIdTratamento());

        // Salva ou atualiza objeto no banco de dados.
        new Repository(evolucaoModelo).save();

        return evolucaoModelo;
    }

    /**
     * Exclui do banco de dados o id do formulário.
     *
     * @return Retorna verdadeiro caso o registro tenha sido excluído com
     * sucesso.
     */
    public boolean excluir() {
        // Cria um objeto para apagar do banco de dados
        EvolucaoModelo evolucaoModelo = new EvolucaoModelo();

        // Apaga o registro no banco de dados e retorna seu valor boolean (true ou false).
        return new Repository(evolucaoModelo).delete(view.getId());
    }

    /**
     * Popula o JTable com os resultados da pesquisa.
     */
    public void pesquisar() {
        // Results are limited to idCliente and paged through jCpaginador.
        EvolucaoPesquisa evolucaoPesquisa = new EvolucaoPesquisa(view.jTresultados, idCliente, view.jCpaginador);

        evolucaoPesquisa.setDescricao(view.jTpesquisaDescricao.getText());

        evolucaoPesquisa.pesquisar();

    }
    
    /**
     * Apresenta os dados do cliente de acordo com o idCliente registrado na classe.
     */
    public void apresentaDadosCliente() {
        // The client is fetched on every call, and its name and phone are copied into the
        // read-only header fields.
        ClienteModelo clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(idCliente);
        
        view.jTnomeClienteApresentaNome.setText(clienteModelo.getNome());
        view.jTnomeClienteApresentaTelefone.setText(clienteModelo.getTelefone());
    }
}
