/*
 * Builds a PDF wallet statement that lists each financial entry as one table row with its date,
 * description and amount. gerar queries the entries and copies the entry, exit and balance totals
 * from FinanceiroCalculos into fields. It then adds the header, the entry table and a totals table
 * to one GerarPdf3 document, in that order, and returns its result. The constructor's dates and
 * wallet id only affect the header text; which entries are listed depends on the JPQL given to
 * gerar.
 */
package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.GerarPdf3;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FinanceiroRelatorioDetalhadoPdf {

    private final GerarPdf3 gerarPdf3;
    private final Calendar dataInicial;
    private final Calendar dataFinal;
    private final long idCarteira;
    /**
     * Built in the constructor as 71 dashes, because the loop counts from 0 through 70.
     */
    private String separadorDeLinhas = "";

    private BigDecimal entrada = new BigDecimal(0);
    private BigDecimal saida = new BigDecimal(0);
    private BigDecimal saldo = new BigDecimal(0);

    //Colunas da tabela
    private final String[] colunasTabela = {"DATA", "DESCRIÇÃO", "ENTRADA", "SAÍDA"};
    /**
     * addCorpo adds one four-cell row per entry here, and the rows are later copied into
     * dadosTabela.
     */
    private final ArrayList<String[]> linhasTabela = new ArrayList<>();

    /**
     * Header row plus entry rows, in the shape GerarPdf3.addTabela takes; set in addCorpo.
     */
    String[][] dadosTabela;

    public FinanceiroRelatorioDetalhadoPdf(String pathFile, Calendar dataInicial, Calendar dataFinal, long idCarteira) {
        this.gerarPdf3 = new GerarPdf3(pathFile);
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.idCarteira = idCarteira;

        for (int i = 0; i <= 70; i++) {
            separadorDeLinhas += "-";
        }
    }

    private void addLinhaSeparadora() {

        gerarPdf3.addConteudo(new Paragraph(separadorDeLinhas,
                new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
    }

    private void addTopo() {

        //Topo
        gerarPdf3.addConteudo(new Paragraph("Extrato da carteira",
                new Font(Font.FontFamily.COURIER, 22, Font.BOLD)));

        gerarPdf3.addConteudo(new Paragraph("\n"));

        // An id of 0 skips the wallet line; any other id loads the wallet to print its name.
        if (this.idCarteira != 0) {
            CarteiraModelo carteiraModelo = (CarteiraModelo) new Repository(new CarteiraModelo())
                    .findById(this.idCarteira);

            gerarPdf3.addConteudo(new Paragraph("Carteira " + carteiraModelo.getNomeCompleto(),
                    new Font(Font.FontFamily.COURIER, 14, Font.BOLD)));
        }

        // A lone initial date prints "Data (...)" and both dates print "Período (...)"; a final
        // date alone prints no date line.
        if (!Objects.isNull(this.dataInicial)
                && Objects.isNull(this.dataFinal)) {

            String periodo = "Data ("
                    + Datas.calendarParaStringBr(dataInicial)
                    + ")";

            gerarPdf3.addConteudo(new Paragraph(periodo, new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
        }

        if (!Objects.isNull(this.dataInicial)
                && !Objects.isNull(this.dataFinal)) {

            String periodo = "Período ("
                    + Datas.calendarParaStringBr(dataInicial)
                    + " - "
                    + Datas.calendarParaStringBr(dataFinal)
                    + ")";

            gerarPdf3.addConteudo(new Paragraph(periodo, new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
        }

        gerarPdf3.addConteudo(new Paragraph("Gerado em "
                + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                        .format(new Date()),
                new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));

        this.addLinhaSeparadora();

        gerarPdf3.addConteudo(new Paragraph("\n"));

        // A signature label follows the period lines and is closed by a second separator before
        // the table.
        gerarPdf3.addConteudo(new Paragraph("Assinatura:",
                new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));

        this.addLinhaSeparadora();

    }

    private void addCorpo(List<FinanceiroModelo> financeiroModeloList) {

        financeiroModeloList.forEach(financeiroModelo -> {
            
            BigDecimal valor = financeiroModelo.getValor();
            // These locals shadow the totals fields of the same name. Only one of them gets the
            // value; the other stays null and becomes an empty cell.
            BigDecimal entrada = null;
            BigDecimal saida = null;
            
            // Expenses go in the SAÍDA column and all other entries in ENTRADA. Example: a 120.00
            // expense gives a row with an empty ENTRADA cell and 120.00 formatted in SAÍDA.
            if (financeiroModelo.isIsDespesa()) {
                saida = valor;
            } else {
                entrada = valor;
            }

            // The DATA column shows the due date, in the format that Datas.calendarParaStringBr
            // produces.
            String data = Datas.calendarParaStringBr(
                    financeiroModelo.getDataVencimento());

            // An entry with no description (an OFX transaction without MEMO) prints an empty cell.
            String descricao = Objects.toString(financeiroModelo.getDescricao(), "").trim();

            String strEntrada = (entrada != null)
                    ? ConverteNumeroParaMoedaBr.converter(entrada + "")
                    : "";

            String strSaida = (saida != null)
                    ? ConverteNumeroParaMoedaBr.converter(saida + "")
                    : "";

            String[] linha = {data, descricao, strEntrada, strSaida};
            
            linhasTabela.add(linha);
        });

        // Row 0 is the column header, so entry i lands at index i+1; three entries give a 4 by 4
        // table. The inner arrays made here are replaced by the header array and the row arrays.
        dadosTabela = new String[linhasTabela.size() + 1][colunasTabela.length];

        dadosTabela[0] = colunasTabela;

        for (int i = 0; i < linhasTabela.size(); i++) {
            dadosTabela[i + 1] = linhasTabela.get(i);
        }
        
        //Essa linha manda a tabela para o conteudo da folha
        gerarPdf3.addTabela(dadosTabela, 
                new Font(Font.FontFamily.COURIER, 12, Font.NORMAL));            
    }

    private void rodape() {

        // The labels sit above the amounts, using the totals that gerar stored before calling
        // rodape.
        String[][] resumoTabela = {
            {"Entrada", "Saída", "Saldo"},
            {ConverteNumeroParaMoedaBr.converter(entrada + ""),
                ConverteNumeroParaMoedaBr.converter(saida + ""),
                ConverteNumeroParaMoedaBr.converter(saldo + "")}
        };

        gerarPdf3.addConteudo(new Paragraph("\n"));

        gerarPdf3
                .addTabela(resumoTabela, new Font(Font.FontFamily.COURIER, 14, Font.BOLD));
    }

    public boolean gerar(JPQL jpql) {

        // When no query is given, a new JPQL over FinanceiroModelo with no filters added here is
        // used.
        if (Objects.isNull(jpql)) {
            jpql = new JPQL(new FinanceiroModelo());

        }
        
        // Rows come out in ascending due-date order, and by id among entries on the same date;
        // addCorpo keeps this order.
        jpql.addOrderBy("dataVencimento", "ASC");
        jpql.addOrderBy ("id","ASC");
        
        Repository repository = new Repository(new FinanceiroModelo());
        
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());
                
        FinanceiroCalculos financeiroCalculos = new FinanceiroCalculos(financeiroModeloList);
          
        // These must be set before rodape, which reads the fields rather than recomputing them.
        entrada = financeiroCalculos.getEntrada();
        saida = financeiroCalculos.getSaida();
        saldo = financeiroCalculos.getSaldo();
        
        this.addTopo();

        this.addCorpo(financeiroModeloList);

        this.rodape();

        return gerarPdf3.gerar();
    }

}
