package br.com.mellania.genesys.model.configuracoes;

import java.io.File;

/**
 * Pastas de trabalho do sistema, relativas à pasta em que o programa roda.
 */
public class PastasSistema {

    private static final String SUB_PASTA_IMPRESSAO = "target/arquivos/impressao";

    /**
     * Pasta dos documentos gerados para impressão, criada se faltar; o caminho termina no separador,
     * pois os chamadores juntam a ele o nome do arquivo.
     */
    public String getSubPastaImpressao() {
        File pasta = new File(SUB_PASTA_IMPRESSAO).getAbsoluteFile();
        // mkdirs returns false both when the folder already exists and when creation fails. The
        // result is ignored, so a failure shows only when a file is written there.
        pasta.mkdirs();
        return pasta.getPath() + File.separator;
    }
}
