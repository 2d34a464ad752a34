/*
 * Builds a one-sheet .xlsx income statement report. gerar fetches financial records through the
 * query's JPQL, ordered by due date and then id, and asks FinanceiroCalculos for the entry, exit
 * and balance totals. It hands both to popularDados, which writes a title, a note, a period band
 * from the earliest to the latest due date, and a row of summary cards. popularDados then calls
 * criarGraficoBarras to embed a native bar chart of the two totals below the cards. The
 * constructor fixes the output path and prepares its folder, so gerar needs only the query and
 * returns false on an IOException instead of throwing.
 */
package br.com.mellania.genesys.model.financeiro.relatorio;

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
import java.util.List;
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
import org.apache.poi.xddf.usermodel.chart.AxisCrosses;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.BarGrouping;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.LegendPosition;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFCategoryAxis;
import org.apache.poi.xddf.usermodel.chart.XDDFChartLegend;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xddf.usermodel.chart.XDDFNumericalDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFValueAxis;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds only the output path; each gerar call builds a fresh workbook and opens the file anew, so
 * repeated calls overwrite the same file.
 */
public class GerarRelatorioDREExcel {

    /**
     * Normalized path that ends in .xlsx, set once by the constructor and opened for writing by
     * gerar.
     */
    private String pathDeSaidaDoArquivo;

    public GerarRelatorioDREExcel(String caminhoArquivo) {
        // The suffix check ignores case: relatorio becomes relatorio.xlsx, while dados.XLSX is
        // kept as is; a null path skips this step and goes straight to normalization.
        if (caminhoArquivo != null && !caminhoArquivo.toLowerCase().endsWith(".xlsx")) {
            this.pathDeSaidaDoArquivo = caminhoArquivo + ".xlsx";
        } else {
            this.pathDeSaidaDoArquivo = caminhoArquivo;
        }
        // Normalization runs after the suffix is added, so the folder derived on the next line
        // comes from the final path.
        this.pathDeSaidaDoArquivo = CaminhoArquivoNormalizado.obterCaminhoArquivoNormalizado(this.pathDeSaidaDoArquivo);
        // Creates the parent folder up front so the FileOutputStream in gerar has a directory to
        // write into; for a bare file name getParent returns null, and that null is what criar
        // receives.
        CriaPastaLocal.criar(new File(this.pathDeSaidaDoArquivo).getParent());
    }

    /**
     * Lays out the sheet at fixed zero-based row indices 0, 1, 3, 5 and 6, leaving indices 2 and 4
     * empty as spacers, over columns 0 to 4. The casts to XSSFFont and XSSFCellStyle need an
     * XSSFWorkbook, which gerar supplies; fonts and styles are created on each call because they
     * belong to the workbook that made them.
     */
    private void popularDados(Workbook workbook, Sheet sheet, List<FinanceiroModelo> financeiroModeloList, FinanceiroCalculos calculos) {
        SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");

        // Cores definidas em bytes RGB
        byte[] rgbAzulEscuro = new byte[]{(byte) 0x1B, (byte) 0x36, (byte) 0x5D};
        byte[] rgbVermelhoEscuro = new byte[]{(byte) 0x8B, (byte) 0x00, (byte) 0x00};
        byte[] rgbCinzaClaro = new byte[]{(byte) 0xF2, (byte) 0xF4, (byte) 0xF7};
        byte[] rgbVerdeSuaveFundo = new byte[]{(byte) 0xE2, (byte) 0xF0, (byte) 0xD9};
        byte[] rgbVerdeEscuroTexto = new byte[]{(byte) 0x38, (byte) 0x57, (byte) 0x23};
        byte[] rgbVermelhoSuaveFundo = new byte[]{(byte) 0xE4, (byte) 0xD6, (byte) 0xD6};
        byte[] rgbVermelhoEscuroTexto = new byte[]{(byte) 0xC0, (byte) 0x00, (byte) 0x00};

        // The second argument is the indexed colour map; with null the colour is carried only by
        // its RGB bytes.
        XSSFColor corAzulEscuro = new XSSFColor(rgbAzulEscuro, null);
        XSSFColor corVermelhoEscuro = new XSSFColor(rgbVermelhoEscuro, null);
        XSSFColor corVerdeSuaveFundo = new XSSFColor(rgbVerdeSuaveFundo, null);
        XSSFColor corVerdeEscuroTexto = new XSSFColor(rgbVerdeEscuroTexto, null);
        XSSFColor corVermelhoSuaveFundo = new XSSFColor(rgbVermelhoSuaveFundo, null);
        XSSFColor corVermelhoEscuroTexto = new XSSFColor(rgbVermelhoEscuroTexto, null);
        XSSFColor corCinzaClaro = new XSSFColor(rgbCinzaClaro, null);

        Font fonteInstrucao = workbook.createFont();
        fonteInstrucao.setFontName("Calibri");
        fonteInstrucao.setFontHeightInPoints((short) 11);
        fonteInstrucao.setItalic(true);

        Font fontetituloTopo = workbook.createFont();
        fontetituloTopo.setFontName("Calibri");
        fontetituloTopo.setFontHeightInPoints((short) 16);
        fontetituloTopo.setBold(true);

        Font fonteTextoBrancoNegrito = workbook.createFont();
        fonteTextoBrancoNegrito.setFontName("Calibri");
        fonteTextoBrancoNegrito.setFontHeightInPoints((short) 11);
        fonteTextoBrancoNegrito.setBold(true);
        fonteTextoBrancoNegrito.setColor(IndexedColors.WHITE.getIndex());

        Font fonteTextoEscuroNegrito = workbook.createFont();
        fonteTextoEscuroNegrito.setFontName("Calibri");
        fonteTextoEscuroNegrito.setFontHeightInPoints((short) 11);
        fonteTextoEscuroNegrito.setBold(true);
        fonteTextoEscuroNegrito.setColor(IndexedColors.BLACK.getIndex());

        Font fonteResumoNegritoPadrao = workbook.createFont();
        fonteResumoNegritoPadrao.setFontName("Calibri");
        fonteResumoNegritoPadrao.setFontHeightInPoints((short) 11);
        fonteResumoNegritoPadrao.setBold(true);

        Font fonteDinamicaVerde = workbook.createFont();
        fonteDinamicaVerde.setFontName("Calibri");
        fonteDinamicaVerde.setFontHeightInPoints((short) 11);
        fonteDinamicaVerde.setBold(true);
        // These two fonts take the custom RGB colours themselves, unlike the white and black fonts
        // above, which take a named IndexedColors value.
        ((XSSFFont) fonteDinamicaVerde).setColor(corVerdeEscuroTexto);

        Font fonteDinamicaVermelha = workbook.createFont();
        fonteDinamicaVermelha.setFontName("Calibri");
        fonteDinamicaVermelha.setFontHeightInPoints((short) 11);
        fonteDinamicaVermelha.setBold(true);
        ((XSSFFont) fonteDinamicaVermelha).setColor(corVermelhoEscuroTexto);

        CellStyle estiloInstrucao = workbook.createCellStyle();
        estiloInstrucao.setFont(fonteInstrucao);
        estiloInstrucao.setVerticalAlignment(VerticalAlignment.CENTER);

        CellStyle estiloTituloTopo = workbook.createCellStyle();
        estiloTituloTopo.setFont(fontetituloTopo);
        estiloTituloTopo.setVerticalAlignment(VerticalAlignment.CENTER);

        DataFormat formatoMoeda = workbook.createDataFormat();
        // The three semicolon-separated sections apply to positive, negative and zero values:
        // 1234.5 shows as R$ 1,234.50, -80 as R$ -80.00 and 0 as R$ 0.00, with separators
        // displayed per Excel's locale.
        short indiceFormatoMoeda = formatoMoeda.getFormat("\"R$\" #,##0.00;\"R$\" -#,##0.00;\"R$\" 0.00");

        // ESTILOS DE BLOCO
        XSSFCellStyle estiloRotuloReceitaColorido = (XSSFCellStyle) workbook.createCellStyle();
        // SOLID_FOREGROUND is set alongside each fill colour because without a fill pattern the
        // foreground colour is not shown.
        estiloRotuloReceitaColorido.setFillForegroundColor(corAzulEscuro);
        estiloRotuloReceitaColorido.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloRotuloReceitaColorido.setAlignment(HorizontalAlignment.CENTER);
        estiloRotuloReceitaColorido.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloRotuloReceitaColorido.setFont(fonteTextoBrancoNegrito);

        XSSFCellStyle estiloRotuloDespesaColorido = (XSSFCellStyle) workbook.createCellStyle();
        estiloRotuloDespesaColorido.setFillForegroundColor(corVermelhoEscuro);
        estiloRotuloDespesaColorido.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloRotuloDespesaColorido.setAlignment(HorizontalAlignment.CENTER);
        estiloRotuloDespesaColorido.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloRotuloDespesaColorido.setFont(fonteTextoBrancoNegrito);

        XSSFCellStyle estiloRotuloResultadoColorido = (XSSFCellStyle) workbook.createCellStyle();
        estiloRotuloResultadoColorido.setFillForegroundColor(corCinzaClaro);
        estiloRotuloResultadoColorido.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloRotuloResultadoColorido.setAlignment(HorizontalAlignment.CENTER);
        estiloRotuloResultadoColorido.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloRotuloResultadoColorido.setFont(fonteTextoEscuroNegrito);

        // The income and expense value styles have the same settings but are separate objects, so
        // either can be restyled without touching the other.
        CellStyle estiloValorReceitaBranco = workbook.createCellStyle();
        estiloValorReceitaBranco.setFont(fonteResumoNegritoPadrao);
        estiloValorReceitaBranco.setAlignment(HorizontalAlignment.CENTER);
        estiloValorReceitaBranco.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorReceitaBranco.setDataFormat(indiceFormatoMoeda);

        CellStyle estiloValorDespesaBranco = workbook.createCellStyle();
        estiloValorDespesaBranco.setFont(fonteResumoNegritoPadrao);
        estiloValorDespesaBranco.setAlignment(HorizontalAlignment.CENTER);
        estiloValorDespesaBranco.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorDespesaBranco.setDataFormat(indiceFormatoMoeda);

        // Only one of these two result styles reaches the sheet, chosen further down by the sign
        // of the balance.
        XSSFCellStyle estiloValorResultadoPositivo = (XSSFCellStyle) workbook.createCellStyle();
        estiloValorResultadoPositivo.setFillForegroundColor(corVerdeSuaveFundo);
        estiloValorResultadoPositivo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloValorResultadoPositivo.setFont(fonteDinamicaVerde);
        estiloValorResultadoPositivo.setAlignment(HorizontalAlignment.CENTER);
        estiloValorResultadoPositivo.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorResultadoPositivo.setDataFormat(indiceFormatoMoeda);

        XSSFCellStyle estiloValorResultadoNegativo = (XSSFCellStyle) workbook.createCellStyle();
        estiloValorResultadoNegativo.setFillForegroundColor(corVermelhoSuaveFundo);
        estiloValorResultadoNegativo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloValorResultadoNegativo.setFont(fonteDinamicaVermelha);
        estiloValorResultadoNegativo.setAlignment(HorizontalAlignment.CENTER);
        estiloValorResultadoNegativo.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloValorResultadoNegativo.setDataFormat(indiceFormatoMoeda);

        XSSFCellStyle estiloFaixaPeriodo = (XSSFCellStyle) workbook.createCellStyle();
        estiloFaixaPeriodo.setFillForegroundColor(corAzulEscuro);
        estiloFaixaPeriodo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloFaixaPeriodo.setAlignment(HorizontalAlignment.CENTER);
        estiloFaixaPeriodo.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloFaixaPeriodo.setFont(fonteTextoBrancoNegrito);

        // 1. Linha 1: Titulo Topo
        Row linha1 = sheet.createRow(0);
        linha1.setHeightInPoints(28);
        Cell celulaTitulo = linha1.createCell(0);
        celulaTitulo.setCellValue("Demonstrativo do Resultado do Exerc\u00edcio (DRE)");
        celulaTitulo.setCellStyle(estiloTituloTopo);
        // Merging columns 0 to 4 lets the title, stored only in the top-left cell, span the same
        // five columns used by every block below.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 4));

        // 2. Linha 2: Instrucao no Cabecalho do Relatorio
        Row linha2 = sheet.createRow(1);
        linha2.setHeightInPoints(20);
        Cell celulaInstrucao = linha2.createCell(0);
        celulaInstrucao.setCellValue("Relat\u00f3rio gerado automaticamente contendo o DRE gerencial consolidado (Entradas x Sa\u00eddas).");
        celulaInstrucao.setCellStyle(estiloInstrucao);
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 4));

        // 3. Linha 4: FAIXA DE PERIODO
        Calendar menorData = null;
        Calendar maiorData = null;
        // Scans every record instead of relying on the query's ordering and skips records with no
        // due date; before and after are strict comparisons, so on ties the first record seen is
        // kept.
        for (FinanceiroModelo f : financeiroModeloList) {
            if (f.getDataVencimento() != null) {
                if (menorData == null || f.getDataVencimento().before(menorData)) {
                    menorData = f.getDataVencimento();
                }
                if (maiorData == null || f.getDataVencimento().after(maiorData)) {
                    maiorData = f.getDataVencimento();
                }
            }
        }
        // With an empty list, or no record carrying a due date, the text stays empty and the band
        // shows only its label.
        String textoPeriodo = "";
        if (menorData != null && maiorData != null) {
            textoPeriodo = formatadorData.format(menorData.getTime()) + " at\u00e9 " + formatadorData.format(maiorData.getTime());
        }
        Row linhaPeriodo = sheet.createRow(3);
        linhaPeriodo.setHeightInPoints(24);
        // Each of the five cells gets the fill style so the band is coloured across the whole
        // merged range, but only cell 0 gets the text, because a merged region shows its top-left
        // cell's value.
        for (int i = 0; i <= 4; i++) {
            Cell c = linhaPeriodo.createCell(i);
            c.setCellStyle(estiloFaixaPeriodo);
            if (i == 0) c.setCellValue("PER\u00cdODO DE APURA\u00c7\u00c3O: " + textoPeriodo);
        }
        sheet.addMergedRegion(new CellRangeAddress(3, 3, 0, 4));

        // =========================================================
        // 4. LINHAS 6 e 7: Cartoes de Blocos Centralizados
        // =========================================================
        Row linhaResumoLabels = sheet.createRow(5);
        Row linhaResumoValores = sheet.createRow(6);
        // Indices 5 and 6 are the sixth and seventh rows as Excel numbers them, one empty row
        // below the period band.
        linhaResumoLabels.setHeightInPoints(20);
        linhaResumoValores.setHeightInPoints(20);

        // Garante que as celulas existem fisicamente no XML
        for (int i = 0; i <= 4; i++) {
            linhaResumoLabels.createCell(i);
            linhaResumoValores.createCell(i);
        }

        // Coluna 0: Bloco Azul (RECEITA BRUTA)
        linhaResumoLabels.getCell(0).setCellValue("RECEITA BRUTA:");
        // Totals come from FinanceiroCalculos, not from the fetched list, and are written as
        // numeric cells via doubleValue, so the currency format above applies to them.
        linhaResumoValores.getCell(0).setCellValue(calculos.getEntrada().doubleValue());
        linhaResumoLabels.getCell(0).setCellStyle(estiloRotuloReceitaColorido);
        linhaResumoValores.getCell(0).setCellStyle(estiloValorReceitaBranco);

        // Coluna 1: Bloco Vermelho (CUSTOS / DESPESAS)
        linhaResumoLabels.getCell(1).setCellValue("CUSTOS / DESPESAS:");
        linhaResumoValores.getCell(1).setCellValue(calculos.getSaida().doubleValue());
        linhaResumoLabels.getCell(1).setCellStyle(estiloRotuloDespesaColorido);
        linhaResumoValores.getCell(1).setCellStyle(estiloValorDespesaBranco);

        // Coluna de Resultado Dinamica: lucro em verde, prejuizo em vermelho
        XSSFCellStyle estiloDinamicoResultado = (calculos.getSaldo().compareTo(BigDecimal.ZERO) >= 0)
                ? estiloValorResultadoPositivo
                : estiloValorResultadoNegativo;
        // A balance of exactly zero counts as profit for both this label and the style chosen
        // above: saldo 0 gets the LUCRO label with the positive style, while -250.00 gets the
        // PREJUIZO label with the negative style.
        String labelResultado = (calculos.getSaldo().compareTo(BigDecimal.ZERO) >= 0) ? "LUCRO L\u00cdQUIDO:" : "PREJU\u00cdZO L\u00cdQUIDO:";

        // O rotulo especifico do resultado vai para a celula de indice 2
        linhaResumoLabels.getCell(2).setCellValue(labelResultado);
        linhaResumoValores.getCell(2).setCellValue(calculos.getSaldo().doubleValue());

        // Aplica o estilo dinamico nas colunas 2 a 4 do resultado
        for (int i = 2; i <= 4; i++) {
            // The label cells keep one fixed style whatever the sign; only the value row switches
            // between the positive and negative styles.
            linhaResumoLabels.getCell(i).setCellStyle(estiloRotuloResultadoColorido);
            linhaResumoValores.getCell(i).setCellStyle(estiloDinamicoResultado);
        }

        // Mescla as colunas 2 a 4 do rotulo e do valor do resultado
        sheet.addMergedRegion(new CellRangeAddress(5, 5, 2, 4));
        sheet.addMergedRegion(new CellRangeAddress(6, 6, 2, 4));

        // Cria o grafico nativo de barras em ancoragem a partir da linha 8
        criarGraficoBarras(sheet, calculos.getEntrada(), calculos.getSaida());

        // Mantem as larguras equilibradas
        int[] largurasColunas = {10000, 5500, 5500, 6000, 4000};
        // Widths are in units of 1/256 of a character, so 10000 gives column 0 about 39 characters
        // for the long labels, and the others about 21, 21, 23 and 16.
        for (int i = 0; i < largurasColunas.length; i++) {
            sheet.setColumnWidth(i, largurasColunas[i]);
        }
    }

    /**
     * Monta o grafico de colunas de Entradas x Saidas nativo do Excel embutido na planilha.
     */
    private void criarGraficoBarras(Sheet sheet, BigDecimal totalReceitas, BigDecimal totalDespesas) {
        // The cast ties the chart to XSSF sheets; createDrawingPatriarch returns the sheet's
        // drawing and creates it if the sheet has none.
        XSSFSheet xssfSheet = (XSSFSheet) sheet;
        XSSFDrawing desenho = xssfSheet.createDrawingPatriarch();

        // Ancora o grafico na planilha iniciando na Coluna 0, Linha 8 ate a Coluna 5, Linha 25
        XSSFClientAnchor ancora = desenho.createAnchor(0, 0, 0, 0, 0, 8, 5, 25);
        XSSFChart grafico = desenho.createChart(ancora);
        grafico.setTitleText("Consolidado: Entradas x Sa\u00eddas");
        // Keeps the title outside the plot area instead of drawing it over the bars.
        grafico.setTitleOverlay(false);

        XDDFChartLegend legenda = grafico.getOrAddLegend();
        legenda.setPosition(LegendPosition.BOTTOM);

        // Define os eixos do grafico
        XDDFCategoryAxis eixoCategorias = grafico.createCategoryAxis(AxisPosition.BOTTOM);
        eixoCategorias.setTitle("Tipo de Movimenta\u00e7\u00e3o");

        XDDFValueAxis eixoValores = grafico.createValueAxis(AxisPosition.LEFT);
        eixoValores.setTitle("Valor (R$)");
        // AUTO_ZERO places the category axis where this value axis reads zero, so the bars rise
        // from the zero line.
        eixoValores.setCrosses(AxisCrosses.AUTO_ZERO);

        // Define a serie de dados numericos que serao plotados no grafico
        XDDFDataSource<String> categorias = XDDFDataSourcesFactory.fromArray(new String[]{"Entrada", "Sa\u00edda"});
        // Categories and values pair by position: Entrada takes totalReceitas and Saida takes
        // totalDespesas, so the two arrays must keep the same order.
        XDDFNumericalDataSource<Double> valores = XDDFDataSourcesFactory.fromArray(new Double[]{
                totalReceitas.doubleValue(),
                totalDespesas.doubleValue()
        });

        // Configura e gera o tipo de grafico (Colunas verticais agrupadas)
        XDDFBarChartData dadosGrafico = (XDDFBarChartData) grafico.createData(ChartTypes.BAR, eixoCategorias, eixoValores);
        dadosGrafico.setBarDirection(BarDirection.COL);
        dadosGrafico.setBarGrouping(BarGrouping.CLUSTERED);
        // With a single series, varyColors gives each of the two bars its own colour instead of
        // one colour for the whole series.
        dadosGrafico.setVaryColors(true);
        // The gap between category clusters, as a percentage of the bar width.
        dadosGrafico.setGapWidth(100);

        // Adiciona a serie de movimentacoes
        XDDFBarChartData.Series serie = (XDDFBarChartData.Series) dadosGrafico.addSeries(categorias, valores);
        // The null cell reference stores the series name as literal text. The plot call at the end
        // writes the series into the chart, so it has to run after addSeries.
        serie.setTitle("Movimenta\u00e7\u00f5es", null);

        // Finaliza a plotagem do grafico na planilha
        grafico.plot(dadosGrafico);
    }

    /**
     * Returns true once the workbook is written and false on any IOException, including one raised
     * while the stream or workbook closes after the write; other runtime exceptions reach the
     * caller.
     */
    public boolean gerar(FinanceiroQueryPesquisa financeiroQueryPesquisa) {
        // When the query object carries no JPQL, a fresh JPQL built on FinanceiroModelo is used,
        // and the ordering below is added to whichever object ends up in use.
        JPQL jpql = financeiroQueryPesquisa.getJpql();
        if (Objects.isNull(jpql)) {
            jpql = new JPQL(new FinanceiroModelo());
        }

        // Ordena pela data primeiro, e depois pelo código (id)
        jpql.addOrderBy("dataVencimento", "ASC");
        jpql.addOrderBy("id", "ASC");

        Repository repository = new Repository(new FinanceiroModelo());

        // The fetched list feeds only the period band; the card totals and chart values come from
        // FinanceiroCalculos, built from the same query object.
        List<FinanceiroModelo> financeiroModeloList = repository.getResults(jpql.construirSelect());
        FinanceiroCalculos calculos = new FinanceiroCalculos(financeiroQueryPesquisa);

        // The output file is opened, replacing any existing file, before the sheet is built. The
        // resources close in reverse order, the stream first and then the workbook.
        try (Workbook workbook = new XSSFWorkbook(); FileOutputStream fileOut = new FileOutputStream(this.pathDeSaidaDoArquivo)) {
            Sheet sheet = workbook.createSheet("DRE - Gerencial");
            sheet.setDisplayGridlines(true);

            popularDados(workbook, sheet, financeiroModeloList, calculos);
            // write sends the whole workbook to the stream, and the return true runs before the
            // resources close.
            workbook.write(fileOut);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
