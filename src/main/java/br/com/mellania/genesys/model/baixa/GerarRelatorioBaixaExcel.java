/*
 * Exports write-off records to an .xlsx spreadsheet with Apache POI. The constructor fixes the
 * output path and creates its folder, so it must run before gerar. gerar runs the search's JPQL
 * through Repository, then opens a new workbook and the output file. popularDados lays out the
 * sheet with the styles from criarEstilos, and gerar writes it out. Product names are read through
 * a cache held by the instance, so a product id repeated across items costs a single findById.
 */
package br.com.mellania.genesys.model.baixa;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.algoritmos.CaminhoArquivoNormalizado;
import br.com.mellania.sistema.algoritmos.CriaPastaLocal;
import br.com.mellania.sistema.jpa.Repository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.BorderStyle;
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
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class GerarRelatorioBaixaExcel {

    /**
     * Final path after the constructor runs: ".xlsx" is appended when missing, the check ignoring
     * case, and the result is then normalized. For example, "relatorio" becomes "relatorio.xlsx",
     * while "a.XLSX" is kept as it is.
     */
    private String pathDeSaidaDoArquivo;
    /**
     * Lives as long as the instance, so reusing one exporter keeps earlier lookups. A null result
     * is stored too, and containsKey is then true, so a missing product is queried only once.
     */
    private final Map<Long, ProdutoModelo> cacheProduto = new HashMap<>();
    /**
     * Used here only to decide whether a collaborator line is added under the period. The rows
     * themselves come from whatever the query in gerar returns.
     */
    private final long idColaborador;
    
    /**
     * RGB triples handed to XSSFColor for fills and border colors in criarEstilos.
     */
    private static final byte[] RGB_AZUL_ESCURO  = {(byte) 27,  (byte) 54,  (byte) 93};
    private static final byte[] RGB_CINZA_CLARO  = {(byte) 242, (byte) 242, (byte) 242};
    private static final byte[] RGB_CINZA_BORDA  = {(byte) 191, (byte) 191, (byte) 191};
    private static final byte[] RGB_VERDE_TOTAL  = {(byte) 232, (byte) 243, (byte) 232};
    private static final String FONTE_PADRAO     = "Calibri";

    public GerarRelatorioBaixaExcel(String pathFile, long idColaborador) {
        // A null path passes through unchanged, because the check guards against null before
        // calling toLowerCase.
        pathDeSaidaDoArquivo = (pathFile != null && !pathFile.toLowerCase().endsWith(".xlsx")) ? pathFile + ".xlsx" : pathFile;
        this.idColaborador = idColaborador;
        pathDeSaidaDoArquivo = CaminhoArquivoNormalizado.obterCaminhoArquivoNormalizado(pathDeSaidaDoArquivo);
        // Creates the parent folder so that the FileOutputStream opened in gerar has a directory
        // to write into.
        CriaPastaLocal.criar(new File(pathDeSaidaDoArquivo).getParent());
    }

    /**
     * Ids of zero or below return null without querying, and the cell then shows "Não localizado".
     * For example, id 7 requested three times triggers one findById and two cache hits.
     */
    private ProdutoModelo obterProdutoComCache(long idProduto) {
        if (idProduto <= 0) return null;
        if (!cacheProduto.containsKey(idProduto)) {
            ProdutoModelo modelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(idProduto);
            cacheProduto.put(idProduto, modelo);
        }
        return cacheProduto.get(idProduto);
    }

    /**
     * Holds one set of styles for one workbook. POI cell styles belong to the workbook that
     * created them, so they are built once per report and shared by every cell instead of being
     * created per cell.
     */
    private static class Estilos {
        CellStyle titulo;
        CellStyle periodo;
        CellStyle cabecalho;
        CellStyle linhaPadrao;
        CellStyle linhaCinza;
        CellStyle moedaPadrao;
        CellStyle moedaCinza;
        CellStyle quantidadePadrao;
        CellStyle quantidadeCinza;
        CellStyle totalLabel;
        CellStyle totalMoeda;
        CellStyle rodape;
    }

    /**
     * Fonts and styles are all created on the given workbook. The casts to XSSFCellStyle below
     * therefore require an XSSFWorkbook, which gerar supplies.
     */
    private Estilos criarEstilos(Workbook workbook) {
        Estilos estilos = new Estilos();
        DataFormat format = workbook.createDataFormat();

        // Passing null as the second argument builds the color from the RGB bytes alone, without
        // an indexed color map.
        XSSFColor corAzulEscuro = new XSSFColor(RGB_AZUL_ESCURO, null);
        XSSFColor corCinzaClaro = new XSSFColor(RGB_CINZA_CLARO, null);
        XSSFColor corCinzaBorda = new XSSFColor(RGB_CINZA_BORDA,  null);
        XSSFColor corVerdeTotal = new XSSFColor(RGB_VERDE_TOTAL,  null);

        Font fonteTitulo = workbook.createFont();
        fonteTitulo.setFontName(FONTE_PADRAO);
        fonteTitulo.setBold(true);
        fonteTitulo.setFontHeightInPoints((short) 16);
        fonteTitulo.setColor(IndexedColors.WHITE.getIndex());

        Font fontePeriodo = workbook.createFont();
        fontePeriodo.setFontName(FONTE_PADRAO);
        fontePeriodo.setItalic(true);
        fontePeriodo.setFontHeightInPoints((short) 11);
        fontePeriodo.setColor(IndexedColors.WHITE.getIndex());

        Font fonteCabecalho = workbook.createFont();
        fonteCabecalho.setFontName(FONTE_PADRAO);
        fonteCabecalho.setBold(true);
        fonteCabecalho.setFontHeightInPoints((short) 11);
        fonteCabecalho.setColor(IndexedColors.WHITE.getIndex());

        Font fonteTexto = workbook.createFont();
        fonteTexto.setFontName(FONTE_PADRAO);
        fonteTexto.setFontHeightInPoints((short) 10);

        Font fonteTotal = workbook.createFont();
        fonteTotal.setFontName(FONTE_PADRAO);
        fonteTotal.setBold(true);
        fonteTotal.setFontHeightInPoints((short) 11);

        Font fonteRodape = workbook.createFont();
        fonteRodape.setFontName(FONTE_PADRAO);
        fonteRodape.setItalic(true);
        fonteRodape.setFontHeightInPoints((short) 8);
        fonteRodape.setColor(IndexedColors.GREY_50_PERCENT.getIndex());

        // The cast on the next line is what lets an RGB XSSFColor be set. Any non-XSSF workbook
        // would throw ClassCastException here.
        estilos.titulo = workbook.createCellStyle();
        ((XSSFCellStyle) estilos.titulo).setFillForegroundColor(corAzulEscuro);
        // A solid fill pattern is needed for the foreground color to actually be painted.
        estilos.titulo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estilos.titulo.setAlignment(HorizontalAlignment.CENTER);
        estilos.titulo.setVerticalAlignment(VerticalAlignment.CENTER);
        estilos.titulo.setFont(fonteTitulo);

        estilos.periodo = workbook.createCellStyle();
        ((XSSFCellStyle) estilos.periodo).setFillForegroundColor(corAzulEscuro);
        estilos.periodo.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estilos.periodo.setAlignment(HorizontalAlignment.CENTER);
        estilos.periodo.setFont(fontePeriodo);

        estilos.cabecalho = workbook.createCellStyle();
        ((XSSFCellStyle) estilos.cabecalho).setFillForegroundColor(corAzulEscuro);
        estilos.cabecalho.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estilos.cabecalho.setAlignment(HorizontalAlignment.CENTER);
        estilos.cabecalho.setVerticalAlignment(VerticalAlignment.CENTER);
        estilos.cabecalho.setFont(fonteCabecalho);
        aplicarBordaCompleta(estilos.cabecalho, corCinzaBorda);

        estilos.linhaPadrao = workbook.createCellStyle();
        estilos.linhaPadrao.setAlignment(HorizontalAlignment.CENTER);
        estilos.linhaPadrao.setFont(fonteTexto);
        aplicarBordaCompleta(estilos.linhaPadrao, corCinzaBorda);

        estilos.linhaCinza = workbook.createCellStyle();
        ((XSSFCellStyle) estilos.linhaCinza).setFillForegroundColor(corCinzaClaro);
        estilos.linhaCinza.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estilos.linhaCinza.setAlignment(HorizontalAlignment.CENTER);
        estilos.linhaCinza.setFont(fonteTexto);
        aplicarBordaCompleta(estilos.linhaCinza, corCinzaBorda);

        estilos.moedaPadrao = workbook.createCellStyle();
        // cloneStyleFrom copies the fill, borders and font of the plain row style, and only the
        // number format is then changed. linhaPadrao must therefore be fully built before this
        // line.
        estilos.moedaPadrao.cloneStyleFrom(estilos.linhaPadrao);
        // Currency pattern with a thousands separator and two decimals. For example, 1234.5
        // displays as "R$ 1,234.50" in the pattern's notation.
        estilos.moedaPadrao.setDataFormat(format.getFormat("R$ #,##0.00"));
        estilos.moedaPadrao.setAlignment(HorizontalAlignment.CENTER);

        estilos.moedaCinza = workbook.createCellStyle();
        estilos.moedaCinza.cloneStyleFrom(estilos.linhaCinza);
        estilos.moedaCinza.setDataFormat(format.getFormat("R$ #,##0.00"));
        estilos.moedaCinza.setAlignment(HorizontalAlignment.CENTER);
        
        //--FORMATAÇÃO DA FORMATAÇÃO DA QUANTIDADE AQUIIIIIIIIIII
        estilos.quantidadePadrao = workbook.createCellStyle();
        // Same pattern without the currency prefix, so a quantity of 2.5 shows as 2.50.
        estilos.quantidadePadrao.cloneStyleFrom(estilos.linhaPadrao);
        estilos.quantidadePadrao.setDataFormat(format.getFormat("#,##0.00"));
        estilos.quantidadePadrao.setAlignment(HorizontalAlignment.CENTER);

        estilos.quantidadeCinza = workbook.createCellStyle();
        estilos.quantidadeCinza.cloneStyleFrom(estilos.linhaCinza);
        estilos.quantidadeCinza.setDataFormat(format.getFormat("#,##0.00"));
        estilos.quantidadeCinza.setAlignment(HorizontalAlignment.CENTER);
        
        estilos.totalLabel = workbook.createCellStyle();
        ((XSSFCellStyle) estilos.totalLabel).setFillForegroundColor(corVerdeTotal);
        estilos.totalLabel.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estilos.totalLabel.setAlignment(HorizontalAlignment.CENTER);
        estilos.totalLabel.setFont(fonteTotal);
        aplicarBordaCompleta(estilos.totalLabel, corCinzaBorda);
        // Runs after aplicarBordaCompleta and replaces its thin top border with a medium one.
        // Swapping these two calls would lose the heavier line above the total row.
        estilos.totalLabel.setBorderTop(BorderStyle.MEDIUM);

        estilos.totalMoeda = workbook.createCellStyle();
        // The clone carries the medium top border and the fill, so the total value cell matches
        // its label.
        estilos.totalMoeda.cloneStyleFrom(estilos.totalLabel);
        estilos.totalMoeda.setDataFormat(format.getFormat("R$ #,##0.00"));
        estilos.totalMoeda.setAlignment(HorizontalAlignment.CENTER);

        // No fill or borders are set, only the small footer font.
        estilos.rodape = workbook.createCellStyle();
        estilos.rodape.setFont(fonteRodape);

        return estilos;
    }

    /**
     * Thin borders are set on all four sides. The border colors are applied only when the style is
     * an XSSFCellStyle, so other style types keep their default border color.
     */
    private void aplicarBordaCompleta(CellStyle style, XSSFColor cor) {
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        if (style instanceof XSSFCellStyle) {
            XSSFCellStyle xssf = (XSSFCellStyle) style;
            xssf.setTopBorderColor(cor);
            xssf.setBottomBorderColor(cor);
            xssf.setLeftBorderColor(cor);
            xssf.setRightBorderColor(cor);
        }
    }

    /**
     * Fills the sheet top-down, with title at row 0, period at row 1, an optional collaborator
     * row, a blank spacer, the header, one row per item, an optional total row, a gap and then the
     * footer. It finishes with column widths, the freeze pane and print settings.
     */
    private void popularDados(Workbook workbook, Sheet sheet, List<BaixaModelo> listaBaixas, BaixaQueryPesquisa pesquisa) {
        SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");
        Estilos estilos = criarEstilos(workbook);
        
        // Zero-based index of the last column, giving six columns, which must match the length of
        // the header array below.
        final int ULTIMA_COLUNA = 5;

        Row linhaTitulo = sheet.createRow(0);
        linhaTitulo.setHeightInPoints(28);
        Cell celulaTitulo = linhaTitulo.createCell(0);
        celulaTitulo.setCellValue("Relatório de Baixas de Produtos");
        celulaTitulo.setCellStyle(estilos.titulo);
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, ULTIMA_COLUNA));
        // A merged region shows only its first cell. Styling cells 1 to 5 as well lets the fill
        // and borders cover the whole merged width.
        for (int c = 1; c <= ULTIMA_COLUNA; c++) linhaTitulo.createCell(c).setCellStyle(estilos.titulo);

        // A missing date is printed as "---", so an open-ended search still produces a readable
        // period line.
        String textoPeriodo = "Período: "
                + (pesquisa.getDataInicialDate() != null ? formatadorData.format(pesquisa.getDataInicialDate()) : "---")
                + "   até   "
                + (pesquisa.getDataFinalDate()   != null ? formatadorData.format(pesquisa.getDataFinalDate()  ) : "---");

        Row linhaPeriodo = sheet.createRow(1);
        Cell celulaPeriodo = linhaPeriodo.createCell(0);
        celulaPeriodo.setCellValue(textoPeriodo);
        celulaPeriodo.setCellStyle(estilos.periodo);
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, ULTIMA_COLUNA));
        for (int c = 1; c <= ULTIMA_COLUNA; c++) linhaPeriodo.createCell(c).setCellStyle(estilos.periodo);

        // Index of the next free row. With a collaborator, the header lands on row 4 and data
        // starts at row 5; without one, the header is on row 3 and data starts at row 4.
        int linhaAtual = 2;

        if (idColaborador > 0) {
            // One lookup per report. If no record is found, the line reads "Não encontrado"
            // instead of failing.
            ColaboradorModelo colaborador = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(idColaborador);

            Row linhaColaborador = sheet.createRow(linhaAtual);
            Cell celulaColaborador = linhaColaborador.createCell(0);
            celulaColaborador.setCellValue("Colaborador: " + (colaborador != null ? colaborador.getNome() : "Não encontrado"));
            celulaColaborador.setCellStyle(estilos.periodo);
            sheet.addMergedRegion(new CellRangeAddress(linhaAtual, linhaAtual, 0, ULTIMA_COLUNA));
            for (int c = 1; c <= ULTIMA_COLUNA; c++) linhaColaborador.createCell(c).setCellStyle(estilos.periodo);
            linhaAtual++;
        }

        // Blank spacer row between the heading block and the column header.
        sheet.createRow(linhaAtual++);

        int linhaCabecalhoIndex = linhaAtual;
        Row linhaCabecalho = sheet.createRow(linhaAtual++);
        linhaCabecalho.setHeightInPoints(20);
        String[] colunas = {"Data", "Produto", "Quantidade", "Valor Unitário", "Total Item", "Histórico"};
        for (int i = 0; i < colunas.length; i++) {
            Cell cell = linhaCabecalho.createCell(i);
            cell.setCellValue(colunas[i]);
            cell.setCellStyle(estilos.cabecalho);
        }

        int primeiraLinhaDados = linhaAtual;
        int indiceLinha = linhaAtual;
        boolean usarCinza = false;
        double totalGeral = 0.0;

        // Writes one row per item rather than per record, so the date and history repeat on every
        // item of the same record. The zebra shading alternates per item, continuing across record
        // boundaries.
        for (BaixaModelo baixa : listaBaixas) {
            for (BaixaModeloItem item : baixa.getBaixaModeloItemList()) {
                Row linha = sheet.createRow(indiceLinha++);
                
                ProdutoModelo produto = obterProdutoComCache(item.getIdProduto());

                CellStyle styleTexto = usarCinza ? estilos.linhaCinza  : estilos.linhaPadrao;
                CellStyle styleQtd   = usarCinza ? estilos.quantidadeCinza : estilos.quantidadePadrao;
                CellStyle styleMoeda = usarCinza ? estilos.moedaCinza  : estilos.moedaPadrao;

                // The product is computed in BigDecimal, and only the result is converted to
                // double for the cell and the running total. For example, a value of 2.50 times a
                // quantity of 4 gives 10.0. Both the value and the quantity must be non-null.
                double valorTotalItem = item.getValor().multiply(item.getQuantidade()).doubleValue();
                totalGeral += valorTotalItem;

                Cell cData = linha.createCell(0);
                // The date is a Calendar, formatted through getTime(). A null date leaves the cell
                // empty.
                cData.setCellValue(baixa.getData() != null ? formatadorData.format(baixa.getData().getTime()) : "");
                cData.setCellStyle(styleTexto);

                Cell cProduto = linha.createCell(1);
                cProduto.setCellValue(produto != null ? produto.getNome() : "Não localizado");
                cProduto.setCellStyle(styleTexto);

                Cell cQtd = linha.createCell(2);
                cQtd.setCellValue(item.getQuantidade().doubleValue());
                cQtd.setCellStyle(styleQtd);

                Cell cVlrUnitario = linha.createCell(3);
                cVlrUnitario.setCellValue(item.getValor().doubleValue());
                cVlrUnitario.setCellStyle(styleMoeda);

                Cell cVlrTotal = linha.createCell(4);
                cVlrTotal.setCellValue(valorTotalItem);
                cVlrTotal.setCellStyle(styleMoeda);

                Cell cHistorico = linha.createCell(5);
                cHistorico.setCellValue(baixa.getHistorico() != null ? baixa.getHistorico() : "");
                cHistorico.setCellStyle(styleTexto);

                usarCinza = !usarCinza;
            }
        }

        // The total row is added only when at least one item was written. An empty result, or
        // records with no items, leave ultimaLinhaDados below primeiraLinhaDados, and the sheet
        // then has no total.
        int ultimaLinhaDados = indiceLinha - 1;
        if (ultimaLinhaDados >= primeiraLinhaDados) {
            Row linhaTotal = sheet.createRow(indiceLinha++);

            Cell rotuloTotal = linhaTotal.createCell(0);
            rotuloTotal.setCellValue("Total Geral");
            rotuloTotal.setCellStyle(estilos.totalLabel);
            // The label is merged across columns 0 to 3, so the sum sits in column 4 under "Total
            // Item". Column 5 only receives the style, which completes the green band.
            sheet.addMergedRegion(new CellRangeAddress(linhaTotal.getRowNum(), linhaTotal.getRowNum(), 0, 3));
            for (int c = 1; c <= 3; c++) linhaTotal.createCell(c).setCellStyle(estilos.totalLabel);

            Cell valorTotal = linhaTotal.createCell(4);
            valorTotal.setCellValue(totalGeral);
            valorTotal.setCellStyle(estilos.totalMoeda);

            linhaTotal.createCell(5).setCellStyle(estilos.totalLabel);
        }

        // Leaves one blank row before the footer. For example, if the last data row is 10, the
        // total goes on row 11, indiceLinha becomes 12 and the footer is placed on row 13.
        indiceLinha++;
        Row linhaRodape = sheet.createRow(indiceLinha);
        Cell celulaRodape = linhaRodape.createCell(0);
        SimpleDateFormat formatadorDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Generation time uses the JVM's default time zone.
        celulaRodape.setCellValue("Relatório gerado em " + formatadorDataHora.format(Calendar.getInstance().getTime()));
        celulaRodape.setCellStyle(estilos.rodape);

        // Widths are in units of 1/256 of a character width. For example, 3500 gives about 13.7
        // characters and 9000 about 35.
        sheet.setColumnWidth(0, 3500);
        sheet.setColumnWidth(1, 9000);
        sheet.setColumnWidth(2, 3500);
        sheet.setColumnWidth(3, 4500);
        sheet.setColumnWidth(4, 4500);
        sheet.setColumnWidth(5, 9000);
        // Freezes every row up to and including the header, so the title block and column names
        // stay visible while scrolling.
        sheet.createFreezePane(0, linhaCabecalhoIndex + 1);
        
        sheet.setFitToPage(true);
        sheet.getPrintSetup().setLandscape(true);
        // One page wide, and a height of 0 leaves the number of pages tall unlimited.
        sheet.getPrintSetup().setFitWidth((short) 1);
        sheet.getPrintSetup().setFitHeight((short) 0);
    }

    /**
     * Returns true after writing and false on an IOException. The query runs before the try block,
     * so errors it raises propagate instead of returning false. Both the stream and the workbook
     * are closed by the try-with-resources.
     */
    public boolean gerar(BaixaQueryPesquisa baixaQueryPesquisa) {
        Repository repository  = new Repository(new BaixaModelo());
        // Rows appear in the order the query returns them, since popularDados does not sort.
        List<BaixaModelo> listaBaixas = repository.getResults(baixaQueryPesquisa.getJpql().construirSelect());

        try (Workbook workbook = new XSSFWorkbook();
             FileOutputStream fileOut = new FileOutputStream(pathDeSaidaDoArquivo)) {

            Sheet sheet = workbook.createSheet("Baixas");
            popularDados(workbook, sheet, listaBaixas, baixaQueryPesquisa);
            // Opening the FileOutputStream has already truncated any existing file at this path,
            // and the content is written only here.
            workbook.write(fileOut);
            return true;

        } catch (IOException e) {
            return false;
        }
    }
}
