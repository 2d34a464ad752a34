/*
 * Builds a medical certificate PDF for one stored atestado record and can delete the resulting
 * file. The constructor loads the company data, the atestado by id, its client and the company
 * logo, and fixes the output path. gerar adds content to GerarPdf3 in a fixed order: header,
 * certificate text, footer. It then writes the file and passes the output path to
 * ExecutaProgramaExterno.executarModoDesktop. Vertical placement is done with runs of blank
 * paragraphs and negative text rise. Their counts and offsets depend on whether a logo was found.
 * excluir removes the file named from the same base path plus ".pdf".
 */
package br.com.mellania.genesys.model.atestado;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.empresa.EmpresaModelo;
import br.com.mellania.genesys.model.empresa.EmpresaPesquisa;
import br.com.mellania.genesys.model.empresa.ImagemEmpresa;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.GerarPdf3;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;

import java.io.File;
import java.util.Objects;

import javax.swing.JOptionPane;

public class AtestadoGeraPdf {

    private final GerarPdf3 gerarPdf3;
    private final EmpresaModelo empresaModelo;
    private final AtestadoModelo atestadoModelo;
    private final ClienteModelo clienteModelo;
    private final String pathDestino;
    private final Image imagemLogotipo;
    private final Font fonteTitulo = new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD);
    private final Font fonteEmpresa12 = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
    private final Font fonteEmpresa14 = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
    private final Font fonteTexto11 = new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL);

    public AtestadoGeraPdf(String pathDestino, long idAtestado) {
        empresaModelo = EmpresaPesquisa.getDadosEmpresa();
        // No separator is inserted, so the caller's path must already end with one; for example
        // "/tmp/" and id 42 give "/tmp/atestado_42".
        this.pathDestino = pathDestino + "atestado_" + idAtestado;
        gerarPdf3 = new GerarPdf3(this.pathDestino);
        atestadoModelo = (AtestadoModelo) new Repository(new AtestadoModelo()).findById(idAtestado);
        // The client id comes from the loaded atestado, so the atestado lookup has to run first.
        clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(atestadoModelo.getIdCliente());
        // A null logo selects the text-only layout in addEmpresaTopo, addAtestado and addRodape.
        imagemLogotipo = ImagemEmpresa.getImagemLogotipo(String.valueOf(empresaModelo.getId()));
    }

    /**
     * gerar already calls this method, so calling it separately before gerar would put the header
     * into the document twice.
     */
    public void addEmpresaTopo() {
        Paragraph paragrafoTitulo = new Paragraph();
        Chunk chunkTitulo = new Chunk("ATESTADO MÉDICO", fonteTitulo);
        if (imagemLogotipo != null) {
            Paragraph paragraphImagem = new Paragraph();
            // The logo is drawn 100 units below its line position.
            paragraphImagem.add(new Chunk(imagemLogotipo, 0, -100));
            paragraphImagem.setAlignment(Element.ALIGN_CENTER);
            gerarPdf3.addConteudo(paragraphImagem);

            Paragraph paragraphEmpresa = new Paragraph();
            Chunk chunkEmpresa = new Chunk("Clínica: " + empresaModelo.getNome() + "   "
                    + "Fone: " + empresaModelo.getTelefone(), fonteEmpresa12);
            // A negative rise lowers the company line by 150 units, beneath the logo placed just
            // before it.
            chunkEmpresa.setTextRise(-150);
            paragraphEmpresa.add(chunkEmpresa);
            paragraphEmpresa.setAlignment(Element.ALIGN_CENTER);
            gerarPdf3.addConteudo(paragraphEmpresa);

            // The title is lowered by 110 units in the logo layout and by only 30 units in the
            // text-only layout.
            chunkTitulo.setTextRise(-110);
            paragrafoTitulo.add(chunkTitulo);
            paragrafoTitulo.setAlignment(Element.ALIGN_CENTER);
        } else {
            Paragraph paragraphEmpresa = new Paragraph("Clínica: " + empresaModelo.getNome() + "   "
                    + "Fone: " + empresaModelo.getTelefone(), fonteEmpresa14);
            paragraphEmpresa.setAlignment(Element.ALIGN_CENTER);
            gerarPdf3.addConteudo(paragraphEmpresa);

            chunkTitulo.setTextRise(-30);
            paragrafoTitulo.add(chunkTitulo);
            paragrafoTitulo.setAlignment(Element.ALIGN_CENTER);
        }
        gerarPdf3.addConteudo(paragrafoTitulo);
    }

    private void addAtestado() {
        int linhas;
        if (imagemLogotipo != null) {
            // Because the loop below uses <=, it adds linhas + 1 blank paragraphs: 9 with a logo
            // and 5 without.
            linhas = 8;
        } else {
            linhas = 4;
        }
        for (int i = 0; i <= linhas; i++) {
            gerarPdf3.addConteudo(new Paragraph("\n"));
        }
        // Hour and minute are joined with a colon exactly as the getters return them; no padding
        // is added here.
        String horarioInicio = atestadoModelo.getHoraInicio() + ":" + atestadoModelo.getMinutoInicio();
        String horarioFim = atestadoModelo.getHoraFim() + ":" + atestadoModelo.getMinutoFim();
        // A missing CPF is replaced on the loaded client object itself, so the certificate always
        // prints a CPF value.
        if (Objects.isNull(clienteModelo.getCpf())) {
            clienteModelo.setCpf("000.000.000-00");
        }
        String conteudo = "\nAtesto, com o fim específico de dispensa de atividades "
                + "trabalhistas (ou escolares, ou judiciárias), que "
                + clienteModelo.getNome()
                + ", portador(a) do CPF " + clienteModelo.getCpf()
                + " esteve sob meus cuidados profissionais no dia ";
        // A nonzero number of days produces a rest-period sentence; zero days produces the start
        // and end times of the visit instead.
        if (atestadoModelo.getDias() != 0) {
            conteudo += Datas.calendarParaStringBr(atestadoModelo.getData())
                    + " devendo permanecer em repouso por "
                    + atestadoModelo.getDias() + " dia(s).";
        } else {
            conteudo += Datas.calendarParaStringBr(atestadoModelo.getData())
                    + " das " + horarioInicio + " ás " + horarioFim + ".";
        }
        Paragraph paragrafo = new Paragraph(conteudo, fonteTexto11);
        paragrafo.setAlignment(Element.ALIGN_JUSTIFIED);
        gerarPdf3.addConteudo(paragrafo);
    }

    private void addRodape() {
        String assinaturaProfissional = "PROFISSIONAL, ______________________________________________";
        Paragraph assinaturaProfissionalParagraph = new Paragraph(assinaturaProfissional, fonteTexto11);
        assinaturaProfissionalParagraph.setAlignment(Element.ALIGN_CENTER);

        // The emission date printed is the atestado's own date, not the date the PDF is generated.
        String dataBr = Datas.calendarParaStringBr(atestadoModelo.getData());
        Paragraph dataParagraph = new Paragraph("Emitido em: " + dataBr, fonteTexto11);
        dataParagraph.setAlignment(Element.ALIGN_CENTER);

        String assinaturaPaciente = "EU, _________________________________________________________\n"
                + "autorizo que meu diagnostico (CID) esteja presente neste atestado.\n"
                + "CID: " + atestadoModelo.getCid();
        Paragraph assinaturaPacienteParagraph = new Paragraph(assinaturaPaciente, fonteTexto11);
        assinaturaPacienteParagraph.setAlignment(Element.ALIGN_CENTER);
        int linhas;
        if (imagemLogotipo != null) {
            // With the <= loop these give 18 blank paragraphs with a logo and 22 without, before
            // the professional's signature.
            linhas = 17;
        } else {
            linhas = 21;
        }
        for (int i = 0; i <= linhas; i++) {
            gerarPdf3.addConteudo(new Paragraph("\n"));
        }

        gerarPdf3.addConteudo(assinaturaProfissionalParagraph);
        gerarPdf3.addConteudo(dataParagraph);

        // Adds four blank paragraphs between the date line and the patient's CID authorization.
        for (int i = 0; i <= 3; i++) {
            gerarPdf3.addConteudo(new Paragraph("\n"));
        }
        gerarPdf3.addConteudo(assinaturaPacienteParagraph);
    }

    /**
     * The three add methods must run before gerarPdf3.gerar, since the content goes into the
     * document in the order it is added.
     */
    public boolean gerar() {
        addEmpresaTopo();
        addAtestado();
        addRodape();
        if (gerarPdf3.gerar()) {
            ExecutaProgramaExterno.executarModoDesktop(gerarPdf3.getPathDeSaidaDoArquivo());
            return true;
        } else {
            // The dialog has a null parent, so it is not tied to any window.
            JOptionPane.showMessageDialog(null, "Falha ao gerar atestado!");
            return false;
        }
    }

    public boolean excluir() {
        try {
            // File.delete returns false when the file does not exist or cannot be removed; any
            // exception thrown is also reported as false.
            return new File(pathDestino + ".pdf").delete();
        } catch (Exception ex) {
            return false;
        }
    }
}
