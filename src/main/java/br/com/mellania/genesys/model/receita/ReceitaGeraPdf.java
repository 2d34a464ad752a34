/*
 * Builds a prescription PDF for one receita and opens it. The constructor loads the receita, then
 * its client by the receita's idCliente, then the company logo. gerar appends the header, patient
 * line, posologia and signature footer to one GerarPdf4 in that order, then writes the file. With
 * a path of "/tmp/" and id 12, the base name is "/tmp/receita_12", and excluir deletes
 * "/tmp/receita_12.pdf".
 */
package br.com.mellania.genesys.model.receita;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.empresa.EmpresaModelo;
import br.com.mellania.genesys.model.empresa.EmpresaPesquisa;
import br.com.mellania.genesys.model.empresa.ImagemEmpresa;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.GerarPdf4;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;

import java.io.File;

import javax.swing.JOptionPane;

public class ReceitaGeraPdf {

    private final GerarPdf4 gerarPdf4;
    /**
     * Field initializers run before the constructor body, so the company is loaded in time for the
     * logo lookup.
     */
    private final EmpresaModelo empresaModelo = EmpresaPesquisa.getDadosEmpresa();
    private final ReceitaModelo receitaModelo;
    private final ClienteModelo clienteModelo;
    private final String pathDestino;
    private final Image imagemLogotipo;

    private final Font fonteTitulo = new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD);
    private final Font fonteEmpresa12 = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
    private final Font fonteEmpresa14 = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
    private final Font fonteCorpoBold = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
    private final Font fonteTexto11 = new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL);

    public ReceitaGeraPdf(String pathDestino, long idReceita) {
        this.pathDestino = pathDestino + "receita_" + idReceita;
        this.gerarPdf4 = new GerarPdf4(this.pathDestino);
        // Must come before the client lookup, which reads idCliente from this receita.
        this.receitaModelo = (ReceitaModelo) new Repository(new ReceitaModelo()).findById(idReceita);
        this.clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(receitaModelo.getIdCliente());
        imagemLogotipo = ImagemEmpresa.getImagemLogotipo(String.valueOf(empresaModelo.getId()));
    }

    /**
     * With a logo, the image is offset down by 100 and the company line and title are lowered by
     * 150 and 110 so they sit below it. Without one, the company line uses the larger 14-point
     * font and the title drops only 30.
     */
    public void addEmpresaTopo() {
        Paragraph paragrafoTitulo = new Paragraph();
        Chunk textoTitulo = new Chunk("RECEITUÁRIO", fonteTitulo);

        /**
         * Possui logotipo
         */
        if (imagemLogotipo != null) {
            Paragraph paragraphImagem = new Paragraph();
            paragraphImagem.add(new Chunk(imagemLogotipo, 0, -100));
            paragraphImagem.setAlignment(Paragraph.ALIGN_CENTER);
            gerarPdf4.addConteudo(paragraphImagem);

            Paragraph paragraphEmpresa = new Paragraph();
            Chunk textoEmpresa = new Chunk("Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone(), fonteEmpresa12);
            textoEmpresa.setTextRise(-150);
            paragraphEmpresa.add(textoEmpresa);
            paragraphEmpresa.setAlignment(Paragraph.ALIGN_CENTER);
            gerarPdf4.addConteudo(paragraphEmpresa);

            textoTitulo.setTextRise(-110);
            paragrafoTitulo.add(textoTitulo);
            paragrafoTitulo.setAlignment(Paragraph.ALIGN_CENTER);

        } else {
            Paragraph paragraphEmpresa = new Paragraph("Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone(), fonteEmpresa14);
            paragraphEmpresa.setAlignment(Paragraph.ALIGN_CENTER);
            gerarPdf4.addConteudo(paragraphEmpresa);

            textoTitulo.setTextRise(-30);
            paragrafoTitulo.add(textoTitulo);
            paragrafoTitulo.setAlignment(Paragraph.ALIGN_CENTER);
        }
        gerarPdf4.addConteudo(paragrafoTitulo);
    }

    public void addPacienteTopo() {
        // The loop bound is inclusive, so 10 blank paragraphs are added with a logo and 5 without.
        // Text rise and image offsets move content without taking up line space, and this padding
        // keeps the patient line clear of the header.
        int linhas = (imagemLogotipo != null) ? 9 : 4;

        for (int i = 0; i <= linhas; i++) {
            gerarPdf4.addConteudo(new Paragraph("\n"));
        }

        String dadosPaciente = "Paciente: " + clienteModelo.getNome() + "";
        gerarPdf4.addConteudo(new Paragraph(dadosPaciente, fonteCorpoBold));

        gerarPdf4.addConteudo(new Paragraph("\n\n"));
    }

    private void addReceita() {
        // Posologia is printed as a single justified paragraph.
        Paragraph paragrafo = new Paragraph(receitaModelo.getPosologia(), fonteTexto11);
        paragrafo.setAlignment(Paragraph.ALIGN_JUSTIFIED);
        gerarPdf4.addConteudo(paragrafo);
    }

    private void addRodape() {
        gerarPdf4.addConteudo(new Paragraph("\n\n\n\n"));

        Paragraph rodape = new Paragraph();
        rodape.setAlignment(Paragraph.ALIGN_CENTER);

        rodape.add(new Chunk("______________________________________________", fonteTexto11));
        rodape.add(Chunk.NEWLINE);
        rodape.add(new Chunk("CARIMBO E ASSINATURA DO PROFISSIONAL", fonteTexto11));
        rodape.add(Chunk.NEWLINE);
        // The issue date is the receita's stored date, not the time the PDF is generated.
        rodape.add(new Chunk("Emitido em: " + Datas.calendarParaStringBr(receitaModelo.getData()), fonteTexto11));

        gerarPdf4.addConteudo(rodape);
    }

    /**
     * Each add call appends to the same GerarPdf4, so the call order is the page order.
     */
    public boolean gerar() {
        addEmpresaTopo();
        addPacienteTopo();
        addReceita();
        addRodape();

        // On success the file is opened with the desktop program. On failure a dialog with no
        // parent window reports it and false is returned.
        if (gerarPdf4.gerar()) {
            ExecutaProgramaExterno.executarModoDesktop(gerarPdf4.getPathDeSaidaDoArquivo());
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Falha ao gerar receita!");
            return false;
        }
    }

    public boolean excluir() {
        try {
            // File.delete returns false when the file is absent, and an exception is also reported
            // as false.
            return new File(pathDestino + ".pdf").delete();
        } catch (Exception ex) {
            return false;
        }
    }
}
