/*
 * Builds a PDF receipt for one cautela and opens it with the desktop's default program. The
 * constructor fixes the output base path from the destination folder and the id. gerar reads the
 * cautela and writes header lines, a colaborador line when one is found, a three-column item table
 * and the history when present; it then asks GerarPdf to produce the file. excluir removes that
 * same file by adding ".pdf" to the base path, and gerarPdf is created anew on each gerar call.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.GerarPdf;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;

import javax.swing.JOptionPane;

public class CautelaComprovantePDF {
    private GerarPdf gerarPdf;
    private final String pathDestino;
    private final long idCautela;

    public CautelaComprovantePDF(String pathDestino, long idCautela) {
        // The folder is concatenated as given, so it must end with its own separator: "/tmp/" with
        // id 7 gives "/tmp/cautela_7", while "/tmp" would give "/tmpcautela_7".
        this.pathDestino = pathDestino + "cautela_" + idCautela;
        this.idCautela = idCautela;
    }

    /**
     * Cells are borderless 8pt Courier, one column wide; fonte is an iText style such as
     * Font.NORMAL or Font.BOLD.
     */
    private PdfPCell createCell(String conteudo, int alinhamento, int fonte) {
        PdfPCell cell = new PdfPCell(new Phrase(conteudo, new Font(Font.FontFamily.COURIER, 8.0f, fonte)));
        cell.setBorderWidth(0f);
        cell.setColspan(1);
        cell.setHorizontalAlignment(alinhamento);
        return cell;
    }

    public boolean gerar() {
        CautelaModelo cautelaModelo = (CautelaModelo) new Repository(new CautelaModelo()).findById(idCautela);
        String dataBr = Datas.calendarParaStringBr(cautelaModelo.getDataSaida());

        // A null status is printed as "N/A", which avoids calling toString on null.
        String statusTexto = (cautelaModelo.getStatus() != null) ? cautelaModelo.getStatus().toString() : "N/A";

        gerarPdf = new GerarPdf(pathDestino);
        gerarPdf.addConteudo("     ::: Orvalho Software www.orvalho.example :::");
        gerarPdf.addConteudo("\n");
        gerarPdf.addConteudo("==================================================");
        gerarPdf.addConteudo("Data Saida: " + dataBr);
        gerarPdf.addConteudo("Codigo Cautela: " + cautelaModelo.getId());
        gerarPdf.addConteudo("Status Geral: " + statusTexto);

        // Only a positive colaborador id is looked up. A null result or an exception just leaves
        // out the Colaborador line, and the receipt is still produced.
        if (cautelaModelo.getIdColaborador() > 0) {
            try {
                Object resultadoBusca = new Repository(new ColaboradorModelo()).findById(cautelaModelo.getIdColaborador());
                if (resultadoBusca != null) {
                    ColaboradorModelo colaborador = (ColaboradorModelo) resultadoBusca;
                    gerarPdf.addConteudo("Colaborador: " + colaborador.getNome());
                }
            } catch (Exception e) {
            }
        }

        gerarPdf.addConteudo("==================================================");
        gerarPdf.addConteudo("===================== ITENS ======================");

        PdfPTable pdfPTable = new PdfPTable(3);
        // setWidths is the call here that declares DocumentException. Its array has three entries
        // to match the three columns given to PdfPTable, and the table is added to the document
        // below whether or not this block completes.
        try {
            // The widths are relative shares of the locked 250pt total: 5/9 gives the name column
            // about 139pt, and each 2/9 column gets about 56pt.
            pdfPTable.setWidths(new int[]{5, 2, 2});
            pdfPTable.setTotalWidth(250f);
            pdfPTable.setLockedWidth(true);
            pdfPTable.setHorizontalAlignment(Element.ALIGN_LEFT);

            pdfPTable.addCell(createCell("Nome", Element.ALIGN_LEFT, Font.BOLD));
            pdfPTable.addCell(createCell("Qtd.", Element.ALIGN_LEFT, Font.BOLD));
            pdfPTable.addCell(createCell("Devolvido", Element.ALIGN_LEFT, Font.BOLD));

            for (CautelaItemModelo cautelaItemModelo : cautelaModelo.getItens()) {
                String nome = "";
                // The quantity is passed through BigDecimais with two decimal places requested, so
                // the receipt does not depend on the raw scale of the stored value.
                String quantidade = BigDecimais.formatarParaBigDecimalComCasaDecimal(cautelaItemModelo.getQuantidade().toString(), 2).toString();
                String statusItem = cautelaItemModelo.isDevolvido() ? "Sim" : "Nao";

                // A product id of 0 skips the lookup and leaves the name cell empty.
                if (cautelaItemModelo.getIdProduto() != 0) {
                    ProdutoModelo produtoModelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(cautelaItemModelo.getIdProduto());
                    nome = produtoModelo.getNome();
                }

                pdfPTable.addCell(createCell(nome, Element.ALIGN_LEFT, Font.NORMAL));
                pdfPTable.addCell(createCell(quantidade, Element.ALIGN_LEFT, Font.NORMAL));
                pdfPTable.addCell(createCell(statusItem, Element.ALIGN_LEFT, Font.NORMAL));
            }
        } catch (DocumentException e) {
        }

        gerarPdf.addConteudo(pdfPTable);
        gerarPdf.addConteudo("");
        gerarPdf.addConteudo("--------------------------------------------------");

        // The history section and its closing rule appear only when the text is non-null and not
        // blank after trimming.
        if (cautelaModelo.getHistorico() != null && !cautelaModelo.getHistorico().trim().isEmpty()) {
            gerarPdf.addConteudo("Historico:");
            gerarPdf.addConteudo(cautelaModelo.getHistorico());
            gerarPdf.addConteudo("--------------------------------------------------");
        }

        // On success the generated file is opened externally and true is returned. On failure the
        // user sees a dialog and false is returned, so callers do not need to report the error
        // again.
        if (gerarPdf.gerar()) {
            ExecutaProgramaExterno.executarModoDesktop(gerarPdf.getPathDeSaidaDoArquivo());
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Falha ao gerar comprovante da cautela!");
            return false;
        }
    }

    /**
     * Deletes the file at the base path plus ".pdf". File.delete returns false when there is
     * nothing to delete, and any exception also yields false.
     */
    public boolean excluir() {
        try {
            return new File(pathDestino + ".pdf").delete();
        } catch (Exception ex) {
            return false;
        }
    }
}
