/*
 * Colors the tooth buttons of a JFtratamento dental chart to show the state of a treatment.
 * carregarOdontograma resets four toolbars to a neutral color. It then loads the TratamentoModelo
 * records matching the given treatment id and the client id fixed at construction, and passes each
 * item's dente with its model's finalizado flag to marcarDente. marcarDente picks one of two
 * colors, and alterarCorDenteSelecionado maps the dente string either to a single button or, for
 * an arch name, to every component of one or two toolbars.
 */
package br.com.mellania.genesys.controller.tratamento;

import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModeloItem;
import br.com.mellania.genesys.view.JFtratamento;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

public class TratamentoOdontograma {

    private final JFtratamento view;
    /**
     * Fixed per instance: every load combines this client id with the treatment id.
     */
    private final long idCliente;

    public TratamentoOdontograma(JFtratamento view, long idCliente) {
        this.view = view;
        this.idCliente = idCliente;
    }

    /**
     * Gives every component in the array the same background, so an arch mark or a reset covers
     * whatever the toolbar holds. An empty array changes nothing.
     */
    private void alterarCorSubComponentes(Component[] componentList, Color cor) {
        for (Component component : componentList) {
            component.setBackground(cor);
        }
    }

    /**
     * Tooth codes handled are 11–18, 21–28, 31–38, 41–48, 51–55, 61–65, 71–75 and 81–85. The six
     * arch names recolor whole toolbars: permanent upper jToolBar2, permanent lower jToolBar3,
     * deciduous upper jToolBar4, deciduous lower jToolBar5. Any other string, such as "19" or a
     * differently spelled arch name, matches no case and changes nothing. A null dente throws
     * NullPointerException from the String switch, so callers must filter null.
     */
    private void alterarCorDenteSelecionado(Color cor, String dente) {
        switch (dente) {
            case "18" ->
                view.jCdente18.setBackground(cor);
            case "17" ->
                view.jCdente17.setBackground(cor);
            case "16" ->
                view.jCdente16.setBackground(cor);
            case "15" ->
                view.jCdente15.setBackground(cor);
            case "14" ->
                view.jCdente14.setBackground(cor);
            case "13" ->
                view.jCdente13.setBackground(cor);
            case "12" ->
                view.jCdente12.setBackground(cor);
            case "11" ->
                view.jCdente11.setBackground(cor);
            case "21" ->
                view.jCdente21.setBackground(cor);
            case "22" ->
                view.jCdente22.setBackground(cor);
            case "23" ->
                view.jCdente23.setBackground(cor);
            case "24" ->
                view.jCdente24.setBackground(cor);
            case "25" ->
                view.jCdente25.setBackground(cor);
            case "26" ->
                view.jCdente26.setBackground(cor);
            case "27" ->
                view.jCdente27.setBackground(cor);
            case "28" ->
                view.jCdente28.setBackground(cor);
            case "31" ->
                view.jCdente31.setBackground(cor);
            case "32" ->
                view.jCdente32.setBackground(cor);
            case "33" ->
                view.jCdente33.setBackground(cor);
            case "34" ->
                view.jCdente34.setBackground(cor);
            case "35" ->
                view.jCdente35.setBackground(cor);
            case "36" ->
                view.jCdente36.setBackground(cor);
            case "37" ->
                view.jCdente37.setBackground(cor);
            case "38" ->
                view.jCdente38.setBackground(cor);
            case "41" ->
                view.jCdente41.setBackground(cor);
            case "42" ->
                view.jCdente42.setBackground(cor);
            case "43" ->
                view.jCdente43.setBackground(cor);
            case "44" ->
                view.jCdente44.setBackground(cor);
            case "45" ->
                view.jCdente45.setBackground(cor);
            case "46" ->
                view.jCdente46.setBackground(cor);
            case "47" ->
                view.jCdente47.setBackground(cor);
            case "48" ->
                view.jCdente48.setBackground(cor);
            case "51" ->
                view.jCdente51.setBackground(cor);
            case "52" ->
                view.jCdente52.setBackground(cor);
            case "53" ->
                view.jCdente53.setBackground(cor);
            case "54" ->
                view.jCdente54.setBackground(cor);
            case "55" ->
                view.jCdente55.setBackground(cor);
            case "61" ->
                view.jCdente61.setBackground(cor);
            case "62" ->
                view.jCdente62.setBackground(cor);
            case "63" ->
                view.jCdente63.setBackground(cor);
            case "64" ->
                view.jCdente64.setBackground(cor);
            case "65" ->
                view.jCdente65.setBackground(cor);
            case "81" ->
                view.jCdente81.setBackground(cor);
            case "82" ->
                view.jCdente82.setBackground(cor);
            case "83" ->
                view.jCdente83.setBackground(cor);
            case "84" ->
                view.jCdente84.setBackground(cor);
            case "85" ->
                view.jCdente85.setBackground(cor);
            case "71" ->
                view.jCdente71.setBackground(cor);
            case "72" ->
                view.jCdente72.setBackground(cor);
            case "73" ->
                view.jCdente73.setBackground(cor);
            case "74" ->
                view.jCdente74.setBackground(cor);
            case "75" ->
                view.jCdente75.setBackground(cor);
            case "Arcada inferior permanentes" ->
                alterarCorSubComponentes(view.jToolBar3.getComponents(), cor);
            case "Arcada superior permanentes" ->
                alterarCorSubComponentes(view.jToolBar2.getComponents(), cor);
            // The both-arch cases apply the two single-arch toolbars in turn. Their order does not
            // matter because both get the same color.
            case "Arcada superior e inferior permanentes" -> {
                alterarCorSubComponentes(view.jToolBar2.getComponents(), cor);
                alterarCorSubComponentes(view.jToolBar3.getComponents(), cor);
            }
            case "Arcada inferior deciduos" ->
                alterarCorSubComponentes(view.jToolBar5.getComponents(), cor);
            case "Arcada superior deciduos" ->
                alterarCorSubComponentes(view.jToolBar4.getComponents(), cor);
            case "Arcada superior e inferior deciduos" -> {
                alterarCorSubComponentes(view.jToolBar4.getComponents(), cor);
                alterarCorSubComponentes(view.jToolBar5.getComponents(), cor);
            }
        }
    }

    /**
     * The color depends only on finalizado: the first constant for true, the second for false. A
     * null dente is ignored, so carregarOdontograma can pass items that name no tooth without
     * failing.
     */
    public void marcarDente(String dente, boolean finalizado) {
        Color cor;
        if (finalizado) {
            cor = Color.decode("#5CB85C");
        } else {
            cor = Color.decode("#D9534F");
        }
        if (dente != null) {
            alterarCorDenteSelecionado(cor, dente);
        }
    }

    /**
     * Restores a tooth or arch to the same neutral color that carregarOdontograma uses for its
     * reset. Unlike marcarDente, it has no null check, so dente must be non-null.
     */
    public void desmarcarDente(String dente) {
        alterarCorDenteSelecionado(Color.decode("#eeeeee"), dente);
    }

    /**
     * Redraws the whole chart for one treatment of this client. Earlier marks are cleared before
     * anything new is colored.
     */
    public void carregarOdontograma(long idTratamento) {
        JPQL jpql = new JPQL(new TratamentoModelo());
        jpql.addParametroIgual("id", idTratamento);
        jpql.addParametroIgual("idCliente", idCliente);

        // Clearing all four toolbars first stops colors from a previously loaded treatment from
        // staying on teeth the new one does not mention. Because this runs before the query, a
        // treatment with no results leaves the whole chart neutral.
        alterarCorSubComponentes(view.jToolBar2.getComponents(), Color.decode("#eeeeee"));
        alterarCorSubComponentes(view.jToolBar3.getComponents(), Color.decode("#eeeeee"));
        alterarCorSubComponentes(view.jToolBar4.getComponents(), Color.decode("#eeeeee"));
        alterarCorSubComponentes(view.jToolBar5.getComponents(), Color.decode("#eeeeee"));

        List<TratamentoModelo> tratamentoModeloList = new Repository(new TratamentoModelo()).getResults(jpql.construirSelect());

        // Marks are applied in result order and then item order, so the last write wins. If two
        // items name "16", the color of the later one stays, and an arch item processed after a
        // tooth item overrides the earlier tooth colors in that toolbar.
        for (TratamentoModelo tratamentoModelo : tratamentoModeloList) {
            List<TratamentoModeloItem> tratamentoModeloItemList = tratamentoModelo.getTratamentoModeloItemList();
            for (TratamentoModeloItem tratamentoModeloItem : tratamentoModeloItemList) {
                // The color comes from the model's finalizado flag, so every item of one model
                // gets the same color.
                marcarDente(tratamentoModeloItem.getDente(), tratamentoModelo.isFinalizado());

            }

        }

    }

}
