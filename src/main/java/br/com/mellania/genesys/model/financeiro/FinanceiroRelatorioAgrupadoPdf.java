/*
 * Builds a PDF wallet statement that sums financial entries by cost-centre name instead of listing
 * them one by one. gerar runs the query and stores the entry, exit and balance totals from
 * FinanceiroCalculos in fields. It then writes the header, the grouped lines and a totals table,
 * in that order, into one GerarPdf3 document and returns its result. The constructor's dates and
 * wallet id only shape the header text; which entries appear depends on the JPQL passed to gerar.
 */
package br.com.mellania.genesys.model.financeiro;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.GerarPdf3;
import br.com.mellania.sistema.algoritmos.OrdenarMap;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FinanceiroRelatorioAgrupadoPdf {

    private final GerarPdf3 gerarPdf3;
    private final Calendar dataInicial;
    private final Calendar dataFinal;
    private final long idCarteira;
    /**
     * Filled in the constructor with 71 dashes, since the loop runs from 0 to 70 inclusive.
     */
    private String separadorDeLinhas = "";

    /**
     * Totals for the footer table, replaced by gerar with values from FinanceiroCalculos before
     * rodape reads them.
     */
    private BigDecimal entrada = new BigDecimal(0);
    private BigDecimal saida = new BigDecimal(0);
    private BigDecimal saldo = new BigDecimal(0);

    //Lista de categorias
    private final Map<String, BigDecimal> categoriasMap = new LinkedHashMap<>();

    public FinanceiroRelatorioAgrupadoPdf(String pathFile, Calendar dataInicial, Calendar dataFinal, long idCarteira) {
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

        gerarPdf3.addConteudo(new Paragraph("Extrato Agrupado da Carteira",
                new Font(Font.FontFamily.COURIER, 22, Font.BOLD)));

        gerarPdf3.addConteudo(new Paragraph("\n"));

        // A wallet id of 0 means no wallet line is printed; any other id loads the wallet to print
        // its name.
        if (this.idCarteira != 0) {
            CarteiraModelo carteiraModelo = (CarteiraModelo) new Repository(new CarteiraModelo())
                    .findById(this.idCarteira);

            gerarPdf3.addConteudo(new Paragraph("Carteira " + carteiraModelo.getNomeCompleto(),
                    new Font(Font.FontFamily.COURIER, 14, Font.BOLD)));
        }

        // An initial date alone prints "Data (...)" and both dates print "Período (...)"; a final
        // date alone, or no dates at all, prints no date line.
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

        addLinhaSeparadora();

        gerarPdf3.addConteudo(new Paragraph("\n"));
    }

    private void addCorpo(List<FinanceiroModelo> financeiroModeloList) {

        // Each entry costs one cost-centre lookup by id, and its value is added to the running
        // total under that centre's name, whether or not the entry is an expense. Example: entries
        // of 10.00 and 5.50 under the same centre leave 15.50 for that key.
        financeiroModeloList.forEach((financeiroModelo) -> {
            
            CentroCustoModelo centroCustoModelo = (CentroCustoModelo) new Repository (new CentroCustoModelo())
                    .findById(financeiroModelo.getIdCentroCusto());
            
            String chave = centroCustoModelo.getNomeCompleto();
            
            BigDecimal valor = financeiroModelo.getValor();

            BigDecimal valorCategoria;

            // Entries whose cost centre has no name are pooled under "Indefinido".
            if (chave == null) {
                chave = "Indefinido";
            }

            if (categoriasMap.containsKey(chave)) {
                valorCategoria = valor.add(categoriasMap.get(chave));
            } else {
                valorCategoria = valor;
            }

            categoriasMap.put(chave, valorCategoria);

        });

        // Lines are printed in the order of the map that OrdenarMap.ordenarBigDecimal returns, and
        // each amount is passed in its string form to ConverteNumeroParaMoedaBr for display.
        OrdenarMap.ordenarBigDecimal(categoriasMap)
                .forEach((chave, valor) -> {
                
                    String linha = chave
                            + " ("
                            + ConverteNumeroParaMoedaBr.converter(valor + "")
                            + ")";
                    
                    gerarPdf3               
                    .addConteudo(new Paragraph(linha, new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
                });
    }

    private void rodape() {

        // A two-row table with the labels above the amounts, built from the totals that gerar set.
        String[][] resumoTabela = {
            {"Entrada", "Saída", "Saldo"},
            {ConverteNumeroParaMoedaBr.converter(entrada + ""),
                ConverteNumeroParaMoedaBr.converter(saida + ""),
                ConverteNumeroParaMoedaBr.converter(saldo + "")}
        };

        //Rodapé
        gerarPdf3.addConteudo(new Paragraph("\n\n"));

        gerarPdf3
                .addTabela(resumoTabela, new Font(Font.FontFamily.COURIER, 14, Font.BOLD));
    }

    public boolean gerar(JPQL jpql) {

        // A null query is replaced by a new JPQL over FinanceiroModelo with no filters added here,
        // so no search condition limits the report.
        if (Objects.isNull(jpql)) {
            jpql = new JPQL(new FinanceiroModelo());

        }
        
        // Sorting by due date and then by id gives a repeatable order for entries that share a
        // date.
        jpql.addOrderBy("dataVencimento", "ASC");
        jpql.addOrderBy ("id","ASC");
        
         Repository repository = new Repository(new FinanceiroModelo());
        
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());
                
        FinanceiroCalculos financeiroCalculos = new FinanceiroCalculos(financeiroModeloList);
          
        // The totals must be taken before rodape runs, because the footer reads these fields.
        entrada = financeiroCalculos.getEntrada();
        saida = financeiroCalculos.getSaida();
        saldo = financeiroCalculos.getSaldo();
        
        // Sections are added in page order: header, then grouped lines, then footer.
        this.addTopo();

        this.addCorpo(financeiroModeloList);

        this.rodape();

        return gerarPdf3.gerar();
    }

}
