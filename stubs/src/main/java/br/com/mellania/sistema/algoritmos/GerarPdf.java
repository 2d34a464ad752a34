/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A narrow receipt in Courier 8: one text line per call, plus tables. The page is 290 pt wide
 * with 20 pt margins, room for a 50-character line or a 250 pt table.
 */
public class GerarPdf {

    private static final Rectangle PAGINA_RECIBO = new Rectangle(290f, 842f);

    private final String pathDeSaidaDoArquivo;
    private final List<Element> conteudo = new ArrayList<>();
    private final Font fonte = new Font(Font.FontFamily.COURIER, 8, Font.NORMAL);

    /** The path is given without extension; ".pdf" is added. */
    public GerarPdf(String pathSemExtensao) {
        this.pathDeSaidaDoArquivo = pathSemExtensao + ".pdf";
    }

    /** One line of text; an empty string gives an empty line. */
    public void addConteudo(String linha) {
        conteudo.add(new Paragraph(linha == null || linha.isEmpty() ? " " : linha, fonte));
    }

    public void addConteudo(PdfPTable tabela) {
        conteudo.add(tabela);
    }

    /** Writes the file; false on any error. */
    public boolean gerar() {
        Document documento = new Document(PAGINA_RECIBO, 20f, 20f, 20f, 20f);
        File arquivo = new File(pathDeSaidaDoArquivo);
        if (arquivo.getAbsoluteFile().getParentFile() != null) {
            arquivo.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream saida = new FileOutputStream(arquivo)) {
            PdfWriter.getInstance(documento, saida);
            documento.open();
            for (Element elemento : conteudo) {
                documento.add(elemento);
            }
            documento.close();
            return true;
        } catch (Exception e) {
            System.err.println("Erro ao gerar " + pathDeSaidaDoArquivo + ": " + e);
            try {
                documento.close();
            } catch (RuntimeException ignorada) {
                // already failed; the file is reported as not written
            }
            arquivo.delete();
            return false;
        }
    }

    public String getPathDeSaidaDoArquivo() {
        return pathDeSaidaDoArquivo;
    }
}
