/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;

/**
 * A4 portrait clinical document (exam request, prescription, estimate) with wider 50 pt margins.
 */
public class GerarPdf4 extends DocumentoPdf {

    public GerarPdf4(String pathSemExtensao) {
        super(pathSemExtensao, PageSize.A4, 50f);
    }

    public void addConteudo(Element elemento) {
        conteudo.add(elemento);
    }
}
