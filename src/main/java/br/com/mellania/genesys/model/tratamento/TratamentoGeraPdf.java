/*
 * Builds a quote PDF for one tratamento and opens it. The constructor loads the tratamento, then
 * its client by idCliente, then the company logo. gerar appends the header, patient and date
 * lines, a services table, totals, optional observations and a validity footer to one GerarPdf4 in
 * that order, then writes the file. Each item in the table costs one service lookup.
 */
package br.com.mellania.genesys.model.tratamento;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.empresa.EmpresaModelo;
import br.com.mellania.genesys.model.empresa.EmpresaPesquisa;
import br.com.mellania.genesys.model.empresa.ImagemEmpresa;
import br.com.mellania.genesys.model.servico.ServicoModelo;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.GerarPdf4;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.math.BigDecimal;

import javax.swing.JOptionPane;

public class TratamentoGeraPdf {

    private final GerarPdf4 gerarPdf4;
    /**
     * Initialized before the constructor body runs, so the company id is ready for the logo
     * lookup.
     */
    private final EmpresaModelo empresaModelo = EmpresaPesquisa.getDadosEmpresa();
    private final TratamentoModelo tratamentoModelo;
    private final ClienteModelo clienteModelo;
    private final String pathDestino;
    private final Image imagemLogotipo;

    private final Font fonteTitulo = new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD);
    private final Font fonteEmpresa12 = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
    private final Font fonteEmpresa14 = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
    private final Font fonteCorpoBold = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
    private final Font fonteTexto11 = new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL);

    public TratamentoGeraPdf(String pathDestino, long idTratamento) {
        // Used as given. Unlike ReceitaGeraPdf, nothing is appended, so the caller's path is the
        // whole base name and excluir deletes it plus ".pdf".
        this.pathDestino = pathDestino;
        this.gerarPdf4 = new GerarPdf4(this.pathDestino);
        this.tratamentoModelo = (TratamentoModelo) new Repository(new TratamentoModelo()).findById(idTratamento);
        // Depends on the tratamento loaded just above for idCliente.
        this.clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(tratamentoModelo.getIdCliente());
        imagemLogotipo = ImagemEmpresa.getImagemLogotipo(String.valueOf(empresaModelo.getId()));
    }

    public void addEmpresaTopo() {
        Paragraph paragrafoTitulo = new Paragraph();
        Chunk textoTitulo = new Chunk("ORÇAMENTO", fonteTitulo);

        // With a logo, the image is offset down by 100 and the company line and title are lowered
        // by 150 and 110 to sit below it. Without one, the company line is 14-point and the title
        // drops only 30.
        if (imagemLogotipo != null) {
            Paragraph paragraphImagem = new Paragraph();
            paragraphImagem.add(new Chunk(imagemLogotipo, 0, -100));
            paragraphImagem.setAlignment(Paragraph.ALIGN_CENTER);
            gerarPdf4.addConteudo(paragraphImagem);

            Paragraph paragraphEmpresa = new Paragraph();
            Chunk textoEmpresa = new Chunk(
                "Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone(),
                fonteEmpresa12
            );
            textoEmpresa.setTextRise(-150);
            paragraphEmpresa.add(textoEmpresa);
            paragraphEmpresa.setAlignment(Paragraph.ALIGN_CENTER);
            gerarPdf4.addConteudo(paragraphEmpresa);

            textoTitulo.setTextRise(-110);

        } else {
            Paragraph paragraphEmpresa = new Paragraph(
                "Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone(),
                fonteEmpresa14
            );
            paragraphEmpresa.setAlignment(Paragraph.ALIGN_CENTER);
            gerarPdf4.addConteudo(paragraphEmpresa);

            textoTitulo.setTextRise(-30);
        }

        // Both branches only set the rise, so the title is centred and added once here.
        paragrafoTitulo.add(textoTitulo);
        paragrafoTitulo.setAlignment(Paragraph.ALIGN_CENTER);
        gerarPdf4.addConteudo(paragrafoTitulo);
    }

    public void addPacienteTopo() {
        // Inclusive bound: 10 blank paragraphs with a logo, 5 without, because rise and offsets
        // shift content without taking up line space.
        int linhas = (imagemLogotipo != null) ? 9 : 4;

        for (int i = 0; i <= linhas; i++) {
            gerarPdf4.addConteudo(new Paragraph("\n"));
        }

        String dadosPaciente = "Paciente: " + clienteModelo.getNome();
        gerarPdf4.addConteudo(new Paragraph(dadosPaciente, fonteCorpoBold));
        gerarPdf4.addConteudo(new Paragraph(
            "Data do orçamento: " + Datas.calendarParaStringBr(tratamentoModelo.getData()),
            fonteTexto11
        ));
        gerarPdf4.addConteudo(new Paragraph("\n"));
    }

    private void addItensTratamento() {
        // Two columns at full page width, with the first two cells forming the header row.
        PdfPTable tabela = new PdfPTable(2);
        tabela.setWidthPercentage(100);
        tabela.addCell(new Phrase("Serviço", fonteCorpoBold));
        tabela.addCell(new Phrase("Valor (R$)", fonteCorpoBold));

        for (TratamentoModeloItem item : tratamentoModelo.getTratamentoModeloItemList()) {
            // One findById per item, so a quote with 5 items makes 5 service queries.
            ServicoModelo servicoModelo =
                (ServicoModelo) new Repository(new ServicoModelo()).findById(item.getIdServico());

            tabela.addCell(new Phrase("Serviço: " + servicoModelo.getNome(), fonteTexto11));
            // BigDecimal.toString prints the stored scale, so 150.00 appears as "150.00", with no
            // currency formatting.
            tabela.addCell(new Phrase(item.getValor().toString(), fonteTexto11));
        }

        // The table was built first but is added after this heading, so the heading appears above
        // it.
        gerarPdf4.addConteudo(new Paragraph("Serviços orçados:", fonteCorpoBold));
        gerarPdf4.addConteudo(new Paragraph("\n"));
        gerarPdf4.addConteudo(tabela);
        gerarPdf4.addConteudo(new Paragraph("\n"));
    }

    private void addValores() {
        // Printed as stored. Nothing here derives the total from subtotal and desconto.
        BigDecimal subTotal = tratamentoModelo.getValorSubTotal();
        BigDecimal desconto = tratamentoModelo.getDesconto();
        BigDecimal total = tratamentoModelo.getValorTotal();

        gerarPdf4.addConteudo(new Paragraph("Subtotal: R$ " + subTotal, fonteTexto11));
        gerarPdf4.addConteudo(new Paragraph("Desconto: R$ " + desconto, fonteTexto11));
        gerarPdf4.addConteudo(new Paragraph("Valor Total do Orçamento: R$ " + total, fonteCorpoBold));
        gerarPdf4.addConteudo(new Paragraph("\n"));
    }

    private void addObservacoes() {
        // The section is skipped when observacao is null or only whitespace. Otherwise the
        // untrimmed text is printed.
        if (tratamentoModelo.getObservacao() != null && !tratamentoModelo.getObservacao().trim().isEmpty()) {
            gerarPdf4.addConteudo(new Paragraph("Observações:", fonteCorpoBold));

            Paragraph obs = new Paragraph(tratamentoModelo.getObservacao(), fonteTexto11);
            obs.setAlignment(Paragraph.ALIGN_JUSTIFIED);
            gerarPdf4.addConteudo(obs);
        }
    }

    private void addRodape() {
        gerarPdf4.addConteudo(new Paragraph("\n\n"));

        Paragraph rodape = new Paragraph();
        rodape.setAlignment(Paragraph.ALIGN_CENTER);
        rodape.add(new Chunk("Este orçamento tem validade de 30 dias.", fonteTexto11));
        rodape.add(Chunk.NEWLINE);
        rodape.add(new Chunk("Valores sujeitos a alteração após reavaliação clínica.", fonteTexto11));

        gerarPdf4.addConteudo(rodape);
    }

    /**
     * Call order is page order, since each step appends to the same GerarPdf4.
     */
    public boolean gerar() {
        addEmpresaTopo();
        addPacienteTopo();
        addItensTratamento();
        addValores();
        addObservacoes();
        addRodape();

        // On failure a dialog with no parent window reports it and false is returned. On success
        // the file is opened.
        if (gerarPdf4.gerar()) {
            ExecutaProgramaExterno.executarModoDesktop(gerarPdf4.getPathDeSaidaDoArquivo());
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Falha ao gerar orçamento!");
            return false;
        }
    }

    public boolean excluir() {
        try {
            // Returns false when the file is absent or deletion throws.
            return new File(pathDestino + ".pdf").delete();
        } catch (Exception ex) {
            return false;
        }
    }
}
