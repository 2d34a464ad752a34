/*
 * Builds an .xlsx report of financial entries. gerar loads the entries matching a search, ordered
 * by due date and then id, and takes the summary totals from FinanceiroCalculos. It passes both to
 * popularDados, which lays out a title, the date range, four summary blocks and one row per entry
 * with a running balance. The workbook is then written to the path fixed in the constructor.
 * Cost-center and wallet names are looked up by id through per-instance caches, so each id is
 * queried at most once for the life of the object. Every style is created inside popularDados and
 * cast to XSSF types, which works only because gerar builds an XSSFWorkbook.
 */
package br.com.mellania.genesys.model.financeiro.relatorio;

import br.com.mellania.genesys.model.carteira.CarteiraModelo;
import br.com.mellania.genesys.model.centro_custo.CentroCustoModelo;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroCalculos;
import br.com.mellania.genesys.model.financeiro.consulta.FinanceiroQueryPesquisa;
import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.sistema.algoritmos.CaminhoArquivoNormalizado;
import br.com.mellania.sistema.algoritmos.CriaPastaLocal;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Each instance targets one output file; calling gerar again overwrites that file and reuses the
 * lookup caches filled by earlier calls.
 */
public class GerarRelatorioExcel {

    /**
     * Set only in the constructor, already carrying the .xlsx extension and normalized, so gerar
     * opens it as is.
     */
    private String pathDeSaidaDoArquivo;

    /**
     * Maps an id to its looked-up model, including null when the lookup found nothing, so a
     * missing id is not queried again on every row.
     */
    private final Map<Long, CentroCustoModelo> cacheCentroCusto = new HashMap<>();
    private final Map<Long, CarteiraModelo> cacheCarteira = new HashMap<>();

    /**
     * The extension check ignores case, so "relatorios/junho" becomes "relatorios/junho.xlsx"
     * while "a.XLSX" is kept unchanged; a null path skips the check and goes straight to
     * normalization.
     */
    public GerarRelatorioExcel(String pathFile) {
        if (pathFile != null && !pathFile.toLowerCase().endsWith(".xlsx")) {
            pathDeSaidaDoArquivo = pathFile + ".xlsx";
        } else {
            pathDeSaidaDoArquivo = pathFile;
        }
        pathDeSaidaDoArquivo = CaminhoArquivoNormalizado.obterCaminhoArquivoNormalizado(pathDeSaidaDoArquivo);

        // Creating the parent folder here means gerar can open the FileOutputStream without
        // failing on a missing directory.
        CriaPastaLocal.criar(new File(pathDeSaidaDoArquivo).getParent());
    }

    /**
     * Ids of zero or below return null without touching the repository. Otherwise the result of
     * the first findById is stored, even a null one, and later calls for the same id are answered
     * from the map.
     */
    private CentroCustoModelo obterCentroCustoComCache(long idCentroCusto) {
        if (idCentroCusto <= 0) return null;
        if (!cacheCentroCusto.containsKey(idCentroCusto)) {
            CentroCustoModelo modelo = (CentroCustoModelo) new Repository(new CentroCustoModelo()).findById(idCentroCusto);
            cacheCentroCusto.put(idCentroCusto, modelo);
        }
        return cacheCentroCusto.get(idCentroCusto);
    }

    /**
     * Same rule as the cost-center lookup: non-positive ids give null without a query, and the
     * first findById result for each id is kept for every later row.
     */
    private CarteiraModelo obterCarteiraComCache(long idCarteira) {
        if (idCarteira <= 0) return null;
        if (!cacheCarteira.containsKey(idCarteira)) {
            CarteiraModelo modelo = (CarteiraModelo) new Repository(new CarteiraModelo()).findById(idCarteira);
            cacheCarteira.put(idCarteira, modelo);
        }
        return cacheCarteira.get(idCarteira);
    }

    /**
     * Lays the sheet out on fixed rows: title on 0, instruction on 1, period on 3, summary labels
     * and values on 5 and 6, column headers on 8 and entries from 9 on. Every band spans columns 0
     * to 7, so moving a column means changing the merges, loops and width table together.
     */
    private void popularDados(final Workbook workbook, final Sheet sheet, final List<FinanceiroModelo> financeiroModeloList, final FinanceiroCalculos financeiroCalculos) {

        final SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");

        // --- PALETA DE CORES (Hex Code) ---

        // 1. Base
        final byte[] rgbAzulEscuro = new byte[]{0x1B, 0x36, 0x5D}; // #1B365D
        final byte[] rgbVermelhoEscuro = new byte[]{(byte) 0x8B, 0x00, 0x00}; // #8B0000
        final byte[] rgbCinzaClaro = new byte[]{(byte) 0xF2, (byte) 0xF4, (byte) 0xF7}; // #F2F4F7

        // 2. Específicas
        final byte[] rgbVerdeSuaveFundo = new byte[]{(byte) 0xE2, (byte) 0xF0, (byte) 0xD9}; // #E2F0D9 (Saldo Positivo Background)
        final byte[] rgbVerdeEscuroTexto = new byte[]{0x38, 0x57, 0x23}; // #385723 (Saldo Positivo Fonte)

        final byte[] rgbVermelhoSuaveFundo = new byte[]{(byte) 0xE4, (byte) 0xD6, (byte) 0xD6}; // #E4D6D6 (Saldo Negativo Background)
        final byte[] rgbVermelhoEscuroTexto = new byte[]{(byte) 0xC0, 0x00, 0x00}; // #C00000 (Saldo Negativo Fonte)

        // Objetos Cores XSSF
        final XSSFColor corAzulEscuro = new XSSFColor(rgbAzulEscuro, null);
        // Passing null as the indexed color map keeps these as explicit RGB colors instead of
        // palette lookups.
        final XSSFColor corVermelhoEscuro = new XSSFColor(rgbVermelhoEscuro, null);
        final XSSFColor corCinzaClaro = new XSSFColor(rgbCinzaClaro, null);

        // Cores Dinâmicas
        final XSSFColor corVerdeSuaveFundo = new XSSFColor(rgbVerdeSuaveFundo, null);
        final XSSFColor corVerdeEscuroTexto = new XSSFColor(rgbVerdeEscuroTexto, null);

        final XSSFColor corVermelhoSuaveFundo = new XSSFColor(rgbVermelhoSuaveFundo, null);
        final XSSFColor corVermelhoEscuroTexto = new XSSFColor(rgbVermelhoEscuroTexto, null);


        // --- 1. FONTES ---

        Font fonteInstrucao = workbook.createFont();
        fonteInstrucao.setFontName("Calibri"); fonteInstrucao.setFontHeightInPoints((short) 11); fonteInstrucao.setItalic(true);

        Font fontetituloTopo = workbook.createFont();
        fontetituloTopo.setFontName("Calibri"); fontetituloTopo.setFontHeightInPoints((short) 16); fontetituloTopo.setBold(true);

        Font fonteTextoBrancoNegrito = workbook.createFont();
        fonteTextoBrancoNegrito.setFontName("Calibri"); fonteTextoBrancoNegrito.setFontHeightInPoints((short) 11); fonteTextoBrancoNegrito.setBold(true); fonteTextoBrancoNegrito.setColor(IndexedColors.WHITE.getIndex());

        Font fonteTextoEscuroNegrito = workbook.createFont();
        fonteTextoEscuroNegrito.setFontName("Calibri"); fonteTextoEscuroNegrito.setFontHeightInPoints((short) 11); fonteTextoEscuroNegrito.setBold(true); fonteTextoEscuroNegrito.setColor(IndexedColors.BLACK.getIndex());

        Font fonteResumoNegritoPadrao = workbook.createFont();
        fonteResumoNegritoPadrao.setFontName("Calibri"); fonteResumoNegritoPadrao.setFontHeightInPoints((short) 11); fonteResumoNegritoPadrao.setBold(true);

        // Fontes Dinâmicas Específicas
        Font fonteDinamicaVerde = workbook.createFont();
        // The cast to XSSFFont is needed because the generic Font only accepts a short palette
        // index, while these custom RGB colors need the XSSF overload.
        fonteDinamicaVerde.setFontName("Calibri"); fonteDinamicaVerde.setFontHeightInPoints((short) 11); fonteDinamicaVerde.setBold(true); ((XSSFFont) fonteDinamicaVerde).setColor(corVerdeEscuroTexto);

        Font fonteDinamicaVermelha = workbook.createFont();
        fonteDinamicaVermelha.setFontName("Calibri"); fonteDinamicaVermelha.setFontHeightInPoints((short) 11); fonteDinamicaVermelha.setBold(true); ((XSSFFont) fonteDinamicaVermelha).setColor(corVermelhoEscuroTexto);


        // --- 2. ESTILOS ---

        CellStyle estiloInstrucao = workbook.createCellStyle();
        // Each style is created once here and shared by many cells, because styles belong to the
        // workbook and a new one per cell would grow the file's style table.
        estiloInstrucao.setFont(fonteInstrucao); estiloInstrucao.setVerticalAlignment(VerticalAlignment.CENTER);

        CellStyle estiloTituloTopo = workbook.createCellStyle();
        estiloTituloTopo.setFont(fontetituloTopo); estiloTituloTopo.setVerticalAlignment(VerticalAlignment.CENTER);

        CellStyle estiloTextoCentralizado = workbook.createCellStyle();
        estiloTextoCentralizado.setAlignment(HorizontalAlignment.CENTER);

        CellStyle estiloCentralizado = workbook.createCellStyle();
        estiloCentralizado.setAlignment(HorizontalAlignment.CENTER);

        DataFormat formatoMoeda = workbook.createDataFormat();

        // --- FORMATAÇÃO DE MOEDA (Zeros = R$ 0.00) ---
        final short indiceFormatoMoeda = formatoMoeda.getFormat("\"R$\" #,##0.00;\"R$\" -#,##0.00;\"R$\" 0.00");

        // The currency format has three sections: positive, negative and zero. So 1234.5 shows
        // with thousands grouping and two decimals, -12.5 shows the minus after the symbol, and an
        // exact zero takes the third section.
        CellStyle estiloMoedaCentralizado = workbook.createCellStyle();
        estiloMoedaCentralizado.setAlignment(HorizontalAlignment.CENTER);
        estiloMoedaCentralizado.setDataFormat(indiceFormatoMoeda);

        // ROTULOS (Sempre Colorido)
        XSSFCellStyle estiloRotuloSaldoAnteriorColorido = (XSSFCellStyle) workbook.createCellStyle();
        // The cast to XSSFCellStyle is what allows setFillForegroundColor to take an XSSFColor; it
        // would throw if the workbook were not XSSF.
        estiloRotuloSaldoAnteriorColorido.setFillForegroundColor(corAzulEscuro); estiloRotuloSaldoAnteriorColorido.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloRotuloSaldoAnteriorColorido.setAlignment(HorizontalAlignment.CENTER); estiloRotuloSaldoAnteriorColorido.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloRotuloSaldoAnteriorColorido.setFont(fonteTextoBrancoNegrito);

        XSSFCellStyle estiloRotuloEntradaColorido = (XSSFCellStyle) workbook.createCellStyle();
        estiloRotuloEntradaColorido.setFillForegroundColor(corAzulEscuro); estiloRotuloEntradaColorido.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloRotuloEntradaColorido.setAlignment(HorizontalAlignment.CENTER); estiloRotuloEntradaColorido.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloRotuloEntradaColorido.setFont(fonteTextoBrancoNegrito);

        XSSFCellStyle estiloRotuloSaidaColorido = (XSSFCellStyle) workbook.createCellStyle();
        estiloRotuloSaidaColorido.setFillForegroundColor(corVermelhoEscuro); estiloRotuloSaidaColorido.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloRotuloSaidaColorido.setAlignment(HorizontalAlignment.CENTER); estiloRotuloSaidaColorido.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloRotuloSaidaColorido.setFont(fonteTextoBrancoNegrito);

        XSSFCellStyle estiloRotuloSaldoColorido = (XSSFCellStyle) workbook.createCellStyle();
        estiloRotuloSaldoColorido.setFillForegroundColor(corCinzaClaro); estiloRotuloSaldoColorido.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloRotuloSaldoColorido.setAlignment(HorizontalAlignment.CENTER); estiloRotuloSaldoColorido.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloRotuloSaldoColorido.setFont(fonteTextoEscuroNegrito);


        // 2. VALORES (Sempre Branco/Sem Cor - Usando Negrito Padrão)

        CellStyle estiloValorSaldoAnteriorBranco = workbook.createCellStyle();
        // These value styles carry a bold font and the currency format but no fill.
        estiloValorSaldoAnteriorBranco.setFont(fonteResumoNegritoPadrao); // Negrito padrão, fundo branco
        estiloValorSaldoAnteriorBranco.setAlignment(HorizontalAlignment.CENTER);
        estiloValorSaldoAnteriorBranco.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorSaldoAnteriorBranco.setDataFormat(indiceFormatoMoeda);

        CellStyle estiloValorEntradaBranco = workbook.createCellStyle();
        estiloValorEntradaBranco.setFont(fonteResumoNegritoPadrao); // Negrito padrão, fundo branco
        estiloValorEntradaBranco.setAlignment(HorizontalAlignment.CENTER);
        estiloValorEntradaBranco.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorEntradaBranco.setDataFormat(indiceFormatoMoeda);

        CellStyle estiloValorSaidaBranco = workbook.createCellStyle();
        estiloValorSaidaBranco.setFont(fonteResumoNegritoPadrao); // Negrito padrão, fundo branco
        estiloValorSaidaBranco.setAlignment(HorizontalAlignment.CENTER);
        estiloValorSaidaBranco.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorSaidaBranco.setDataFormat(indiceFormatoMoeda);


        // 3. VALOR SALDO LÍQUIDO (Dinâmico: Verde/Vermelho) -> APENAS ESTE COLORIDO

        // SALDO POSITIVO (Verde Suave / Verde Escuro Fonte)
        XSSFCellStyle estiloValorSaldoPositivo = (XSSFCellStyle) workbook.createCellStyle();
        // Used for the net balance when it is zero or above; the negative style below replaces it
        // only for balances under zero.
        estiloValorSaldoPositivo.setFillForegroundColor(corVerdeSuaveFundo);
        estiloValorSaldoPositivo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloValorSaldoPositivo.setFont(fonteDinamicaVerde);
        estiloValorSaldoPositivo.setAlignment(HorizontalAlignment.CENTER);
        estiloValorSaldoPositivo.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorSaldoPositivo.setDataFormat(indiceFormatoMoeda);

        // SALDO NEGATIVO (Vermelho Suave / Vermelho Escuro Fonte)
        XSSFCellStyle estiloValorSaldoNegativo = (XSSFCellStyle) workbook.createCellStyle();
        estiloValorSaldoNegativo.setFillForegroundColor(corVermelhoSuaveFundo);
        estiloValorSaldoNegativo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloValorSaldoNegativo.setFont(fonteDinamicaVermelha);
        estiloValorSaldoNegativo.setAlignment(HorizontalAlignment.CENTER);
        estiloValorSaldoNegativo.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorSaldoNegativo.setDataFormat(indiceFormatoMoeda);


        // TABELA PRINCIPAL
        XSSFCellStyle estiloFaixaPeriodo = (XSSFCellStyle) workbook.createCellStyle();
        estiloFaixaPeriodo.setFillForegroundColor(corAzulEscuro); estiloFaixaPeriodo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloFaixaPeriodo.setAlignment(HorizontalAlignment.CENTER); estiloFaixaPeriodo.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloFaixaPeriodo.setFont(fonteTextoBrancoNegrito);

        XSSFCellStyle estiloColunaAzul = (XSSFCellStyle) workbook.createCellStyle();
        estiloColunaAzul.setFillForegroundColor(corAzulEscuro); estiloColunaAzul.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloColunaAzul.setAlignment(HorizontalAlignment.CENTER); estiloColunaAzul.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloColunaAzul.setFont(fonteTextoBrancoNegrito);

        XSSFCellStyle estiloColunaVermelha = (XSSFCellStyle) workbook.createCellStyle();
        estiloColunaVermelha.setFillForegroundColor(corVermelhoEscuro); estiloColunaVermelha.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloColunaVermelha.setAlignment(HorizontalAlignment.CENTER); estiloColunaVermelha.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloColunaVermelha.setFont(fonteTextoBrancoNegrito);


        // --- 3. CONSTRUÇÃO LINHA A LINHA ---

        // LINHA 0: Título
        Row linha1 = sheet.createRow(0);
        linha1.setHeightInPoints(28);
        Cell celulaTitulo = linha1.createCell(0);
        celulaTitulo.setCellValue("Movimentações Financeiras");
        celulaTitulo.setCellStyle(estiloTituloTopo);
        // Only the top-left cell of a merged region is displayed, so the title is written to
        // column 0 and the region stretches it across all eight columns.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 7));

        // LINHA 1: Instrução
        Row linha2 = sheet.createRow(1);
        linha2.setHeightInPoints(20);
        Cell celulaInstrucao = linha2.createCell(0);
        celulaInstrucao.setCellValue("Relatório gerado automaticamente contendo o fluxo de caixa, agrupamentos por carteira e centro de custo.");
        celulaInstrucao.setCellStyle(estiloInstrucao);
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 7));

        // CÁLCULO PERÍODO
        Calendar menorData = null;
        Calendar maiorData = null;
        for (FinanceiroModelo registro : financeiroModeloList) {
            if (registro.getDataVencimento() != null) {
                // Entries without a due date are skipped. The strict before/after checks keep the
                // first of several equal dates, which does not change the printed text.
                if (menorData == null || registro.getDataVencimento().before(menorData)) menorData = registro.getDataVencimento();
                if (maiorData == null || registro.getDataVencimento().after(maiorData)) maiorData = registro.getDataVencimento();
            }
        }
        String textoPeriodo = "";
        // With an empty list, or only undated entries, both bounds stay null and the band reads
        // just "PERÍODO: " with no dates.
        if (menorData != null && maiorData != null) {
            textoPeriodo = formatadorData.format(menorData.getTime()) + " até " + formatadorData.format(maiorData.getTime());
        }

        // LINHA 3: Período
        Row linhaPeriodo = sheet.createRow(3);
        linhaPeriodo.setHeightInPoints(24);
        for (int i = 0; i <= 7; i++) {
            // All eight cells get the fill style, not just the one holding the text, so the merged
            // band is colored across its full width.
            Cell celula = linhaPeriodo.createCell(i); celula.setCellStyle(estiloFaixaPeriodo);
            if (i == 0) celula.setCellValue("PERÍODO: " + textoPeriodo);
        }
        sheet.addMergedRegion(new CellRangeAddress(3, 3, 0, 7));

        // LINHAS 5 e 6: RESUMO FINANCEIRO
        Row linhaResumoLabels = sheet.createRow(5);
        Row linhaResumoValores = sheet.createRow(6);
        linhaResumoLabels.setHeightInPoints(20);
        linhaResumoValores.setHeightInPoints(20);
        // All sixteen cells are created up front so the getCell calls below never return null when
        // the labels and styles are assigned.
        for (int i = 0; i <= 7; i++) { linhaResumoLabels.createCell(i); linhaResumoValores.createCell(i); }

        // SALDO ANTERIOR
        Cell rotuloSaldoAnt = linhaResumoLabels.getCell(0);
        rotuloSaldoAnt.setCellValue("SALDO ANTERIOR:");
        Cell valorSaldoAnt = linhaResumoValores.getCell(0);
        // The value goes only in column 0 of the pair; column 1 exists to carry the same style, so
        // the merged area looks uniform.
        valorSaldoAnt.setCellValue(financeiroCalculos.getSaldoAnteriorReal().doubleValue());

        for (int i = 0; i <= 1; i++) {
            linhaResumoLabels.getCell(i).setCellStyle(estiloRotuloSaldoAnteriorColorido);
            linhaResumoValores.getCell(i).setCellStyle(estiloValorSaldoAnteriorBranco);
        }
        sheet.addMergedRegion(new CellRangeAddress(5, 5, 0, 1));
        sheet.addMergedRegion(new CellRangeAddress(6, 6, 0, 1));

        // ENTRADAS
        Cell rotuloEntrada = linhaResumoLabels.getCell(2);
        rotuloEntrada.setCellValue("TOTAL ENTRADAS:");
        Cell valorEntrada = linhaResumoValores.getCell(2);
        // Entry, exit and prior-balance figures come from FinanceiroCalculos, built from the
        // search, not from summing the rows written below.
        valorEntrada.setCellValue(financeiroCalculos.getEntrada().doubleValue());

        for (int i = 2; i <= 3; i++) {
            linhaResumoLabels.getCell(i).setCellStyle(estiloRotuloEntradaColorido);
            linhaResumoValores.getCell(i).setCellStyle(estiloValorEntradaBranco);
        }
        sheet.addMergedRegion(new CellRangeAddress(5, 5, 2, 3));
        sheet.addMergedRegion(new CellRangeAddress(6, 6, 2, 3));

        // SAÍDAS
        Cell rotuloSaida = linhaResumoLabels.getCell(4);
        rotuloSaida.setCellValue("TOTAL SAÍDAS:");
        Cell valorSaida = linhaResumoValores.getCell(4);
        valorSaida.setCellValue(financeiroCalculos.getSaida().doubleValue());

        for (int i = 4; i <= 5; i++) {
            linhaResumoLabels.getCell(i).setCellStyle(estiloRotuloSaidaColorido);
            linhaResumoValores.getCell(i).setCellStyle(estiloValorSaidaBranco);
        }
        sheet.addMergedRegion(new CellRangeAddress(5, 5, 4, 5));
        sheet.addMergedRegion(new CellRangeAddress(6, 6, 4, 5));

        // --- SALDO LÍQUIDO (DINÂMICO) ---
        BigDecimal valorSaldo = financeiroCalculos.getSaldo();

        // Seleciona o estilo de valor baseado no sinal do saldo
        XSSFCellStyle estiloDinamicoSaldo = (valorSaldo.compareTo(BigDecimal.ZERO) >= 0)
                ? estiloValorSaldoPositivo
                : estiloValorSaldoNegativo;

        Cell rotuloSaldo = linhaResumoLabels.getCell(6);
        rotuloSaldo.setCellValue("SALDO LÍQUIDO:");
        Cell valorSaldoCell = linhaResumoValores.getCell(6);
        // Example: a net balance of -150.00 fails the zero comparison above, so both merged cells
        // get the red fill and red bold font; a balance of exactly 0.00 gets the green style.
        valorSaldoCell.setCellValue(valorSaldo.doubleValue());

        for (int i = 6; i <= 7; i++) {
            linhaResumoLabels.getCell(i).setCellStyle(estiloRotuloSaldoColorido); // Rótulo Padrão
            linhaResumoValores.getCell(i).setCellStyle(estiloDinamicoSaldo);      // Valor Dinâmico (Verde/Vermelho)
        }
        sheet.addMergedRegion(new CellRangeAddress(5, 5, 6, 7));
        sheet.addMergedRegion(new CellRangeAddress(6, 6, 6, 7));

        // LINHA 8: Cabeçalhos da Tabela
        Row linhaCabecalho = sheet.createRow(8);
        linhaCabecalho.setHeightInPoints(25);
        String[] colunas = {
                "Data", "Entrada", "Saida",
                "Centro de custo", "Carteira", "Situação", "Saldo"
        };

        // The seven header names fill columns 0 to 6, and only the exit column (index 2) uses the
        // red header style.
        for (int i = 0; i < colunas.length; i++) {
            Cell celula = linhaCabecalho.createCell(i);
            celula.setCellValue(colunas[i]);
            if (i == 2) celula.setCellStyle(estiloColunaVermelha);
            else celula.setCellStyle(estiloColunaAzul);
        }

        // Mesclar cabeçalho do saldo
        Cell celulaSaldoExtraHeader = linhaCabecalho.createCell(7);
        celulaSaldoExtraHeader.setCellStyle(estiloColunaAzul);
        // Column 7 has no header text of its own; it gets a styled empty cell and is merged with
        // column 6 so "Saldo" spans both, matching the two-cell balance on each data row.
        sheet.addMergedRegion(new CellRangeAddress(8, 8, 6, 7));

        // DADOS
        int indiceLinha = 9;
        // The running balance starts at zero, not at the prior balance shown in the summary, so it
        // reflects only the rows listed here. Their order is the due-date-then-id ordering set in
        // gerar.
        BigDecimal saldoAcumulado = BigDecimal.ZERO;

        for (FinanceiroModelo financeiro : financeiroModeloList) {
            Row linha = sheet.createRow(indiceLinha++);

            String dataFormatada = "";
            if (financeiro.getDataVencimento() != null) dataFormatada = formatadorData.format(financeiro.getDataVencimento().getTime());

            CentroCustoModelo cc = obterCentroCustoComCache(financeiro.getIdCentroCusto());
            // A missing or unnamed cost center prints as an empty string rather than leaving the
            // cell out.
            String nomeCentroCusto = (!Objects.isNull(cc) && cc.getNomeCompleto() != null) ? cc.getNomeCompleto() : "";

            CarteiraModelo cart = obterCarteiraComCache(financeiro.getIdCarteira());
            String nomeCarteira = (!Objects.isNull(cart) && cart.getNomeCompleto() != null) ? cart.getNomeCompleto() : "";

            String situacao = financeiro.isIsPago() ? "PAGO" : "ABERTO";

            // Tratamento de Valores Nulos (Linha de Dados) -> R$ 0,00
            BigDecimal valorCalculado = (financeiro.getValor() != null) ? financeiro.getValor() : BigDecimal.ZERO;

            Cell c0 = linha.createCell(0); c0.setCellValue(dataFormatada); c0.setCellStyle(estiloCentralizado);
            // Both amount cells start at 0.0 so the column opposite the entry's side shows R$ 0.00
            // rather than staying blank; the branch below then overwrites one of them.
            Cell c1 = inlineCell(linha, 1, 0.0, estiloMoedaCentralizado);
            Cell c2 = inlineCell(linha, 2, 0.0, estiloMoedaCentralizado);

            // An expense fills the exit column and lowers the balance; anything else fills the
            // entry column and raises it. Example: an income of 100 followed by an expense of 30
            // shows 100.00 and then 70.00 in the balance column.
            if (financeiro.isIsDespesa()) {
                c2.setCellValue(valorCalculado.doubleValue());
                saldoAcumulado = saldoAcumulado.subtract(valorCalculado);
            } else {
                c1.setCellValue(valorCalculado.doubleValue());
                saldoAcumulado = saldoAcumulado.add(valorCalculado);
            }

            Cell c3 = linha.createCell(3); c3.setCellValue(nomeCentroCusto); c3.setCellStyle(estiloTextoCentralizado);
            Cell c4 = linha.createCell(4); c4.setCellValue(nomeCarteira); c4.setCellStyle(estiloTextoCentralizado);
            Cell c5 = linha.createCell(5); c5.setCellValue(situacao); c5.setCellStyle(estiloCentralizado);

            // The balance shown is the total after applying this row's amount.
            Cell c6 = linha.createCell(6); c6.setCellValue(saldoAcumulado.doubleValue()); c6.setCellStyle(estiloMoedaCentralizado);
            // Left empty but styled, so the merged balance cell spanning columns 6 and 7 looks
            // uniform.
            Cell c7 = linha.createCell(7); c7.setCellStyle(estiloMoedaCentralizado);

            // A merge per data row adds one region for every entry, on top of the fixed ones added
            // above.
            sheet.addMergedRegion(new CellRangeAddress(linha.getRowNum(), linha.getRowNum(), 6, 7));
        }

        // --- LARGURAS ---
        final int[] largurasColunas = new int[]{4000, 4800, 4800, 9000, 8000, 3500, 2400, 2400};
        // Widths use units of 1/256 of a character width, so 4000 is roughly 15 characters. The
        // table has eight entries, one for each of columns 0 to 7.
        for (int i = 0; i < largurasColunas.length; i++) sheet.setColumnWidth(i, largurasColunas[i]);
    }

    /**
     * Creates the cell, writes a numeric value and applies the style in one call, and returns the
     * cell so the caller can overwrite its value later.
     */
    private Cell inlineCell(Row linha, int coluna, double valor, CellStyle estilo) {
        Cell celula = linha.createCell(coluna);
        celula.setCellValue(valor);
        celula.setCellStyle(estilo);
        return celula;
    }

    /**
     * Returns true once the workbook is written. An IOException while opening, writing or closing
     * returns false; other exceptions are not caught and reach the caller.
     */
    public boolean gerar(FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        JPQL jpql = financeiroQueryPesquisa.getJpql();
        // Without a query from the search, a bare JPQL over FinanceiroModelo is used, so every
        // entry is exported.
        if (Objects.isNull(jpql)) jpql = new JPQL(new FinanceiroModelo());
        jpql.addOrderBy("dataVencimento", "ASC");
        // Ordering by due date and then id fixes the row order, and with it the running balance,
        // even when several entries share a date.
        jpql.addOrderBy("id", "ASC");

        Repository repository = new Repository(new FinanceiroModelo());
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());

        // Built from the same search object, so the summary totals are computed separately from
        // the list loaded above.
        FinanceiroCalculos financeiroCalculos = new FinanceiroCalculos(financeiroQueryPesquisa);

        // Opening the FileOutputStream creates or truncates the file before anything is written.
        // Try-with-resources closes the workbook and the stream on both success and failure.
        try (Workbook workbook = new XSSFWorkbook();
             FileOutputStream fileOut = new FileOutputStream(pathDeSaidaDoArquivo)) {

            Sheet sheet = workbook.createSheet("Movimentação Financeira");
            sheet.setDisplayGridlines(true);
            // The sheet must be fully populated before write; anything added after that call would
            // not reach the file.
            popularDados(workbook, sheet, financeiroModeloList, financeiroCalculos);
            workbook.write(fileOut);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
