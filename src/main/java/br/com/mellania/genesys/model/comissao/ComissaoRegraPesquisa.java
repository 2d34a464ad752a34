/*
 * Lists one page of commission rules in a Swing table, filtered by collaborator, service and
 * active flag. Each row shows the collaborator and service names, the rule type, a formatted value
 * and a Sim/Não label, and rows are coloured by their active state. Callers set the filters
 * through the setters and then call pesquisar.
 */
package br.com.mellania.genesys.model.comissao;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.servico.ServicoModelo;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.MudaCorLinhaJtable;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ComissaoRegraPesquisa {

    private final JTable tabela;
    private final JComboBox paginador;
    /**
     * Zero means no collaborator filter; the same holds for idServico.
     */
    private long idColaborador;
    private long idServico;
    private String ativo = "Todos";

    public ComissaoRegraPesquisa(JTable tabela, JComboBox paginador) {
        this.tabela = tabela;
        this.paginador = paginador;
    }

    public void setIdColaborador(long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public void setIdServico(long idServico) {
        this.idServico = idServico;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    /**
     * Returns an empty string when the collaborator id is not found.
     */
    private String nomeColaborador(long id) {
        ColaboradorModelo modelo = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(id);

        if (modelo == null) {
            return "";
        }

        return modelo.getNome();
    }

    /**
     * A service id of 0 is shown as "Não informado" without a lookup; an id that is not found
     * gives an empty string.
     */
    private String nomeServico(long id) {
        if (id == 0) {
            return "Não informado";
        }

        ServicoModelo modelo = (ServicoModelo) new Repository(new ServicoModelo()).findById(id);

        if (modelo == null) {
            return "";
        }

        return modelo.getNome();
    }

    public void pesquisar() {
        JPQL sql = new JPQL(new ComissaoRegraModelo());

        if (idColaborador != 0) {
            sql.addParametroIgual("idColaborador", idColaborador);
        }

        if (idServico != 0) {
            sql.addParametroIgual("idServico", idServico);
        }

        if ("Sim".equals(ativo)) {
            sql.addParametroIgual("ativo", true);
        }

        if ("Não".equals(ativo)) {
            sql.addParametroIgual("ativo", false);
        }

        // Rows are grouped by collaborator, then by service.
        sql.addOrderBy("idColaborador", "ASC");
        sql.addOrderBy("idServico", "ASC");

        Paginador pagina = new Paginador(sql, paginador, new ComissaoRegraModelo());

        List<ComissaoRegraModelo> lista = new Repository(new ComissaoRegraModelo()).getResultsComPaginador(
                sql.construirSelect(),
                pagina.getPageNumber(),
                pagina.getPageSize()
        );

        DefaultTableModel modelo = (DefaultTableModel) tabela.getModel();
        modelo.setNumRows(0);

        List<Color> cores = new ArrayList<>();
        int linha = 0;

        for (ComissaoRegraModelo regra : lista) {
            String valor;

            // FIXO values are shown as currency. Any other type shows the raw value followed by
            // "%", so 10.00 becomes "10.00%".
            if ("FIXO".equals(regra.getTipo())) {
                valor = ConverteNumeroParaMoedaBr.converter(regra.getValor().toString());
            } else {
                valor = regra.getValor().toString() + "%";
            }

            String ativoDescricao;

            if (regra.isAtivo()) {
                ativoDescricao = "Sim";
            } else {
                ativoDescricao = "Não";
            }

            modelo.insertRow(linha++, new Object[]{
                regra.getId(),
                nomeColaborador(regra.getIdColaborador()),
                nomeServico(regra.getIdServico()),
                regra.getTipo(),
                valor,
                ativoDescricao
            });

            // Active and inactive rows get different colours, added in row order for
            // MudaCorLinhaJtable.
            if (regra.isAtivo()) {
                cores.add(Color.decode("#b2ddc3"));
            } else {
                cores.add(Color.decode("#e4b7bc"));
            }
        }

        // Applies the per-row colours gathered in the loop.
        MudaCorLinhaJtable.mudar(tabela, cores);
    }
}
