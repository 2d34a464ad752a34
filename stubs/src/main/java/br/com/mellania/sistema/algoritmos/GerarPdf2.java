/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A report on A4 portrait with 36 pt margins (a 71-character Courier 12 line fits).
 */
public class GerarPdf2 {

    private final String pathDeSaidaDoArquivo;
    private final List<Element> conteudo = new ArrayList<>();

    /** The path is given without extension; ".pdf" is added. */
    public GerarPdf2(String pathSemExtensao) {
        this.pathDeSaidaDoArquivo = pathSemExtensao + ".pdf";
    }

    public void addConteudo(Element elemento) {
        conteudo.add(elemento);
    }

    /** Writes the file; false on any error. */
    public boolean gerar() {
        Document documento = new Document(PageSize.A4, 36f, 36f, 36f, 36f);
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
