/*
 * Builds a PDF statement for a wallet from a financial search, using a GerarPdf3 writer bound to
 * the given file path. The public gerar method runs the search ordered by due date, copies the
 * totals from FinanceiroCalculos into fields, and then appends the header, the entries table and
 * the summary table, in that order. The fields are shared state: addRodape reads the totals that
 * gerar sets first, and addCorpo fills the row list and the cost-center cache. The result of the
 * final write is returned to the caller.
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
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FinanceiroRelatorioDetalhadoPdf {

    private final GerarPdf3 gerarPdf3;
    private final Calendar dataInicial;
    private final Calendar dataFinal;
    private final long idCarteira;
    /**
     * Built in the constructor: the loop runs i from 0 to 70 inclusive, so it holds 71 dashes.
     */
    private String separadorDeLinhas = "";
    // calculos
    private BigDecimal entrada = new BigDecimal(0);
    private BigDecimal saida = new BigDecimal(0);
    private BigDecimal saldo = new BigDecimal(0);
    private BigDecimal saldoAnteriorReal = new BigDecimal(0);
    //tabela
    private final String[] colunasTabela = {"DATA", "ENTRADA", "SAÍDA", "DESCRIÇÃO", "CENTRO CUSTO"};
    private final ArrayList<String[]> linhasTabela = new ArrayList<>();
    /**
     * Keyed by cost-center id, so each distinct id is looked up once per instance; ten entries
     * sharing two centers cause two lookups.
     */
    private final Map<Long, CentroCustoModelo> cacheCentroCusto = new HashMap<>();

    /**
     * Row 0 holds the headers and entry i sits at row i + 1; an empty result yields a header-only
     * table.
     */
    String[][] dadosTabela;

    public FinanceiroRelatorioDetalhadoPdf(String pathFile, Calendar dataInicial, Calendar dataFinal, long idCarteira) {
        gerarPdf3 = new GerarPdf3(pathFile);
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.idCarteira = idCarteira;
        for (int i = 0; i <= 70; i++) {
            separadorDeLinhas += "-";
        }
    }

    private void addLinhaSeparadora() {
        gerarPdf3.addConteudo(new Paragraph(separadorDeLinhas, new Font(Font.FontFamily.COURIER, 12.0f, Font.NORMAL)));
    }

    private void addTopo() {
        gerarPdf3.addConteudo(new Paragraph("Extrato da carteira", new Font(Font.FontFamily.COURIER, 22.0f, Font.BOLD)));
        gerarPdf3.addConteudo(new Paragraph("\n"));
        // An id of zero skips the wallet line. A loaded wallet whose id is not above zero prints
        // as "Indefinido".
        if (idCarteira != 0L) {
            CarteiraModelo carteiraModelo = (CarteiraModelo) new Repository(new CarteiraModelo()).findById(idCarteira);
            String nomeCarteira = carteiraModelo.getId() > 0L ? carteiraModelo.getNomeCompleto() : "Indefinido";
            gerarPdf3.addConteudo(new Paragraph("Carteira " + nomeCarteira, new Font(Font.FontFamily.COURIER, 14.0f, Font.BOLD)));
        }
        // A start date alone prints a single "Data" line, and both dates print a "Período" range.
        // With no start date, no period line is printed, even when an end date is set.
        if (!Objects.isNull(dataInicial) && Objects.isNull(dataFinal)) {
            String periodo = "Data (" + Datas.calendarParaStringBr(dataInicial) + ")";
            gerarPdf3.addConteudo(new Paragraph(periodo, new Font(Font.FontFamily.COURIER, 12.0f, Font.NORMAL)));
        }
        if (!Objects.isNull(dataInicial) && !Objects.isNull(dataFinal)) {
            String periodo = "Período (" + Datas.calendarParaStringBr(dataInicial) + " - " + Datas.calendarParaStringBr(dataFinal) + ")";
            gerarPdf3.addConteudo(new Paragraph(periodo, new Font(Font.FontFamily.COURIER, 12.0f, Font.NORMAL)));
        }
        gerarPdf3.addConteudo(new Paragraph("Gerado em " + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()), new Font(Font.FontFamily.COURIER, 12.0f, Font.NORMAL)));
        addLinhaSeparadora();
        gerarPdf3.addConteudo(new Paragraph("\n"));
        gerarPdf3.addConteudo(new Paragraph("Assinatura:", new Font(Font.FontFamily.COURIER, 12.0f, Font.NORMAL)));
        addLinhaSeparadora();
    }

    private void addCorpo(List<FinanceiroModelo> financeiroModeloList) {
        financeiroModeloList.forEach(financeiroModelo -> {
            BigDecimal valor = financeiroModelo.getValor();
            BigDecimal entradaValor = null, saidaValor = null;
            // The lookup result is cached even when it is the model that later prints as
            // "Indefinido", so that id is not looked up again.
            if (!cacheCentroCusto.containsKey(financeiroModelo.getIdCentroCusto())) {
                cacheCentroCusto.put(financeiroModelo.getIdCentroCusto(), (CentroCustoModelo) new Repository(new CentroCustoModelo()).findById(financeiroModelo.getIdCentroCusto()));
            }
            CentroCustoModelo centroCustoModelo = cacheCentroCusto.get(financeiroModelo.getIdCentroCusto());
            // Each entry fills exactly one money column. An expense puts its value under SAÍDA and
            // leaves ENTRADA as an empty string, and any other entry does the reverse.
            if (financeiroModelo.isIsDespesa()) {
                saidaValor = valor;
            } else {
                entradaValor = valor;
            }
            String data = Datas.calendarParaStringBr(financeiroModelo.getDataVencimento());
            // An entry with no description (an OFX transaction without MEMO) prints an empty cell.
            String descricao = Objects.toString(financeiroModelo.getDescricao(), "").trim();
            String entradaStr = entradaValor != null ? ConverteNumeroParaMoedaBr.converter(String.valueOf(entradaValor)) : "";
            String saidaStr = saidaValor != null ? ConverteNumeroParaMoedaBr.converter(String.valueOf(saidaValor)) : "";
            // A cost center whose id is not above zero is shown as "Indefinido" rather than by its
            // description.
            String nomeCentroCusto = centroCustoModelo.getId() > 0L ? centroCustoModelo.getDescricao() : "Indefinido";
            //linha
            String[] linha = {data, entradaStr, saidaStr, descricao, nomeCentroCusto};
            linhasTabela.add(linha);
        });

        //TABELA
        dadosTabela = new String[linhasTabela.size() + 1][colunasTabela.length];
        // The header row replaces the first empty row allocated above, so the array holds one row
        // more than there are entries.
        dadosTabela[0] = colunasTabela; // ADICIONA COLUNAS
        // ADICIONA LINHAS
        for (int i = 0; i < linhasTabela.size(); i++) {
            dadosTabela[i + 1] = linhasTabela.get(i);
        }
        gerarPdf3.addTabela(dadosTabela, new Font(Font.FontFamily.COURIER, 12.0f, Font.NORMAL));
    }

    private void addRodape() {
        // Values pass through String.valueOf before formatting, so the converter receives
        // BigDecimal's plain string form.
        String[][] resumoTabela = {
            {"Saldo Anterior", "Entrada", "Saída", "Saldo"},
            {
                ConverteNumeroParaMoedaBr.converter(String.valueOf(saldoAnteriorReal)),
                ConverteNumeroParaMoedaBr.converter(String.valueOf(entrada)),
                ConverteNumeroParaMoedaBr.converter(String.valueOf(saida)),
                ConverteNumeroParaMoedaBr.converter(String.valueOf(saldo))
            }
        };
        gerarPdf3.addConteudo(new Paragraph("\n\n")); // PULA LINHAS
        gerarPdf3.addTabela(resumoTabela, new Font(Font.FontFamily.COURIER, 12.0f, Font.BOLD));
    }

    public boolean gerar(FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        JPQL jpql = financeiroQueryPesquisa.getJpql();
        // Ordering by id after the due date gives a fixed order to entries that share a date.
        jpql.addOrderBy("dataVencimento", "ASC");
        jpql.addOrderBy("id", "ASC");
        Repository repository = new Repository(new FinanceiroModelo());
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());
        // CALCULOS
        FinanceiroCalculos financeiroCalculos = new FinanceiroCalculos(financeiroQueryPesquisa);
        entrada = financeiroCalculos.getEntrada();
        saida = financeiroCalculos.getSaida();
        saldo = financeiroCalculos.getSaldo();
        saldoAnteriorReal = financeiroCalculos.getSaldoAnteriorReal();
        // This order of calls is also the order of content in the PDF: the header first, then the
        // entries table, then the summary.
        addTopo();
        addCorpo(financeiroModeloList);
        addRodape();
        return gerarPdf3.gerar();
    }
}
