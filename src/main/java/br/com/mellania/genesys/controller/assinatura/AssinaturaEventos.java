/*
 * Attaches the listeners of the signature window. Two buttons fill the certificate and PDF path
 * fields from file choosers. The sign button checks that a certificate path and a password were
 * entered, then signs the output PDF fixed at construction, and on success closes the window and
 * opens the file. The validate button checks that the chosen PDF exists and reports whether its
 * signatures hold. Both setters must be called before any button is pressed, because the listeners
 * read these fields when clicked.
 */
package br.com.mellania.genesys.controller.assinatura;

import br.com.mellania.genesys.view.JFassinaturaDigital;
import br.com.mellania.sistema.algoritmos.ExecutaProgramaExterno;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class AssinaturaEventos {
    
    private final JFassinaturaDigital view;
    private AssinaturaMetodos assinaturaMetodos;
    /**
     * Null in validation mode, where the signing panel is disabled.
     */
    private String pathDeSaidaDoArquivoPdf;
    
    public AssinaturaEventos(JFassinaturaDigital view) {
        this.view = view;
    }

    public void setAssinaturaMetodos(AssinaturaMetodos assinaturaMetodos) {
        this.assinaturaMetodos = assinaturaMetodos;
    }

    public void setPathDeSaidaDoArquivoPdf(String pathDeSaidaDoArquivoPdf) {
        this.pathDeSaidaDoArquivoPdf = pathDeSaidaDoArquivoPdf;
    }
    
    public void addEventos() {
    
        view.jBabrirPathCertificado.addActionListener(e -> {
            
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle("Selecionar Certificado Digital");
            // The filter only narrows what the chooser lists; the text field can still hold any
            // path, which assinar checks again.
            chooser.setFileFilter(new FileNameExtensionFilter("Certificado Digital (*.pfx, *.p12)", "pfx", "p12"));
            
            // Cancelling the dialog leaves the previous path in the field.
            if (chooser.showOpenDialog(view) == JFileChooser.APPROVE_OPTION) {
                view.jTpathCertificado.setText(chooser.getSelectedFile().getAbsolutePath());
            }
            
        });
        
        view.jBassinar.addActionListener(e -> {
            
            // These checks give the user a specific message; assinar repeats them and also checks
            // that both files exist.
            if (ValidaStringIsEmpty.isEmpty(view.jTpathCertificado.getText())) {
                JOptionPane.showMessageDialog(view,
                        "Selecione o certificado digital para assinar o documento.",
                        "Certificado não selecionado",
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            
            // getPassword returns the typed characters as a char array, of length 0 when the field
            // is empty.
            char[] senha = view.jPsenha.getPassword();
            if (senha == null || senha.length == 0) {
                JOptionPane.showMessageDialog(view,
                        "Informe a senha do certificado digital.",
                        "Senha não informada",
                        JOptionPane.WARNING_MESSAGE);
                view.jPsenha.requestFocus();
                return;
            }
            
            // assinar reads the certificate path and the password from the view itself; only the
            // PDF path is passed in.
            boolean assinado = assinaturaMetodos.assinar(pathDeSaidaDoArquivoPdf);
            
            if (assinado) {
                JOptionPane.showMessageDialog(view,
                        "Documento assinado com sucesso.",
                        "Assinatura Digital",
                        JOptionPane.INFORMATION_MESSAGE);
                // The signed file has replaced the original at the same path, so the PDF opened
                // next is the signed one.
                view.dispose();
                ExecutaProgramaExterno.executarModoDesktop(pathDeSaidaDoArquivoPdf); // abre o arquivo recem assinado com o programa padrao do desktop
            } else {
                JOptionPane.showMessageDialog(view,
                        "Não foi possível assinar o documento.\nVerifique o certificado, a senha e o arquivo PDF.",
                        "Falha na assinatura",
                        JOptionPane.ERROR_MESSAGE);
            }
            
        });
        
        view.jBabrirPathPdf.addActionListener(e -> {
            
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle("Selecionar PDF");
            chooser.setFileFilter(new FileNameExtensionFilter("Arquivos PDF (*.pdf)", "pdf"));
            
            if (chooser.showOpenDialog(view) == JFileChooser.APPROVE_OPTION) {
                view.jTpathPdf.setText(chooser.getSelectedFile().getAbsolutePath());
            }
            
        });
        
        view.jBvalidar.addActionListener(e -> {

            String pathPdfSelecionado = view.jTpathPdf.getText();
            if (ValidaStringIsEmpty.isEmpty(pathPdfSelecionado)) {
                JOptionPane.showMessageDialog(view,
                        "Nenhum arquivo PDF selecionado para validação.",
                        "PDF não informado",
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            File filePdf = new File(pathPdfSelecionado);
            // Rejects directories as well as missing paths, so validar is only reached with an
            // existing regular file.
            if (!(filePdf.exists() && filePdf.isFile())) {
                JOptionPane.showMessageDialog(view,
                        "Arquivo PDF selecionado não existe.",
                        "PDF não encontrado",
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            boolean valido = assinaturaMetodos.validar(pathPdfSelecionado);
            
            // A false result covers unsigned files, altered files and read errors alike, since
            // validar returns false for each of them.
            if (valido) {
                JOptionPane.showMessageDialog(view,
                        "O documento está assinado e íntegro.",
                        "Validação OK",
                        JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(view,
                        "O documento NÃO está assinado ou foi alterado após a assinatura.",
                        "Validação Falhou",
                        JOptionPane.ERROR_MESSAGE);
            }
        
        });

    }

}
