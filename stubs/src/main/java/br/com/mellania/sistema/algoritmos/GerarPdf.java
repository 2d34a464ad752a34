/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPTable;

/**
 * A narrow receipt in Courier 8: one text line per call, plus tables. The page is 290 pt wide
 * with 20 pt margins, room for a 50-character line or a 250 pt table.
 */
public class GerarPdf extends DocumentoPdf {

    private final Font fonte = new Font(Font.FontFamily.COURIER, 8, Font.NORMAL);

    public GerarPdf(String pathSemExtensao) {
        super(pathSemExtensao, new Rectangle(290f, 842f), 20f);
    }

    /** One line of text; an empty string gives an empty line. */
    public void addConteudo(String linha) {
        conteudo.add(new Paragraph(linha == null || linha.isEmpty() ? " " : linha, fonte));
    }

    public void addConteudo(PdfPTable tabela) {
        conteudo.add(tabela);
    }
}
