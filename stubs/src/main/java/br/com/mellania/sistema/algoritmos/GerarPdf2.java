/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;

/**
 * A report on A4 portrait with 36 pt margins (a 71-character Courier 12 line fits).
 */
public class GerarPdf2 extends DocumentoPdf {

    public GerarPdf2(String pathSemExtensao) {
        super(pathSemExtensao, PageSize.A4, 36f);
    }

    public void addConteudo(Element elemento) {
        conteudo.add(elemento);
    }
}
