/*
 * Builds a medical certificate PDF for one stored record and opens it with the desktop's default
 * program. The constructor loads the record by id, then the client it points to, the company data
 * and its logo, and fixes the output base path. gerar adds content in a set order: company header
 * and title, then the certificate text, then the signature block. It then asks GerarPdf3 to
 * produce the file, and excluir removes that file afterwards.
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
    /**
     * Field initializers run before the constructor body, so the company data is already loaded
     * when the constructor reads its id for the logo.
     */
    private final EmpresaModelo empresaModelo = EmpresaPesquisa.getDadosEmpresa();
    private final AtestadoModelo atestadoModelo;
    private final ClienteModelo clienteModelo;
    private final String pathDestino;
    private final Image imagemLogotipo;

    public AtestadoGeraPdf(String pathDestino, long idAtestado) {
        // Base path without extension, e.g. "/tmp/" and id 42 give "/tmp/atestado_42"; excluir
        // adds ".pdf" to it.
        this.pathDestino = pathDestino + "atestado_" + idAtestado;
        this.gerarPdf3 = new GerarPdf3(this.pathDestino);
        atestadoModelo = (AtestadoModelo) new Repository(new AtestadoModelo()).findById(idAtestado);
        // Must follow the record lookup, since the client id comes from the loaded record.
        clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(atestadoModelo.getIdCliente());
        this.imagemLogotipo = ImagemEmpresa.getImagemLogotipo(String.valueOf(empresaModelo.getId())); 
    }

    public void addEmpresaTopo() {
        
        Paragraph paragrafoTitulo = new Paragraph();
        Chunk textoTitulo = new Chunk("ATESTADO MÉDICO", new Font(Font.FontFamily.COURIER, 22, Font.BOLD));
        
        //Sem logotipo, o nome e o fone da empresa são exibidos centralizados;
        //com logotipo, o nome e o fone da empresa aparecem em negrito
        //no lado direito da página.
        
        if (imagemLogotipo !=null) {
            //Adiciona Imagem
            Paragraph paragraphImagem = new Paragraph();
            // Offsets are x 0 and y -90, lowering the logo relative to the line it sits on.
            paragraphImagem.add(new Chunk(imagemLogotipo, 0, -90));
            paragraphImagem.setAlignment(Element.ALIGN_LEFT);
            gerarPdf3.addConteudo(paragraphImagem);

            //Adiciona o Nome da empresa ao lado da imagem
            Font fonteInfo = new Font(Font.FontFamily.COURIER, 12, Font.BOLD);
            Paragraph paragraphEmpresa = new Paragraph("Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone(), fonteInfo);
            paragraphEmpresa.setAlignment(Element.ALIGN_RIGHT);
            gerarPdf3.addConteudo(paragraphEmpresa);
            
            //Adiciona o Nome de cabeçalho do atestado.
            textoTitulo.setTextRise(-20);
            paragrafoTitulo.add(textoTitulo);
            paragrafoTitulo.setAlignment(Element.ALIGN_RIGHT);
        } else {
            
            Font fonteInfo = new Font(Font.FontFamily.COURIER, 14, Font.BOLD);
            Paragraph paragraphEmpresa = new Paragraph("Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone(), fonteInfo);
            paragraphEmpresa.setAlignment(Element.ALIGN_CENTER);
            gerarPdf3.addConteudo(paragraphEmpresa);
            
            // A negative text rise lowers the title: 30 points here, against 20 in the logo
            // branch.
            textoTitulo.setTextRise(-30);
            paragrafoTitulo.add(textoTitulo);
            paragrafoTitulo.setAlignment(Element.ALIGN_CENTER);
        }

        // Both branches only prepare the title; it is added here, after the company line, so in
        // either layout it comes after that line.
        gerarPdf3.addConteudo(paragrafoTitulo);
        
    }

    private void addAtestado() {
        // Four line breaks put space between the header and the certificate text.
        gerarPdf3.addConteudo(new Paragraph("\n\n\n\n"));
        String horarioInicio = atestadoModelo.getHoraInicio() + ":" + atestadoModelo.getMinutoInicio();
        String horarioFim = atestadoModelo.getHoraFim() + ":" + atestadoModelo.getMinutoFim();
        // A missing CPF is replaced on the loaded client object, so the sentence never prints
        // "null" for it.
        if (Objects.isNull(clienteModelo.getCpf())) {
            //Usa um CPF padrão quando o cliente não possui CPF cadastrado.
            clienteModelo.setCpf("000.000.000-00");
        }
        String conteudo = "\nAtesto, com o fim específico de dispensa de atividades trabalhistas (ou escolares, ou judiciárias), que "
                + clienteModelo.getNome() + ", portador(a) do CPF " + clienteModelo.getCpf() + " "
                + "esteve sob meus cuidados profissionais no dia ";

        // A non-zero day count produces a rest sentence, e.g. 3 gives "...devendo permanecer em
        // repouso por 3 dia(s).". Zero instead states the attendance window built from the start
        // and end times.
        if (atestadoModelo.getDias() != 0) {
            conteudo += Datas.calendarParaStringBr(atestadoModelo.getData()) + " devendo permanecer em repouso por " + atestadoModelo.getDias() + " dia(s).";
        } else {

            conteudo += Datas.calendarParaStringBr(atestadoModelo.getData()) + " das " + horarioInicio + " ás " + horarioFim + ".";
        }

        gerarPdf3.addConteudo(new Paragraph(conteudo, new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL)));
    }

    private void addRodape() {
        String assinaturaProfissional = "PROFISSIONAL, ______________________________________________";
        Paragraph assinaturaProfissionalParagraph = new Paragraph(assinaturaProfissional, new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL));
        assinaturaProfissionalParagraph.setAlignment(Element.ALIGN_CENTER);
        
        // The footer date is the certificate's own date, not the day the PDF is generated.
        String dataBr = Datas.calendarParaStringBr(atestadoModelo.getData());
        Paragraph dataParagraph = new Paragraph(dataBr, new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL));
        dataParagraph.setAlignment(Element.ALIGN_CENTER);

        String assinaturaPaciente = "EU, _________________________________________________________\n"
                + "autorizo que meu diagnostico (CID) esteja presente neste atestado.\n"
                + "CID: " + atestadoModelo.getCid();
        Paragraph assinaturaPacienteParagraph = new Paragraph(assinaturaPaciente, new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL));
        assinaturaPacienteParagraph.setAlignment(Element.ALIGN_CENTER);

        //Adiciona linhas em branco para a posição correta da assinatura.
        for (int i = 0; i <= 18; i++) {
            // The loop runs for i from 0 to 18, adding 19 empty paragraphs before the
            // professional's signature line.
            gerarPdf3.addConteudo(new Paragraph("\n"));
        }
        gerarPdf3.addConteudo(assinaturaProfissionalParagraph);
        gerarPdf3.addConteudo(dataParagraph);
        
        // i from 0 to 5 gives 6 empty paragraphs between the date and the patient's consent block.
        for (int i = 0; i <= 5; i++) {
            gerarPdf3.addConteudo(new Paragraph("\n"));
        }

        gerarPdf3.addConteudo(assinaturaPacienteParagraph);
    }

    /**
     * The three add steps run before gerarPdf3.gerar is called. On success the output path is
     * opened with the desktop program and true is returned; on failure a dialog with no parent is
     * shown and false is returned.
     */
    public boolean gerar() {
        addEmpresaTopo();
        addAtestado();
        addRodape();
        if (gerarPdf3.gerar()) {
            ExecutaProgramaExterno.executarModoDesktop(gerarPdf3.getPathDeSaidaDoArquivo());
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Falha ao gerar atestado!");
            return false;
        }
    }

    public boolean excluir() {
        try {
            // File.delete returns false when nothing was removed; the catch turns any exception,
            // such as a SecurityException, into false as well.
            return new File(pathDestino + ".pdf").delete();
        } catch (Exception ex) {
            return false;
        }
    }
}
