/*
 * Builds and opens a PDF exam request for one stored exam. The constructor loads the exam, its
 * client, the clinic data and the logo, and fixes the output path. gerar then adds the header, the
 * patient and requester table, the exam text and the footer to GerarPdf4, in that order. The
 * document is written only when GerarPdf4.gerar runs, and it is then opened on the desktop.
 * excluir removes the PDF file built from the same path.
 */
package br.com.mellania.genesys.model.exame;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.empresa.EmpresaModelo;
import br.com.mellania.genesys.model.empresa.EmpresaPesquisa;
import br.com.mellania.genesys.model.empresa.ImagemEmpresa;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.GerarPdf4;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;

import javax.swing.JOptionPane;

public class ExameGeraPdf {

    private final GerarPdf4 gerarPdf4;
    /**
     * Clinic data is read once, when the object is created, and feeds both header variants and the
     * logo lookup.
     */
    private final EmpresaModelo empresaModelo = EmpresaPesquisa.getDadosEmpresa();
    private final ExameModelo exameModelo;
    private final ClienteModelo clienteModelo;
    private final String pathDestino;
    /**
     * Stays null when the clinic has no logo; addEmpresaTopo then uses the text-only header.
     */
    private final Image imagemLogotipo;

    private final Font fonteTitulo = new Font(Font.FontFamily.HELVETICA ,20f ,Font.BOLD);
    private final Font fonteInfoNegrito12 = new Font(Font.FontFamily.HELVETICA ,12f ,Font.BOLD);
    private final Font fonteInfoNegrito14 = new Font(Font.FontFamily.HELVETICA ,14f ,Font.BOLD);
    private final Font fonteTexto = new Font(Font.FontFamily.HELVETICA ,11f ,Font.NORMAL);
    private final Font fonteTextoHelv11 = new Font(Font.FontFamily.HELVETICA ,11f ,Font.NORMAL);

    public ExameGeraPdf( String pathDestino, long idExame){

        // The path carries no extension: for "/tmp/" and id 12 it is "/tmp/exame_12", and excluir
        // adds ".pdf" to delete the same file.
        this.pathDestino = pathDestino + "exame_" + idExame;
        this.gerarPdf4 = new GerarPdf4(this.pathDestino);
        this.exameModelo  = (ExameModelo) new Repository(new ExameModelo()).findById(idExame);
        // The exam must exist, because its client id is read right away.
        this.clienteModelo = (ClienteModelo) new Repository(new ClienteModelo()).findById(exameModelo.getIdCliente());
        this.imagemLogotipo = ImagemEmpresa.getImagemLogotipo( String.valueOf( empresaModelo.getId() ) );

    }

    /**
     * The logo branch pushes the clinic line down 130 points and the title down 90 so they sit
     * below the image. Without a logo, a larger bold clinic line is used and the title drops only
     * 20. The blank lines at the end keep the lowered text clear of the table that follows.
     */
    public void addEmpresaTopo(){

        Paragraph paragrafoTitulo = new Paragraph();
        Chunk textoTitulo  = new Chunk( "SOLICITAÇÃO DE EXAME" , fonteTitulo );

        if( imagemLogotipo != null ){

            Paragraph paragraphImagem = new Paragraph();
            // Offsets 0, -90 lower the image by 90 points within its line.
            paragraphImagem.add(new Chunk( imagemLogotipo  , 0 ,-90 ));
            paragraphImagem.setAlignment( Element.ALIGN_CENTER );
            gerarPdf4.addConteudo( paragraphImagem );

            Paragraph paragraphEmpresa = new Paragraph();
            Chunk textoEmpresa = new Chunk( "Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone() , fonteInfoNegrito12 );
            textoEmpresa.setTextRise( -130 );
            paragraphEmpresa.add( textoEmpresa );
            paragraphEmpresa.setAlignment( Element.ALIGN_CENTER );
            gerarPdf4.addConteudo( paragraphEmpresa );

            textoTitulo.setTextRise( -90 );
            paragrafoTitulo.add(textoTitulo);

            paragrafoTitulo.setAlignment( Element.ALIGN_CENTER );

        }else{

            Paragraph paragraphEmpresa = new Paragraph(  "Clínica: " + empresaModelo.getNome() + "   Fone: " + empresaModelo.getTelefone() , fonteInfoNegrito14 );

            paragraphEmpresa.setAlignment( Element.ALIGN_CENTER );
            gerarPdf4.addConteudo( paragraphEmpresa );

            textoTitulo.setTextRise( -20 );
            paragrafoTitulo.add(textoTitulo);

            paragrafoTitulo.setAlignment( Element.ALIGN_CENTER );

        }

        gerarPdf4.addConteudo( paragrafoTitulo );
        gerarPdf4.addConteudo(new Paragraph("\n\n\n\n\n\n\n\n\n"));

    }

    /**
     * A borderless two-column table at full width: the patient on the left and the requester,
     * right-aligned, on the right.
     */
    public void addPacienteEProfissionalTopo(){

        PdfPTable tabela = new PdfPTable(2);
        tabela.setWidthPercentage(100);

        // Celula esquerda (paciente)
        PdfPCell celulaPaciente = new PdfPCell();
        celulaPaciente.setBorder(0);
        celulaPaciente.addElement(new Paragraph( "DADOS DO PACIENTE" , fonteInfoNegrito12));
        celulaPaciente.addElement(new Paragraph( "Nome: " + clienteModelo.getNome() , fonteTexto));
        celulaPaciente.addElement(new Paragraph( "Data Nasc.: " + Datas.calendarParaStringBr(clienteModelo.getNascimento()) , fonteTexto));
        celulaPaciente.addElement(new Paragraph( "Convênio: " + exameModelo.getConvenio() , fonteTexto));

        // Celula direita (médico)
        PdfPCell celulaProfissional = new PdfPCell();
        celulaProfissional.setBorder(0);

        Paragraph tituloProfissional = new Paragraph( "DADOS DO SOLICITANTE" , fonteInfoNegrito12);
        tituloProfissional.setAlignment(Element.ALIGN_RIGHT);
        celulaProfissional.addElement( tituloProfissional );

        // An id of 0 means the exam has no requester, so no collaborator lookup is made.
        if( exameModelo.getIdColaborador() != 0 ){

            ColaboradorModelo colaboradorModelo = (ColaboradorModelo) new Repository( new ColaboradorModelo() ).findById( exameModelo.getIdColaborador() );

            Paragraph medico = new Paragraph( "Médico: " + colaboradorModelo.getNome() , fonteTexto);
            medico.setAlignment(Element.ALIGN_RIGHT);
            celulaProfissional.addElement( medico );

            Paragraph registro = new Paragraph( "Registro: " + colaboradorModelo.getRegistroTipo() + "-" + colaboradorModelo.getRegistroUf() + " " + colaboradorModelo.getRegistro() , fonteTexto);
            registro.setAlignment(Element.ALIGN_RIGHT);
            celulaProfissional.addElement( registro );

        }else{

            // With no requester, blank lines are left to fill in by hand, aligned left instead of
            // right.
            Paragraph medico = new Paragraph( "Médico: __________________________________________" , fonteTexto);
            medico.setAlignment(Element.ALIGN_LEFT);
            celulaProfissional.addElement( medico);

            Paragraph registro = new Paragraph( "Registro: __________________________________________" , fonteTexto);
            registro.setAlignment(Element.ALIGN_LEFT);
            celulaProfissional.addElement( registro );

        }

        tabela.addCell(celulaPaciente);
        tabela.addCell(celulaProfissional);

        gerarPdf4.addConteudo(tabela);

    }

    /**
     * Writes the description and the observation as justified text, each under its own heading and
     * separated by blank lines.
     */
    private void addExame(){

        gerarPdf4.addConteudo(new Paragraph("\n\n"));
        gerarPdf4.addConteudo(new Paragraph( "EXAMES SOLICITADOS" , fonteInfoNegrito12));

        Paragraph paragrafoExame = new Paragraph( exameModelo.getDescricao() , fonteTextoHelv11);
        paragrafoExame.setAlignment(Element.ALIGN_JUSTIFIED);

        gerarPdf4.addConteudo( paragrafoExame );

        gerarPdf4.addConteudo(new Paragraph("\n\n"));
        gerarPdf4.addConteudo(new Paragraph( "OBSERVAÇÕES" , fonteInfoNegrito12));

        Paragraph paragrafoObs = new Paragraph( exameModelo.getObservacao() , fonteTextoHelv11);
        paragrafoObs.setAlignment(Element.ALIGN_JUSTIFIED);

        gerarPdf4.addConteudo( paragrafoObs );

    }

    /**
     * A right-aligned signature line and label, plus the issue date and time taken when the PDF is
     * built.
     */
    private void addRodape(){

        gerarPdf4.addConteudo(new Paragraph("\n\n\n\n"));

        Paragraph rodape = new Paragraph();
        rodape.setAlignment(Element.ALIGN_RIGHT);
        rodape.add(new Chunk( "______________________________________________" , fonteTexto));
        rodape.add(Chunk.NEWLINE);
        rodape.add(new Chunk( "CARIMBO E ASSINATURA DO PROFISSIONAL" , fonteTexto));
        rodape.add(Chunk.NEWLINE);

        rodape.add(new Chunk( "Emitido em: " + Datas.getDataHoraCompletaAtualBr(), fonteTexto));

        gerarPdf4.addConteudo( rodape );

    }

    /**
     * Each call appends content, so calling gerar twice on the same object would add every section
     * again.
     */
    public boolean gerar(){

        this.addEmpresaTopo();
        this.addPacienteEProfissionalTopo();
        this.addExame();
        this.addRodape();

        if( gerarPdf4.gerar() ){

            // Opens the written file with the desktop's default program, only after generation
            // reports success.
            ExecutaProgramaExterno.executarModoDesktop( gerarPdf4.getPathDeSaidaDoArquivo() );
            return true;

        }

        // On failure the user sees a message with no parent window, and false is returned.
        JOptionPane.showMessageDialog(null, "Falha ao gerar exame!");
        return false;

    }

    public boolean excluir(){

        try {

            // Returns false when the file could not be deleted, including when it was never
            // generated.
            return new File( this.pathDestino + ".pdf" ).delete();

        }catch( Exception ex ){

            return false;

        }

    }

}
