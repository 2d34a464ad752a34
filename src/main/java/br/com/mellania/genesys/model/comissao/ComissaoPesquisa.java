/*
 * Fills a Swing table with one page of commissions filtered by period, collaborator and status,
 * writes the sum of the shown commission values into a label and colours each row by status.
 * Callers set the filters through the setters and then call pesquisar; the filters stay on the
 * instance between calls.
 */
package br.com.mellania.genesys.model.comissao;

import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.genesys.model.servico.ServicoModelo;
import br.com.mellania.sistema.algoritmos.ConverteNumeroParaMoedaBr;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.swing.MudaCorLinhaJtable;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ComissaoPesquisa {

    private final JTable tabela;
    private final JComboBox paginador;
    private final JLabel total;
    /**
     * A null start or end date leaves that side of the period open.
     */
    private Calendar dataInicio;
    private Calendar dataFim;
    /**
     * Zero means no collaborator filter.
     */
    private long idColaborador;
    private String status = "Todos";

    public ComissaoPesquisa(JTable tabela, JComboBox paginador, JLabel total) {
        this.tabela = tabela;
        this.paginador = paginador;
        this.total = total;
    }

    public void setDataInicio(Calendar valor) {
        dataInicio = valor;
    }

    public void setDataFim(Calendar valor) {
        dataFim = valor;
    }

    public void setIdColaborador(long valor) {
        idColaborador = valor;
    }

    public void setStatus(String valor) {
        status = valor;
    }

    /**
     * Returns the collaborator's name, or an empty string when the id is not found; it runs one
     * lookup for each row.
     */
    private String colaborador(long id) {
        ColaboradorModelo modelo = (ColaboradorModelo) new Repository(new ColaboradorModelo()).findById(id);

        if (modelo == null) {
            return "";
        }

        return modelo.getNome();
    }

    private String servico(long id) {
        ServicoModelo modelo = (ServicoModelo) new Repository(new ServicoModelo()).findById(id);

        if (modelo == null) {
            return "";
        }

        return modelo.getNome();
    }

    public void pesquisar() {
        JPQL sql = new JPQL(new ComissaoModelo());

        if (dataInicio != null) {
            sql.addParametroMaiorIgual("data", dataInicio.getTime());
        }

        if (dataFim != null) {
            sql.addParametroMenorIgual("data", dataFim.getTime());
        }

        if (idColaborador != 0) {
            sql.addParametroIgual("idColaborador", idColaborador);
        }

        if (!"Todos".equals(status)) {
            sql.addParametroIgual("status", status.toUpperCase());
        }

        // Sorting by id after date keeps commissions that share a date in a fixed order from one
        // page to the next.
        sql.addOrderBy("data", "ASC");
        sql.addOrderBy("id", "ASC");

        // The Paginador built from the query and the page combo box supplies the page number and
        // size for the fetch below.
        Paginador pagina = new Paginador(sql, paginador, new ComissaoModelo());

        List<ComissaoModelo> lista = new Repository(new ComissaoModelo()).getResultsComPaginador(
                sql.construirSelect(),
                pagina.getPageNumber(),
                pagina.getPageSize()
        );

        DefaultTableModel modelo = (DefaultTableModel) tabela.getModel();
        // Clears the previous rows so that only the new page is shown.
        modelo.setNumRows(0);

        List<Color> cores = new ArrayList<>();
        int linha = 0;
        // The sum covers only the rows of the current page, not every commission that matches the
        // filters.
        BigDecimal soma = BigDecimal.ZERO;

        for (ComissaoModelo comissao : lista) {
            soma = soma.add(comissao.getValorComissao());

            modelo.insertRow(linha++, new Object[]{
                comissao.getId(),
                Datas.calendarParaStringBr(comissao.getData()),
                colaborador(comissao.getIdColaborador()),
                servico(comissao.getIdServico()),
                ConverteNumeroParaMoedaBr.converter(comissao.getValorBase().toString()),
                ConverteNumeroParaMoedaBr.converter(comissao.getValorComissao().toString()),
                comissao.getStatus()
            });

            // PAGA rows get one colour and every other status gets the other. The colour list
            // follows row order so MudaCorLinhaJtable can pair each colour with its row.
            if ("PAGA".equals(comissao.getStatus())) {
                cores.add(Color.decode("#b2ddc3"));
            } else {
                cores.add(Color.decode("#e4b7bc"));
            }
        }

        // The label shows the page sum formatted as Brazilian currency.
        total.setText(ConverteNumeroParaMoedaBr.converter(soma.toString()));
        MudaCorLinhaJtable.mudar(tabela, cores);
    }
}
