/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;


/**
 * A4 portrait document of elements and text tables (reports, certificates).
 */
public class GerarPdf3 extends DocumentoPdf {

    public GerarPdf3(String pathSemExtensao) {
        super(pathSemExtensao, PageSize.A4, 36f);
    }

    public void addConteudo(Element elemento) {
        conteudo.add(elemento);
    }

    /**
     * A full-width table: row 0 is the header (shaded, repeated on each page), the column count
     * is that of row 0, and every cell uses the given font. Null cells are left blank.
     */
    public void addTabela(String[][] dados, Font fonte) {
        if (dados == null || dados.length == 0 || dados[0] == null || dados[0].length == 0) {
            return;
        }
        int colunas = dados[0].length;
        PdfPTable tabela = new PdfPTable(colunas);
        tabela.setWidthPercentage(100f);
        tabela.setHeaderRows(1);
        for (int linha = 0; linha < dados.length; linha++) {
            for (int coluna = 0; coluna < colunas; coluna++) {
                String texto = dados[linha] != null && coluna < dados[linha].length ? dados[linha][coluna] : null;
                PdfPCell celula = new PdfPCell(new Phrase(texto == null ? "" : texto, fonte));
                celula.setPadding(3f);
                if (linha == 0) {
                    celula.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                tabela.addCell(celula);
            }
        }
        conteudo.add(tabela);
    }
}
