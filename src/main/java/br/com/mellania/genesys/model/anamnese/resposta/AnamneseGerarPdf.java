/*
 * Turns one stored answered form into a PDF for signing. The constructor loads the answer record
 * and its client and fixes the output path, then gerarPdf adds the paragraphs, writes the file
 * through GerarPdf4 and, on success, hands the written path to AssinaturaController.
 */
package br.com.mellania.genesys.model.anamnese.resposta;

import br.com.mellania.genesys.controller.assinatura.AssinaturaController;
import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.sistema.algoritmos.GerarPdf4;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.swing.JOptionPane;

/**
 * Writes a saved answered form (template name and version, each question with its answer, the
 * client) to "anamnese_dd-MM-yyyy.pdf" in the client's attachment folder, so a second print on the
 * same day overwrites it, then opens the signature screen in sign mode on that file.
 */
public class AnamneseGerarPdf {

    private final AnamneseRespostaModelo anamneseRespostaModelo;
    private final ClienteModelo clienteModelo;
    private final GerarPdf4 gerarPdf4;

    private final Font fonteTitulo = new Font(Font.FontFamily.HELVETICA, 18, Font.BOLD);
    private final Font fonteCorpoBold = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
    private final Font fonteTexto11 = new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL);

    public AnamneseGerarPdf(long idAnamneseResposta) {
        // The answer id must exist, since its client id is read on the next line.
        this.anamneseRespostaModelo = (AnamneseRespostaModelo) new Repository(new AnamneseRespostaModelo()).findById(idAnamneseResposta);
        this.clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(anamneseRespostaModelo.getIdCliente());
        // Dashes, not slashes, because the date becomes part of the file name and a slash would be
        // taken as a folder.
        String dataHoje = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        this.gerarPdf4 = new GerarPdf4(getPastaAnexos(anamneseRespostaModelo.getIdCliente()) + "anamnese_" + dataHoje);
    }

    /**
     * The client's attachment folder, ending with a separator; the client screen's Anexos tab lists
     * it.
     */
    public static String getPastaAnexos(long idCliente) {
        // Resolved against the working directory; client 42 gives "<working
        // dir>/target/arquivos/anexos/42" plus the platform separator, so a file name can be
        // appended directly.
        return new File("target/arquivos/anexos", String.valueOf(idCliente)).getAbsolutePath() + File.separator;
    }

    private void addConteudo() {
        Paragraph titulo = new Paragraph("ANAMNESE", fonteTitulo);
        titulo.setAlignment(Paragraph.ALIGN_CENTER);
        gerarPdf4.addConteudo(titulo);
        gerarPdf4.addConteudo(new Paragraph("\n"));
        gerarPdf4.addConteudo(new Paragraph("Paciente: " + clienteModelo.getNome(), fonteCorpoBold));
        gerarPdf4.addConteudo(new Paragraph("Anamnese: " + anamneseRespostaModelo.getNomeVersao(), fonteCorpoBold));
        gerarPdf4.addConteudo(new Paragraph("Emitido em: " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), fonteTexto11));
        gerarPdf4.addConteudo(new Paragraph("\n"));
        // Items print in list order, numbered by their ordem field rather than their position; a
        // null answer prints as an empty line, and the lone space paragraph separates one question
        // from the next.
        for (AnamneseRespostaItem item : anamneseRespostaModelo.getAnamneseRespostaItemList()) {
            gerarPdf4.addConteudo(new Paragraph(item.getOrdem() + ". " + item.getPergunta(), fonteCorpoBold));
            gerarPdf4.addConteudo(new Paragraph(Objects.toString(item.getResposta(), ""), fonteTexto11));
            gerarPdf4.addConteudo(new Paragraph(" "));
        }
    }

    public boolean gerarPdf() {
        addConteudo();
        // On failure no signature screen opens and the message dialog has no parent frame.
        if (gerarPdf4.gerar()) {
            new AssinaturaController(gerarPdf4.getPathDeSaidaDoArquivo()).construir();
            return true;
        }
        JOptionPane.showMessageDialog(null, "Falha ao gerar anamnese!");
        return false;
    }
}
