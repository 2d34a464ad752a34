/*
 * Builds a printable receipt for one stock write-off: gerar loads the record, writes header lines,
 * a three-column item table and the total through GerarPdf, then opens the file; excluir removes
 * that same file. Both use the path fixed in the constructor.
 */
package br.com.mellania.genesys.model.baixa;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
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

/**
 * Receipt PDF of one write-off, "baixa_<id>.pdf" in the given folder, opened when written; same
 * layout as the cautela receipt.
 */
public class BaixaComprovantePdf {

    private final String pathDestino;
    private final long idBaixa;

    public BaixaComprovantePdf(String pathDestino, long idBaixa) {
        // The folder is joined without a separator, so pathDestino must already end with one;
        // folder ".../docs/" and id 15 give ".../docs/baixa_15", and excluir appends ".pdf" to it.
        this.pathDestino = pathDestino + "baixa_" + idBaixa;
        this.idBaixa = idBaixa;
    }

    private PdfPCell createCell(String conteudo, int fonte) {
        PdfPCell cell = new PdfPCell(new Phrase(conteudo, new Font(Font.FontFamily.COURIER, 8.0f, fonte)));
        cell.setBorderWidth(0f);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        return cell;
    }

    public boolean gerar() {
        // The write-off id must exist, as its fields are read below.
        BaixaModelo baixaModelo = (BaixaModelo) new Repository(new BaixaModelo()).findById(idBaixa);

        GerarPdf gerarPdf = new GerarPdf(pathDestino);
        gerarPdf.addConteudo("============ COMPROVANTE DE BAIXA ================");
        gerarPdf.addConteudo("Data Saida: " + Datas.calendarParaStringBr(baixaModelo.getData()) + " " + baixaModelo.getHora());
        gerarPdf.addConteudo("Codigo Baixa: " + baixaModelo.getId());
        ColaboradorModelo colaboradorModelo = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(baixaModelo.getIdColaborador());
        // The collaborator is looked up even for id 0, but the line appears only for a positive id
        // that resolved to a record.
        if (baixaModelo.getIdColaborador() > 0 && colaboradorModelo != null) {
            gerarPdf.addConteudo("Colaborador: " + colaboradorModelo.getNome());
        }
        gerarPdf.addConteudo("===================== ITENS ======================");

        PdfPTable pdfPTable = new PdfPTable(3);
        try {
            // One width per column, in the proportion 5:2:2 of 250 points: about 139, 56 and 56.
            pdfPTable.setWidths(new int[]{5, 2, 2});
            pdfPTable.setTotalWidth(250f);
            pdfPTable.setLockedWidth(true);
            pdfPTable.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPTable.addCell(createCell("Nome", Font.BOLD));
            pdfPTable.addCell(createCell("Qtd.", Font.BOLD));
            pdfPTable.addCell(createCell("Total R$", Font.BOLD));
            for (BaixaModeloItem baixaModeloItem : baixaModelo.getBaixaModeloItemList()) {
                pdfPTable.addCell(createCell(new ItemBaixa(baixaModeloItem.getIdProduto()).getNome(), Font.NORMAL));
                pdfPTable.addCell(createCell(baixaModeloItem.getQuantidade().toString(), Font.NORMAL));
                // Line total is valor times quantidade, e.g. 2.50 x 3 = 7.50, then formatted by
                // ConverteNumeroParaMoedaBr.
                pdfPTable.addCell(createCell(ConverteNumeroParaMoedaBr.converter(baixaModeloItem.getValor().multiply(baixaModeloItem.getQuantidade()).toString()), Font.NORMAL));
            }
        } catch (DocumentException e) {
        }
        gerarPdf.addConteudo(pdfPTable);
        gerarPdf.addConteudo("--------------------------------------------------");
        // getValor sums the same products as the rows, so the total matches the table.
        gerarPdf.addConteudo("Total R$: " + ConverteNumeroParaMoedaBr.converter(baixaModelo.getValor().toString()));
        // Blank or whitespace-only notes are left out.
        if (baixaModelo.getHistorico() != null && !baixaModelo.getHistorico().trim().isEmpty()) {
            gerarPdf.addConteudo("Historico:");
            gerarPdf.addConteudo(baixaModelo.getHistorico());
        }

        if (gerarPdf.gerar()) {
            ExecutaProgramaExterno.executarModoDesktop(gerarPdf.getPathDeSaidaDoArquivo());
            return true;
        }
        JOptionPane.showMessageDialog(null, "Falha ao gerar comprovante da baixa!");
        return false;
    }

    public boolean excluir() {
        // File.delete returns false when the file is missing or cannot be removed.
        return new File(pathDestino + ".pdf").delete();
    }
}
