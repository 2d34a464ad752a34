package br.com.mellania.genesys.model.empresa;

import com.itextpdf.text.Image;

import java.io.File;

/**
 * The company logo the documents print: the file target/arquivos/empresa/logotipo_ID.png, when
 * present.
 */
public class ImagemEmpresa {

    public static Image getImagemLogotipo(String idEmpresa) {
        File arquivo = new File("target/arquivos/empresa/logotipo_" + idEmpresa + ".png");
        // A missing file returns null, and the documents then use their layout without a logo.
        if (!arquivo.isFile()) {
            return null;
        }
        try {
            Image imagem = Image.getInstance(arquivo.getPath());
            // The documents leave about 100 points of height for the logo.
            imagem.scaleToFit(200, 100);
            return imagem;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
