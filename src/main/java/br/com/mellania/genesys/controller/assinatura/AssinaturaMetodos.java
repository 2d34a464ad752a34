/*
 * Signs and checks PDF files with iText and Bouncy Castle. assinar reads the certificate path and
 * password from the view and loads the PKCS#12 key. It then writes an invisible signed copy beside
 * the PDF and puts that copy in place of the original. validar opens a PDF and accepts it only if
 * every signature covers the whole file, verifies, and ends exactly at the file's last byte. Both
 * methods return false instead of throwing when input is bad or one of the caught checked
 * exceptions occurs.
 */
package br.com.mellania.genesys.controller.assinatura;

import br.com.mellania.genesys.view.JFassinaturaDigital;
import br.com.mellania.sistema.algoritmos.ValidaStringIsEmpty;
import br.com.mellania.sistema.swing.PopUp;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.security.BouncyCastleDigest;
import com.itextpdf.text.pdf.security.ExternalDigest;
import com.itextpdf.text.pdf.security.ExternalSignature;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.itextpdf.text.pdf.security.PdfPKCS7;
import com.itextpdf.text.pdf.security.PrivateKeySignature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AssinaturaMetodos {

    private final JFassinaturaDigital view;
    
    public AssinaturaMetodos(JFassinaturaDigital view) {
        this.view = view;
    }

    public void addPopUpMenu() {
        PopUp popUp = new PopUp();
        popUp.adicionarMenu(view.jPsenha);
    }

    public boolean assinar(String pathDeSaidaDoArquivoPdf) {

        try {

            //-------------------------------------------------------------- metodo para os dados do certificado
            String pathDeCertificado = view.jTpathCertificado.getText();
            if (ValidaStringIsEmpty.isEmpty(pathDeCertificado)) return false;
            
            File fileCertificado = new File(pathDeCertificado);
            if (!(fileCertificado.exists() && fileCertificado.isFile())) return false;
            //-------------------------------------------------------------- metodo para os dados do certificado
            
            //-------------------------------------------------------------- metodo para os dados do pdf
            if (ValidaStringIsEmpty.isEmpty(pathDeSaidaDoArquivoPdf)) return false;
            File filePdfOriginal = new File(pathDeSaidaDoArquivoPdf);
            if (!(filePdfOriginal.exists() && filePdfOriginal.isFile())) return false;
            //-------------------------------------------------------------- metodo para os dados do pdf
            
            //-------------------------------------------------------------- metodo para os dados da senha
            final char[] senha = view.jPsenha.getPassword();
            if (senha == null || senha.length == 0) return false;
            //-------------------------------------------------------------- metodo para os dados da senha
                
            Security.addProvider(new BouncyCastleProvider());
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream fis = new FileInputStream(fileCertificado)) {
                ks.load(fis, senha);
            }
            // Only the first alias is used, so a keystore with several entries signs with
            // whichever entry it lists first.
            String alias = ks.aliases().nextElement();
            // The keystore password is also used to unlock the private key.
            PrivateKey privateKey = (PrivateKey) ks.getKey(alias, senha);
            Certificate[] chain = ks.getCertificateChain(alias);

            // The case-insensitive regex strips a trailing .pdf before adding the suffix. For
            // example, /docs/receita.PDF becomes /docs/receita-assinado.pdf, and a path without
            // that extension just gets -assinado.pdf appended.
            String pdfAssinadoTemp = pathDeSaidaDoArquivoPdf.replaceFirst("(?i)\\.pdf$", "") + "-assinado.pdf";
            
            PdfReader reader = new PdfReader(pathDeSaidaDoArquivoPdf);
            try (FileOutputStream os = new FileOutputStream(pdfAssinadoTemp)) {
            // The '\0' version argument keeps the input file's PDF version.
            PdfStamper stamper = PdfStamper.createSignature(reader, os, '\0');
            PdfSignatureAppearance appearance = stamper.getSignatureAppearance();

            appearance.setReason("Assinatura digital do profissional");
            appearance.setLocation("Sistema Genesys");
            // 0 0 0 0 é x0,y0 e x1,y1, posição e tamanho onde vai aparecer a assinatura invisível
            appearance.setVisibleSignature(new Rectangle(0, 0, 0, 0), 1, "assinaturaDigital"); // mantem a assinatura invisível mas adiciona na primeira pagina o nome do campo para ser validado

            ExternalSignature signature = new PrivateKeySignature(privateKey, "SHA-256", "BC");
            ExternalDigest digest = new BouncyCastleDigest();

            // Writes a detached CAdES signature with the certificate chain and no CRL, OCSP or
            // timestamp. The size 0 lets iText estimate the space reserved for the signature.
            MakeSignature.signDetached(appearance, digest, signature, chain, null, null, null, 0, MakeSignature.CryptoStandard.CADES);

            } finally {
                // The reader is closed whether signing succeeds or throws; the output stream is
                // closed by the try-with-resources.
                reader.close();
            }
            
            File filePdfAssinado = new File(pdfAssinadoTemp);
            
            // The signed copy takes the original's name only after the original is deleted. If
            // deletion fails, the method returns false and the copy stays at its -assinado path.
            if (filePdfOriginal.delete()) return filePdfAssinado.renameTo(filePdfOriginal);
            
            return false; // não deletou o pdf original, saindo do metodo
            
        } catch (DocumentException | IOException | GeneralSecurityException ex) { return false; }
    }
    
    public boolean validar(String pathDoArquivoPdf) {
        
        try {
            
            Security.addProvider(new BouncyCastleProvider());
            
            if (ValidaStringIsEmpty.isEmpty(pathDoArquivoPdf)) return false;
        
            File filePdf = new File(pathDoArquivoPdf);
            if (!(filePdf.exists() && filePdf.isFile())) return false;

            PdfReader reader = new PdfReader(pathDoArquivoPdf);
            AcroFields fields = reader.getAcroFields();

            // A PDF with no signature fields counts as not valid.
            if (fields.getSignatureNames().isEmpty()) {
                reader.close();
                return false;
            }

            for (String name : fields.getSignatureNames()) {
                if (!fields.signatureCoversWholeDocument(name)) { // se a assinatura não cobre o documento todo
                    reader.close();
                    return false;
                }
                PdfPKCS7 pkcs7 = fields.verifySignature(name);
                if (!pkcs7.verify()) { // assinatura digital é inválida ou foi alterado o arquivo após a assinatura
                    reader.close();
                    return false;
                }
                // compara o fim do byte range da assinatura com o tamanho do arquivo
                PdfDictionary sigDict = fields.getSignatureDictionary(name);
                PdfArray byteRange = sigDict.getAsArray(PdfName.BYTERANGE);
                // se não coincidem, o arquivo recebeu conteúdo após a assinatura
                long tamanhoArquivo = filePdf.length();
                // The byte range is [start1, length1, start2, length2] around the signature
                // contents, so its end is start2 plus length2. For [0, 1000, 9000, 500] the end is
                // 9500: a 9500-byte file passes, and the same file with 200 bytes appended fails.
                long inicio = byteRange.getAsNumber(2).longValue();
                long tamanho = byteRange.getAsNumber(3).longValue();
                long fimAssinado = inicio + tamanho;
                if (fimAssinado != tamanhoArquivo) {
                    reader.close();
                    return false;
                }
            }

            // Reached only when every signature has passed all three checks.
            reader.close();
            return true;
            
        } catch (IOException | GeneralSecurityException ex) { return false; }
        
    }

}
