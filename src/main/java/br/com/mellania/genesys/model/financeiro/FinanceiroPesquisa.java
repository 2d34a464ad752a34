package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * One search fills the paged results table, the balance label over all matches, and the two OFX
 * conciliation tables.
 */
public class FinanceiroPesquisa
{
    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    private final JLabel labelSaldo;
    private final JTable jTresultadosConciliarOFX;
    private final JTable jTresultadosConciliarLancamentos;
    
    public FinanceiroPesquisa(JTable jTresultados, JComboBox jCpaginador, JLabel labelSaldo, JTable jTresultadosConciliarOFX, JTable jTresultadosConciliarLancamentos)
    {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
        this.labelSaldo = labelSaldo;
        this.jTresultadosConciliarOFX = jTresultadosConciliarOFX;
        this.jTresultadosConciliarLancamentos = jTresultadosConciliarLancamentos;
    }
    
    /**
     * Columns: id, due date, income, expense, description, cost center name. Each row costs one
     * extra database lookup for its cost center.
     */
    private void popularDados(List<FinanceiroModelo> financeiroModeloList)
    {
        //obtem a tabela ja com o modelo
        DefaultTableModel defaultTableModel =
                (DefaultTableModel) jTresultados.getModel();
        //limpa os dados antigos
        defaultTableModel.setNumRows(0);

        //preenche com os dados atuais
        int contador = 0;
        //laço que varre todos os modelos encontrados
        for(FinanceiroModelo financeiroModelo : financeiroModeloList)
        {
            CentroCustoModelo centroCustoModelo =
                    (CentroCustoModelo)  new Repository(new CentroCustoModelo()).findById(
                        financeiroModelo.getIdCentroCusto());
            
            BigDecimal entrada = null;
            BigDecimal saida = null;
            String entradaConvertida ="";
            String saidaConvertida = "";

            // Only one of the two value columns is filled; the other stays "" so the cell shows
            // empty.
            if(financeiroModelo.isIsDespesa())
            {
                saida = financeiroModelo.getValor();
            }
            else
            {
                entrada = financeiroModelo.getValor();
            }
            
            //converte os numeros para Br
            if(entrada != null)
            {
                entradaConvertida = ConverteNumeroParaMoedaBr.converter(entrada.toString());
            }
            if(saida != null)
            {
                saidaConvertida = ConverteNumeroParaMoedaBr.converter(saida.toString());
            }
            
            //(1) instancia um array de dados
            Object[] linhaDefaultTableModel =
            {
                financeiroModelo.getId(),
                Datas.calendarParaStringBr(financeiroModelo.getDataVencimento()),
                entradaConvertida,
                saidaConvertida,
                financeiroModelo.getDescricao(),
                centroCustoModelo.getNomeCompleto()
            };
            
            //(2) adiciona a linha na tabela
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }
    
    /**
     * Negative balance is shown in red, otherwise dark green.
     */
    private void popularDadosSaldo(List<FinanceiroModelo> financeiroModeloList)
    {
        //armazena o saldo total
        BigDecimal saldoTotal = new FinanceiroCalculos(financeiroModeloList).getSaldo();
        
        //preenche os dados em Real Brasileiro
        labelSaldo.setText(ConverteNumeroParaMoedaBr.converter(saldoTotal.toString()));
        
        //aplica a cor negativa em vermelho
        if(BigDecimais.isNegativo(saldoTotal))
            labelSaldo.setForeground(Color.RED);
        else
            labelSaldo.setForeground(Color.decode("#008744")); //verde escuro
    }
    
    /**
     * Splits the records: those with chaveOfx go to the OFX table, the rest to the manual entry
     * table. Column 0 must stay the id because FinanceiroConcilia reads it, and the last column
     * here is the wallet name, not the cost center.
     */
    private void popularOFX(List<FinanceiroModelo> financeiroModeloList)
    {
        //obtem a tabela ja com o modelo
        DefaultTableModel defaultTableModelOFX = (DefaultTableModel) jTresultadosConciliarOFX.getModel();
        DefaultTableModel defaultTableModelLancamento = (DefaultTableModel) jTresultadosConciliarLancamentos.getModel();

        //limpa os dados antigos
        defaultTableModelOFX.setNumRows(0);
        defaultTableModelLancamento.setNumRows(0);

        //preenche com os dados atuais
        //laço que varre todos os modelos encontrados
        for(FinanceiroModelo financeiroModelo : financeiroModeloList)
        {
            BigDecimal entrada = null;
            BigDecimal saida = null;
            String entradaConvertida ="";
            String saidaConvertida = "";
            //buscando a carteira para obter o nome
            CarteiraModelo carteiraModelo =
                    (CarteiraModelo) new Repository(new CarteiraModelo()).findById(financeiroModelo.getIdCarteira());

            if(financeiroModelo.isIsDespesa())
            {
                saida = financeiroModelo.getValor();
            }
            else
            {
                entrada = financeiroModelo.getValor();
            }

            //converte os numeros para Br
            if(entrada != null)
            {
                entradaConvertida = ConverteNumeroParaMoedaBr.converter(entrada.toString());
            }
            if(saida != null)
            {
                saidaConvertida = ConverteNumeroParaMoedaBr.converter(saida.toString());
            }

            //(1) instancia um array de dados
            Object[] linhaDefaultTableModel =
            {
                financeiroModelo.getId(),
                Datas.calendarParaStringBr(financeiroModelo.getDataVencimento()),
                entradaConvertida,
                saidaConvertida,
                financeiroModelo.getDescricao(),
                carteiraModelo.getNomeCompleto()
            };

            // se tiver uma chave OFX exibir na tabela da esquerda
            if(!Objects.isNull(financeiroModelo.getChaveOfx()))
            {
                //(2) adiciona a linha na tabela
                defaultTableModelOFX.addRow(linhaDefaultTableModel);
            }
            else
            {
                //caso contrario exibir na tabela da direita
                defaultTableModelLancamento.addRow(linhaDefaultTableModel);
            }
        }
    }
    
    /**
     * Adds isConcilia = true to the shared JPQL, narrowing it for any later use of the same
     * object.
     */
    private void pesquisarConciliacaoOFX(JPQL jpql)
    {
        //lista de objetos (Financeiro)
        List<FinanceiroModelo> financeiroModeloList;
        //especifico meu where
        jpql.addParametroIgual("isConcilia",true);
        //executa a pesquisa
        financeiroModeloList =
                new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect());
        //popular os dados na tabela
        popularOFX(financeiroModeloList);
    }

    public void pesquisar()
    {
        pesquisar(null);//usa um JPQL padrao sem filtros
    }
    
    /**
     * A null JPQL means no filter. Ordering is added to the caller's object, with id as a
     * tie-break so rows on the same date keep a stable order between pages.
     */
    public void pesquisar(JPQL jpql)
    {
        if(Objects.isNull(jpql))
        {
            jpql = new JPQL(new FinanceiroModelo());
        }
        //monta a query dinamica
        jpql.addOrderBy("dataVencimento","ASC"); //ASC=crescente | DESC=decrescente
        jpql.addOrderBy("id","ASC"); //ASC=crescente | DESC=decrescente

        //cria um paginador personalizado junto ao jcombobox
        Paginador paginador = new Paginador(jpql, jCpaginador, new FinanceiroModelo());
        
        //cria um repositorio
        Repository repository = new Repository(new FinanceiroModelo());

        //obtem o resultado da pesquisa
        List<FinanceiroModelo> financeiroModeloList =
            repository.getResultsComPaginador(
                jpql.construirSelect(),//SQL dinamico a partir do JPQL
                //utiliza o paginador para limitar os resultados
                paginador.getPageNumber(),
                paginador.getPageSize());

        //popular os dados na tabela
        popularDados(financeiroModeloList);

        //calculando o saldo baseado em outra pesquisa sem paginacao
        financeiroModeloList =
            repository.getResults(
                jpql.construirSelect());
        //realiza o calculo e popula atraves da Label
        popularDadosSaldo(financeiroModeloList);
        
        //preenche as duas tabelas de conciliacao OFX
        pesquisarConciliacaoOFX(jpql);

    }
    
}
