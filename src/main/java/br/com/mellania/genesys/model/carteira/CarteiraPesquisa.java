package br.com.mellania.genesys.model.carteira;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lists wallets whose name matches the filter from setNome, sorted by name, showing only the page
 * chosen in the paginator combo box.
 */
public class CarteiraPesquisa
{
    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    private String nome;

    public CarteiraPesquisa(JTable jTresultados, JComboBox jCpaginador)
    {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
    }

    /**
     * Applied as a LIKE filter on the next pesquisar call and kept until replaced.
     */
    public void setNome(String nome)
    {
        this.nome = nome;
    }
    
    /**
     * Clears the table first, then inserts at increasing indexes, so rows keep the query's name
     * order.
     */
    private void popularDados(List<CarteiraModelo> carteiraModeloList)
    {
        //obtem a tabela ja com o modelo
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        //limpa os dados antigos
        defaultTableModel.setNumRows(0);

        //preenche com os dados atuais
        int contador = 0;
        //laço que varre todos os modelos encontrados
        for(CarteiraModelo carteiraModelo : carteiraModeloList)
        {
            //(1) instancia um array de dados
            Object[] linhaDefaultTableModel =
            {
                carteiraModelo.getId(),
                carteiraModelo.getNome(),
                carteiraModelo.getNumeroConta()
            };
            //(2) adiciona a linha na tabela
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }
    
    /**
     * The Paginador gets the same JPQL and combo box, so page number and size follow the user's
     * choice there.
     */
    public void pesquisar()
    {
        //cria um objeto jpql
        JPQL jpql = new JPQL(new CarteiraModelo());

        //monta a query dinamica
        jpql.addParametroLike("nome", nome);
        // A fixed order keeps each page number pointing at the same rows when the user moves
        // between pages.
        jpql.addOrderBy("nome", "ASC"); //ASC=crescente | DESC=decrescente

        //cria um paginador personalizado junto ao jcombobox
        Paginador paginador = new Paginador(jpql, jCpaginador, new CarteiraModelo());

        //cria um repositorio
        Repository repository = new Repository(new CarteiraModelo());

        //obtem o resultado da pesquisa
        List<CarteiraModelo> carteiraModeloList =
                repository.getResultsComPaginador(jpql.construirSelect(),
                        //utiliza o paginador para limitar os resultados
                        paginador.getPageNumber(), paginador.getPageSize());

        //popular os dados na tabela
        popularDados(carteiraModeloList);
    }
    
}
