/*
 * Builds a PDF statement that groups a wallet's entries by cost-centre name, each line showing the
 * signed net of that group (receipts add, expenses subtract). gerar loads the entries from the
 * search's JPQL, copies the four totals from FinanceiroCalculos into fields, then adds the header,
 * the category lines and the summary table to GerarPdf3 before asking it to produce the file. The
 * category totals and the cost-centre cache are instance fields that are never cleared, so a
 * second gerar call on the same instance would add onto the first call's totals; use one instance
 * per report.
 */
package br.com.mellania.genesys.model.financeiro.relatorio;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroCalculos;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroQueryPesquisa;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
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
import java.util.HashMap;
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
     * Filled by the constructor loop, which runs from 0 to 70 inclusive and so appends 71 dashes.
     */
    private String separadorDeLinhas = "";
    private BigDecimal entrada = new BigDecimal(0);
    private BigDecimal saida = new BigDecimal(0);
    private BigDecimal saldo = new BigDecimal(0);
    private BigDecimal saldoAnteriorReal = new BigDecimal(0);
    /**
     * Key is the cost-centre full name, or "Indefinido" when there is none; value is the running
     * signed total for that name, so two cost centres with the same name share one line.
     */
    private final Map<String,BigDecimal> categoriasMap = new LinkedHashMap<>();
    /**
     * Keyed by cost-centre id so each id is fetched at most once per instance; a null lookup
     * result is stored too, and containsKey then stays true, so a missing id is not queried again.
     */
    private final Map<Long,CentroCustoModelo> cacheCentroCusto = new HashMap<>();

    public FinanceiroRelatorioAgrupadoPdf(String pathFile, Calendar dataInicial, Calendar dataFinal, long idCarteira) {
        this.gerarPdf3 = new GerarPdf3(pathFile);
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.idCarteira = idCarteira;
        for(int i = 0; i <= 70; i++) {
            separadorDeLinhas += "-";
        }
    }
    
    //--------------------------------------------------------------------------
    //LINHA SEPARADORA
    private void addLinhaSeparadora() {
        gerarPdf3.addConteudo(
                new Paragraph(separadorDeLinhas, new Font(
                        Font.FontFamily.COURIER,12, Font.NORMAL))
        );
    }
    
    //--------------------------------------------------------------------------
    //TOPO
    private void addTopo() {
        gerarPdf3.addConteudo(
                new Paragraph("Extrato Agrupado da Carteira", new Font(
                        Font.FontFamily.COURIER, 22, Font.BOLD))
        );
        gerarPdf3.addConteudo(new Paragraph("\n"));
        // An idCarteira of 0 prints no wallet line at all; a lookup whose id is 0 or less prints
        // the wallet as "Indefinido".
        if(idCarteira!=0) {
            CarteiraModelo carteiraModelo = (CarteiraModelo) new Repository(
                    new CarteiraModelo()).findById(idCarteira);
            String nomeCarteira = "Indefinido";
            if(carteiraModelo.getId()>0) {
                nomeCarteira = carteiraModelo.getNomeCompleto();
            }
            gerarPdf3.addConteudo(
                new Paragraph("Carteira " + nomeCarteira, new Font(
                        Font.FontFamily.COURIER, 14, Font.BOLD))
            );
        }
        // With only a start date the header shows a single "Data" line, with both dates a
        // "Período" line, and with no start date no period line.
        if(!Objects.isNull(dataInicial) && Objects.isNull(dataFinal)) {
            String periodo = "Data (" + Datas.calendarParaStringBr(dataInicial) + ")";
            gerarPdf3.addConteudo(new Paragraph(periodo, new Font(
                        Font.FontFamily.COURIER, 12, Font.NORMAL))
            );
        }
        if(!Objects.isNull(dataInicial) && !Objects.isNull(dataFinal)) {
            String periodo = "Período (" + Datas.calendarParaStringBr(dataInicial) +
                    " - " + Datas.calendarParaStringBr(dataFinal) + ")";
            gerarPdf3.addConteudo(new Paragraph(periodo, new Font(
                        Font.FontFamily.COURIER, 12, Font.NORMAL))
            );
        }
        gerarPdf3.addConteudo(new Paragraph("Gerado em " + 
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()), 
                new Font(Font.FontFamily.COURIER, 12, Font.NORMAL))
        );
        addLinhaSeparadora();
        gerarPdf3.addConteudo(new Paragraph("\n"));
    }
    
    //--------------------------------------------------------------------------
    //CORPO
    private void addCorpo(List<FinanceiroModelo> financeiroModeloList) {
        financeiroModeloList.forEach((financeiroModelo) -> {
            if(!cacheCentroCusto.containsKey(financeiroModelo.getIdCentroCusto())) {
                cacheCentroCusto.put(financeiroModelo.getIdCentroCusto(), 
                        (CentroCustoModelo) new Repository(new CentroCustoModelo())
                                .findById(financeiroModelo.getIdCentroCusto()));
            }
            CentroCustoModelo centroCustoModelo = cacheCentroCusto.get(financeiroModelo.getIdCentroCusto());
            // A missing cost centre falls through to the "Indefinido" key below, so all such
            // entries are merged into one line.
            String chave = (centroCustoModelo != null) ?
                    centroCustoModelo.getNomeCompleto() : null;
            BigDecimal valor = financeiroModelo.getValor();
            if(chave == null) {
                chave = "Indefinido";
            }
            // Example: in "Aluguel", expenses of 100 and 30 and a receipt of 50 leave the
            // accumulated value at -80.
            BigDecimal valorAcumulado = categoriasMap.getOrDefault(
                                                chave, BigDecimal.ZERO);
            // despesas subtraem e receitas somam no total da categoria
            if(financeiroModelo.isIsDespesa()) {
                valorAcumulado = valorAcumulado.subtract(valor);
            } else {
                valorAcumulado = valorAcumulado.add(valor);
            }
            categoriasMap.put(chave, valorAcumulado);
        });
        // The category lines are written in the order returned by OrdenarMap.ordenarBigDecimal,
        // each as "name (value)" with the value formatted by ConverteNumeroParaMoedaBr from its
        // plain string form.
        OrdenarMap.ordenarBigDecimal(categoriasMap).forEach((chave, valor) -> {
            String linha = chave + " ("
                    + ConverteNumeroParaMoedaBr.converter(String.valueOf(valor)) + ")";
            gerarPdf3.addConteudo(new Paragraph(linha, new Font(
                    Font.FontFamily.COURIER, 12, Font.NORMAL)));
        });
    }
    
    //--------------------------------------------------------------------------
    //RODAPÉ
    private void addRodape() {
        // The table has a header row and a row of values in the same column order; the values are
        // the fields assigned in gerar, so this must run after they are set.
        String[][] resumoTabela = {
            {"Saldo Anterior", "Entrada", "Saída", "Saldo"},
            {
                ConverteNumeroParaMoedaBr.converter(String.valueOf(saldoAnteriorReal)),
                ConverteNumeroParaMoedaBr.converter(String.valueOf(entrada)),
                ConverteNumeroParaMoedaBr.converter(String.valueOf(saida)),
                ConverteNumeroParaMoedaBr.converter(String.valueOf(saldo))
            }
        };
        gerarPdf3.addConteudo(new Paragraph("\n\n"));
        gerarPdf3.addTabela(resumoTabela, new Font(
                Font.FontFamily.COURIER, 12, Font.BOLD));
    }
    
    //--------------------------------------------------------------------------
    //RELATORIO
    public boolean gerar(FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        // The listing is ordered by due date and then id, which only decides the first-seen order
        // of the categories before they are sorted for output.
        JPQL jpql = financeiroQueryPesquisa.getJpql();
        jpql.addOrderBy("dataVencimento", "ASC");
        jpql.addOrderBy("id", "ASC");
        Repository repository = new Repository(new FinanceiroModelo());
        List<FinanceiroModelo> financeiroModeloList = repository
                .getResults(jpql.construirSelect());
        // The footer totals come from FinanceiroCalculos built from the same search, not from the
        // list loaded above, so they are computed apart from the category lines.
        FinanceiroCalculos financeiroCalculos =
                new FinanceiroCalculos(financeiroQueryPesquisa);
        entrada = financeiroCalculos.getEntrada();
        saida = financeiroCalculos.getSaida();
        saldo = financeiroCalculos.getSaldo();
        saldoAnteriorReal = financeiroCalculos.getSaldoAnteriorReal();
        // The sections are added in page order: header, category lines, then summary table.
        addTopo();
        addCorpo(financeiroModeloList);
        addRodape();
        // The return value is whatever GerarPdf3 reports when writing the file.
        return this.gerarPdf3.gerar();
    }

}
