/*
 * Fills a financial search screen from a FinanceiroQueryPesquisa. pesquisar takes the query's
 * filtered JPQL, adds ordering, loads one page through Paginador and the paging combo box, and
 * writes it to the main table under a leading opening-balance row. It then sets the balance label
 * from FinanceiroCalculos. Last, it reruns the same JPQL, narrowed to isConcilia entries, to fill
 * two reconciliation tables split by whether an entry carries an OFX key. The five Swing
 * components are supplied once in the constructor, and each search clears and refills the tables
 * it writes, so one instance serves repeated searches.
 */
package br.com.mellania.genesys.model.financeiro.consulta;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class FinanceiroPesquisa {
    
    /**
     * Main listing; its model is cast to DefaultTableModel and receives rows of six values: id,
     * due date, income, expense, description, cost center name.
     */
    private final JTable jTresultados;
    /**
     * Page selector handed to Paginador, from which the page number and size for the listing query
     * are read.
     */
    private final JComboBox jCpaginador;
    private final JLabel labelSaldo;
    /**
     * Reconciliation table for entries that have an OFX key; the next field takes the entries
     * without one.
     */
    private final JTable jTresultadosConciliarOFX;
    private final JTable jTresultadosConciliarLancamentos;
    
    public FinanceiroPesquisa(JTable jTresultados, JComboBox jCpaginador, JLabel labelSaldo,
            JTable jTresultadosConciliarOFX, JTable jTresultadosConciliarLancamentos) {
        
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
        this.labelSaldo = labelSaldo;
        this.jTresultadosConciliarOFX = jTresultadosConciliarOFX;
        this.jTresultadosConciliarLancamentos = jTresultadosConciliarLancamentos;
    
    }
    
    /**
     * Appends the installment position only for a real installment plan, meaning a non-null,
     * non-zero idParcelamento and more than one installment. Example: "Aluguel", installment 2 of
     * 3, gives "Aluguel (Parcela 2 de 3)"; a plan with a single installment keeps the bare
     * description.
     */
    private String montarDescricao(FinanceiroModelo financeiroModelo) {
        if (financeiroModelo.getIdParcelamento() != null && financeiroModelo.getIdParcelamento() != 0
                && financeiroModelo.getTotalParcelas() != null && financeiroModelo.getTotalParcelas() > 1) {

            return financeiroModelo.getDescricao() + " (Parcela " + financeiroModelo.getNumeroParcela() + " de " + financeiroModelo.getTotalParcelas() + ")";

        }
        return financeiroModelo.getDescricao();
    }
    
    /**
     * Rebuilds the main table. It clears it, puts the opening balance in row 0, then adds one row
     * per entry in list order, looking up each entry's cost center by id.
     */
    private void popularDados(List<FinanceiroModelo> financeiroModeloList, BigDecimal saldoAnteriorReal) {

        DefaultTableModel defaultTableModel = (DefaultTableModel) this.jTresultados.getModel();
        defaultTableModel.setNumRows(0);
        int contador = 0;
        
        // The renderer is replaced on every fill and styles by row index, so row 0, the opening
        // balance, gets its own background and bold font. Later rows alternate between two
        // backgrounds by even or odd index unless selected.
        jTresultados.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                if (row == 0) {
                    c.setBackground(Color.decode("#E0E0E0"));
                    c.setFont(c.getFont().deriveFont(java.awt.Font.BOLD));
                } else {
                    c.setBackground(isSelected ? table.getSelectionBackground() : (row % 2 == 0 ? Color.decode("#F2F2F2") : Color.WHITE));
                    c.setFont(c.getFont().deriveFont(java.awt.Font.PLAIN));
                }

                return c;
            }
        });
        
        // A negative opening balance is shown as its absolute value in the expense column, and
        // zero or positive in the income column. For -150 the income cell stays empty and the
        // expense cell shows 150 converted to currency text.
        String entradaSaldo = "";
        String saidaSaldo = "";
        if (BigDecimais.isNegativo(saldoAnteriorReal)) {
            saidaSaldo = ConverteNumeroParaMoedaBr.converter(saldoAnteriorReal.abs().toString());
        } else {
            entradaSaldo = ConverteNumeroParaMoedaBr.converter(saldoAnteriorReal.toString());
        }
        
        // Id and date are null, so this row carries no entry id, unlike every row added below.
        Object[] linhaSaldoAnterior = {
                null,
                null, 
                entradaSaldo, 
                saidaSaldo, 
                "SALDO ANTERIOR", 
                ""};

        // contador is the next insertion index, so insertRow appends rows in list order after the
        // balance row.
        defaultTableModel.insertRow(contador, linhaSaldoAnterior);
        contador++;
        
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            
            // One repository lookup per listed entry to get the cost center name.
            CentroCustoModelo centroCustoModelo = (CentroCustoModelo) new Repository(new CentroCustoModelo()).findById(financeiroModelo.getIdCentroCusto());
            
            BigDecimal entrada = null;
            BigDecimal saida = null;
            String entradaConvertida = "";
            String saidaConvertida = "";
            
            // Each entry fills exactly one of the two value columns, chosen by isDespesa; the
            // other cell stays an empty string.
            if (financeiroModelo.isIsDespesa()) {
                saida = financeiroModelo.getValor();
            } else {
                entrada = financeiroModelo.getValor();
            }
            
            if (entrada != null) {
                entradaConvertida = ConverteNumeroParaMoedaBr.converter(entrada.toString());
            }
            
            if (saida != null) {
                saidaConvertida = ConverteNumeroParaMoedaBr.converter(saida.toString());
            }
            
            // A cost center record whose id is not positive is shown as "Indefinido".
            String nomeCentroCusto = centroCustoModelo.getId() > 0 ? centroCustoModelo.getNomeCompleto() : "Indefinido";

            Object[] linhaDefaultTableModel = {
                financeiroModelo.getId(), 
                Datas.calendarParaStringBr(financeiroModelo.getDataVencimento()),
                entradaConvertida, 
                saidaConvertida,
                montarDescricao(financeiroModelo), 
                nomeCentroCusto};
            
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    /**
     * Shows the total balance that FinanceiroCalculos derives from the same query object. It is
     * red when negative and a fixed other color when zero or positive.
     */
    private void popularDadosSaldo(FinanceiroQueryPesquisa financeiroQueryPesquisa) {

        BigDecimal saldoTotal = new FinanceiroCalculos(financeiroQueryPesquisa).getSaldo();

        this.labelSaldo.setText(ConverteNumeroParaMoedaBr.converter(saldoTotal.toString()));

        if (BigDecimais.isNegativo(saldoTotal)) {
            labelSaldo.setForeground(Color.RED);
        } else {
            labelSaldo.setForeground(Color.decode("#008744"));
        }

    }
    
    /**
     * Clears both reconciliation tables, then routes each entry to one of them. Rows follow the
     * main table's layout but show the wallet name instead of the cost center, and the plain
     * description without the installment suffix.
     */
    private void popularOFX(List<FinanceiroModelo> financeiroModeloList) {

        DefaultTableModel defaultTableModelOFX = (DefaultTableModel) this.jTresultadosConciliarOFX.getModel();
        DefaultTableModel defaultTableModelLancamento = (DefaultTableModel) this.jTresultadosConciliarLancamentos.getModel();
        defaultTableModelOFX.setNumRows(0);
        defaultTableModelLancamento.setNumRows(0);
        
        for (FinanceiroModelo financeiroModelo : financeiroModeloList) {
            
            BigDecimal entrada = null;
            BigDecimal saida = null;
            String entradaConvertida = "";
            String saidaConvertida = "";
            
            CarteiraModelo carteiraModelo = (CarteiraModelo) new Repository(new CarteiraModelo()).findById(financeiroModelo.getIdCarteira());

            if (financeiroModelo.isIsDespesa()) {
                saida = financeiroModelo.getValor();
            } else {
                entrada = financeiroModelo.getValor();
            }

            if (entrada != null) {
                entradaConvertida = ConverteNumeroParaMoedaBr.converter(entrada.toString());
            }

            if (saida != null) {
                saidaConvertida = ConverteNumeroParaMoedaBr.converter(saida.toString());
            }
            
            String nomeCarteira = carteiraModelo.getId() > 0 ? carteiraModelo.getNomeCompleto() : "Indefinido";

            Object[] linhaDefaultTableModel = {
                financeiroModelo.getId(),
                Datas.calendarParaStringBr(financeiroModelo.getDataVencimento()),
                entradaConvertida,
                saidaConvertida,
                financeiroModelo.getDescricao(),
                nomeCarteira};
            
            // Lançamentos importados de OFX vão para a tabela própria
            if(!Objects.isNull(financeiroModelo.getChaveOfx())) {
                defaultTableModelOFX.addRow(linhaDefaultTableModel);
            } else {
                defaultTableModelLancamento.addRow(linhaDefaultTableModel);
            }
            
        }

    }

    /**
     * Adds the isConcilia condition to the JPQL object already carrying the listing's filters and
     * ordering. The listing select was built before this point, so the listing itself is not
     * narrowed. Results come from getResults rather than the paged call.
     */
    private void pesquisarConciliacaoOFX(JPQL jpql) {
        
        jpql.addParametroIgual("isConcilia", true);

        popularOFX(new Repository(new FinanceiroModelo()).getResults(jpql.construirSelect()));

    }
    
    /**
     * Searches with an empty filter object: no date, payment, type, cost center or wallet filter,
     * in ascending order.
     */
    public void pesquisar() {
        pesquisar(new FinanceiroQueryPesquisa());
    }
    
    /**
     * Order matters. getJpql also fills the saldo anterior queries held by the same object, so it
     * runs before FinanceiroCalculos receives that object. The ordering is added before the
     * Paginador and the select are built from the JPQL.
     */
    public void pesquisar(FinanceiroQueryPesquisa financeiroQueryPesquisa) {

        JPQL jpql = financeiroQueryPesquisa.getJpql();

        // True means newest first; id breaks ties between entries due on the same date, in the
        // same direction.
        if (financeiroQueryPesquisa.isIsAscDesc()) {
            jpql.addOrderBy("dataVencimento", "DESC");
            jpql.addOrderBy("id", "DESC");
        } else {
            jpql.addOrderBy("dataVencimento", "ASC");
            jpql.addOrderBy("id", "ASC");
        }

        Paginador paginador = new Paginador(jpql, this.jCpaginador, new FinanceiroModelo());
        Repository repository = new Repository(new FinanceiroModelo());
        List<FinanceiroModelo> financeiroModeloList = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(), paginador.getPageSize());

        BigDecimal saldoAnteriorReal = new FinanceiroCalculos(financeiroQueryPesquisa).getSaldoAnteriorReal();
        
        popularDados(financeiroModeloList, saldoAnteriorReal);

        popularDadosSaldo(financeiroQueryPesquisa);
        
        pesquisarConciliacaoOFX(jpql);
    }
    
}
