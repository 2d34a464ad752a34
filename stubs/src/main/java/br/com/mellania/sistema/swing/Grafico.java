/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.swing;

import java.math.BigDecimal;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * A vertical bar chart (JFreeChart): one bar per category added. The data set is kept between
 * calls to construir, so categories added later join the earlier ones.
 */
public class Grafico {

    private static final String SERIE = "Valores";

    private final DefaultCategoryDataset dados = new DefaultCategoryDataset();
    private String tituloTopo = "";
    private String tituloRodape = "";
    private String legendaEsquerda = "";

    public Grafico() {
    }

    /** The chart title. */
    public void setTituloTopo(String tituloTopo) {
        this.tituloTopo = tituloTopo;
    }

    /** The category (bottom) axis label. */
    public void setTituloRodape(String tituloRodape) {
        this.tituloRodape = tituloRodape;
    }

    /** The value (left) axis label. */
    public void setLegendaEsquerda(String legendaEsquerda) {
        this.legendaEsquerda = legendaEsquerda;
    }

    /** One bar named nome with height valor (null counts as zero); the same name replaces its bar. */
    public void addCategoria(BigDecimal valor, String nome) {
        dados.addValue(valor == null ? BigDecimal.ZERO : valor, SERIE, nome == null ? "" : nome);
    }

    /** A panel showing the chart of everything added so far. */
    public ChartPanel construir() {
        JFreeChart grafico = ChartFactory.createBarChart(tituloTopo, tituloRodape, legendaEsquerda,
                dados, PlotOrientation.VERTICAL, false, true, false);
        return new ChartPanel(grafico);
    }
}
