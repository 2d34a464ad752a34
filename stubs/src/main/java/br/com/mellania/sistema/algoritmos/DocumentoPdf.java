/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the PDF builders share: the output path, the elements added in order, and the writing of
 * the file on a page of the builder's size and margin.
 */
abstract class DocumentoPdf {

    private final String pathDeSaidaDoArquivo;
    private final Rectangle pagina;
    private final float margem;
    protected final List<Element> conteudo = new ArrayList<>();

    /** The path is given without extension; ".pdf" is added. */
    DocumentoPdf(String pathSemExtensao, Rectangle pagina, float margem) {
        this.pathDeSaidaDoArquivo = pathSemExtensao + ".pdf";
        this.pagina = pagina;
        this.margem = margem;
    }

    /** Writes the file; false on any error. */
    public boolean gerar() {
        Document documento = new Document(pagina, margem, margem, margem, margem);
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
