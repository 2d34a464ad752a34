/*
 * Builds a PDF stock-check report listing products with their line totals and a grand stock value.
 * The constructor queues the fixed header into one GerarPdf2 bound to the given path: a banner,
 * the report title, the current date and time, a "Conferente:" line and a separator. gerar then
 * loads products through Repository, using the given JPQL or an unfiltered one. It appends one
 * block per product plus the grand total, and returns the result of GerarPdf2.gerar. Because all
 * content goes into the same GerarPdf2 instance, the constructor's header always comes before the
 * product blocks.
 */
package br.com.mellania.genesys.model.produto;

import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.GerarPdf2;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class GerarRelatorio {

    private final GerarPdf2 gerarPdf2;

    public GerarRelatorio(final String pathFile) {

        final Paragraph titulo = new Paragraph("::: Acme Software www.acme.example :::", new Font(Font.FontFamily.COURIER, 12, Font.NORMAL));
        titulo.setAlignment(Paragraph.ALIGN_CENTER);

        // The timestamp is taken when the report object is constructed, not when gerar runs.
        final String dataCompleta = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());

        this.gerarPdf2 = new GerarPdf2(pathFile);
        this.gerarPdf2.addConteudo(titulo);
        this.gerarPdf2.addConteudo(new Paragraph("\n"));
        this.gerarPdf2.addConteudo(new Paragraph("Estoque Simples - Conferência", new Font(Font.FontFamily.COURIER, 20, Font.NORMAL)));
        this.gerarPdf2.addConteudo(new Paragraph(dataCompleta, new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
        this.gerarPdf2.addConteudo(new Paragraph("\n"));
        this.gerarPdf2.addConteudo(new Paragraph("Conferente:", new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
        this.addLinhaSeparadora();
        this.gerarPdf2.addConteudo(new Paragraph("\n"));

    }

    /**
     * The loop runs for i from 0 through 70 inclusive, so the line has 71 dashes, which in
     * monospaced Courier gives a fixed-width rule.
     */
    private void addLinhaSeparadora() {
        String linha = "";
        for (int i = 0; i <= 70; i++) {
            linha = linha + "-";
        }
        this.gerarPdf2.addConteudo(new Paragraph(linha, new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
    }

    private void popularDados(final List<ProdutoModelo> produtoModeloList) {
        // With an empty product list the loop adds nothing, and this zero is printed as 0.00 after
        // the setScale call below.
        BigDecimal valorTotalTodos = new BigDecimal(0);
        for (final ProdutoModelo produtoModelo : produtoModeloList) {
            // The line total is quantity times unit price, rounded to 2 decimals HALF_UP; for
            // example, 3 units at 2.335 gives 7.005, which becomes 7.01. Summing the already
            // rounded line totals keeps the grand total equal to the sum of the printed totals.
            BigDecimal valorTotal = produtoModelo.getQuantidade().multiply(produtoModelo.getValor());
            valorTotal = valorTotal.setScale(2, RoundingMode.HALF_UP);

            valorTotalTodos = valorTotalTodos.add(valorTotal);

            // Java string concatenation prints any null field here as the text "null".
            final String dadosProduto = "COD: " + produtoModelo.getId() + " - " + produtoModelo.getNome() + ""
                    + "\nCod. Barra: " + produtoModelo.getCodigoBarras()
                    + "\nQuantidade: " + produtoModelo.getQuantidade() + " " + produtoModelo.getMedida()
                    + "\nPreço R$: " + ConverteNumeroParaMoedaBr.converter(String.valueOf(produtoModelo.getValor()))
                    + " | Total R$: " + ConverteNumeroParaMoedaBr.converter(String.valueOf(valorTotal))
                    + "\nLocal: " + produtoModelo.getLocal() + "";
            this.gerarPdf2.addConteudo(new Paragraph(dadosProduto, new Font(Font.FontFamily.COURIER, 12, Font.NORMAL)));
            this.addLinhaSeparadora();
        }
        // The sum of 2-decimal values already has scale 2; this call mainly turns the initial
        // scale-0 zero into 0.00 when the list is empty.
        valorTotalTodos = valorTotalTodos.setScale(2, RoundingMode.HALF_UP);

        this.gerarPdf2.addConteudo(new Paragraph("\n"));
        this.gerarPdf2.addConteudo(new Paragraph("Estoque R$: " + ConverteNumeroParaMoedaBr.converter(String.valueOf(valorTotalTodos)), new Font(Font.FontFamily.COURIER, 18, Font.BOLD)));
    }

    public boolean gerar(JPQL jpql) {
        // A null query falls back to a JPQL with no filters or ordering added, so every product is
        // loaded.
        if (Objects.isNull(jpql)) {
            jpql = new JPQL(new ProdutoModelo());
        }

        final Repository repository = new Repository(new ProdutoModelo());
        final List<ProdutoModelo> produtoModeloList = repository.getResults(jpql.construirSelect());
        this.popularDados(produtoModeloList);

        return this.gerarPdf2.gerar();
    }

}
