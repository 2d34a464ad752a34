/*
 * Holds the actions of the birthday window. pesquisar hands the result table, the page selector,
 * the chosen birth date and the model object to AniversarioPesquisa, which runs the search.
 * resetarViewPesquisa clears both filters and searches again. abrirWhatsapp loads a client or an
 * employee by id, depending on the model's type, and builds a greeting that names the person and
 * the company.
 */
package br.com.mellania.genesys.controller.aniversario;

import br.com.mellania.genesys.model.aniversario.AniversarioPesquisa;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.empresa.EmpresaModelo;
import br.com.mellania.genesys.model.empresa.EmpresaPesquisa;
import br.com.mellania.genesys.view.JFaniversariantes;
import br.com.mellania.sistema.algoritmos.WhatsApp;
import br.com.mellania.sistema.jpa.Repository;

public class AniversarioMetodos {

    private final JFaniversariantes view;
    /**
     * Only its runtime type is checked here, to choose between the ClienteModelo and
     * ColaboradorModelo lookups; the object itself is passed on to each search.
     */
    private final Object modelo;

    public AniversarioMetodos(JFaniversariantes view, Object modeloAniversario) {
        this.view = view;
        this.modelo = modeloAniversario;
    }	
    
    public void resetarViewPesquisa() {
        view.jDdataNascimento.setDate(null);
        // Index -1 leaves the page selector with nothing selected.
        view.jCpaginador.setSelectedIndex(-1);
        pesquisar();    
    }
    
    public void abrirWhatsapp(long id) {
        
        String nome = "";
        String telefone = "";
        
        // If the model is neither type, nome and telefone keep their initial values and exibir is
        // still called.
        if (modelo instanceof ClienteModelo) {
            ClienteModelo clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(id);
            nome = clienteModelo.getNome();
            telefone = clienteModelo.getTelefone();
        } else if (modelo instanceof ColaboradorModelo) {
            ColaboradorModelo colaboradorModelo = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(id);
            nome = colaboradorModelo.getNome();
            telefone = colaboradorModelo.getTelefone();
        }
        
	EmpresaModelo empresaModelo = EmpresaPesquisa.getDadosEmpresa();
        String nomeEmpresa = empresaModelo.getNome();	
        
        StringBuilder mensagem = new StringBuilder();
        mensagem.append("Olá, ").append(nome).append("! ");
        mensagem.append("A equipe da ").append(nomeEmpresa).append(" deseja a você um feliz aniversário. ");
        mensagem.append("Que este novo ano traga muita saúde, tranquilidade e bons momentos. ");
        mensagem.append("Conte sempre conosco.");

        new WhatsApp(telefone).exibir(mensagem.toString());
        
    }
    
    public void pesquisar() {

        AniversarioPesquisa aniversarioPesquisa = new AniversarioPesquisa(view.jTresultados, view.jCpaginador, modelo);
        aniversarioPesquisa.setNascimento(view.jDdataNascimento.getCalendar());
        aniversarioPesquisa.pesquisar();
        
    }
	
}
