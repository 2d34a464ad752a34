/*
 * Lists one page of commissions for closing, filtered by period, collaborator and status, and adds
 * a checkbox column that only pending rows can use. Each row describes its rule as a percentage or
 * a fixed value. Column 8 holds Boolean false for PENDENTE rows and null otherwise. The custom
 * renderer draws a checkbox only for Boolean cells, and the editor allows a tick only when column
 * 7 of that row reads PENDENTE. Row height and column widths are saved before the colouring and
 * the renderer/editor setup and put back afterwards.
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
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class FechamentoComissaoPesquisa {

    private final JTable tabela;
    private final JComboBox paginador;
    private final JLabel total;
    /**
     * A null start or end date leaves that side of the period open.
     */
    private Calendar inicio;
    private Calendar fim;
    private long idColaborador;
    private String status = "Todos";

    public FechamentoComissaoPesquisa(JTable tabela, JComboBox paginador, JLabel total) {
        this.tabela = tabela;
        this.paginador = paginador;
        this.total = total;
    }

    public void setInicio(Calendar valor) {
        inicio = valor;
    }

    public void setFim(Calendar valor) {
        fim = valor;
    }

    public void setIdColaborador(long valor) {
        idColaborador = valor;
    }

    public void setStatus(String valor) {
        status = valor;
    }

    /**
     * Returns the collaborator's name, or an empty string when the id is not found.
     */
    private String nome(long id) {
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

        if (inicio != null) {
            sql.addParametroMaiorIgual("data", inicio.getTime());
        }

        if (fim != null) {
            sql.addParametroMenorIgual("data", fim.getTime());
        }

        if (idColaborador != 0) {
            sql.addParametroIgual("idColaborador", idColaborador);
        }

        if (!"Todos".equals(status)) {
            sql.addParametroIgual("status", status);
        }

        // Only the date is sorted on, so the order of commissions that share a date is not fixed
        // by this query.
        sql.addOrderBy("data", "ASC");

        Paginador pagina = new Paginador(sql, paginador, new ComissaoModelo());

        List<ComissaoModelo> lista = new Repository(new ComissaoModelo()).getResultsComPaginador(
                sql.construirSelect(),
                pagina.getPageNumber(),
                pagina.getPageSize()
        );

        DefaultTableModel modelo = (DefaultTableModel) tabela.getModel();
        modelo.setNumRows(0);

        // The sum covers only the rows of the current page.
        BigDecimal soma = BigDecimal.ZERO;
        int linha = 0;
        List<Color> cores = new ArrayList<>();

        for (ComissaoModelo comissao : lista) {
            soma = soma.add(comissao.getValorComissao());

            String regra;

            // PERCENTUAL shows the percentage without trailing zeros, so 10.00 becomes "10%" and
            // 12.50 becomes "12.5%". Any other type shows "Fixo: " followed by the commission
            // value.
            if ("PERCENTUAL".equals(comissao.getTipo())) {
                regra = comissao.getPercentual().stripTrailingZeros().toPlainString() + "%";
            } else {
                regra = "Fixo: " + ConverteNumeroParaMoedaBr.converter(comissao.getValorComissao().toString());
            }

            Object selecao;

            // false gives an unticked box; null makes the renderer below draw an empty label
            // instead.
            if ("PENDENTE".equals(comissao.getStatus())) {
                selecao = false;
            } else {
                selecao = null;
            }

            // Column indexes matter here: index 7 holds the status and index 8 the selection, and
            // the renderer and editor below both depend on them.
            modelo.insertRow(linha++, new Object[]{
                comissao.getId(),
                Datas.calendarParaStringBr(comissao.getData()),
                nome(comissao.getIdColaborador()),
                servico(comissao.getIdServico()),
                ConverteNumeroParaMoedaBr.converter(comissao.getValorBase().toString()),
                regra,
                ConverteNumeroParaMoedaBr.converter(comissao.getValorComissao().toString()),
                comissao.getStatus(),
                selecao
            });

            if ("PAGA".equals(comissao.getStatus())) {
                cores.add(Color.decode("#b2ddc3"));
            } else {
                cores.add(Color.decode("#e4b7bc"));
            }
        }

        // The total label may be null; in that case the sum is computed but not shown.
        if (total != null) {
            total.setText(ConverteNumeroParaMoedaBr.converter(soma.toString()));
        }

        // Saves the row height and each column's minimum, preferred and maximum widths, so that
        // any change made by the calls below is undone at the end.
        int alturaLinha = tabela.getRowHeight();
        int quantidadeColunas = tabela.getColumnModel().getColumnCount();
        int[] largurasMinimas = new int[quantidadeColunas];
        int[] largurasPreferenciais = new int[quantidadeColunas];
        int[] largurasMaximas = new int[quantidadeColunas];

        for (int coluna = 0; coluna < quantidadeColunas; coluna++) {
            TableColumn tableColumn = tabela.getColumnModel().getColumn(coluna);

            largurasMinimas[coluna] = tableColumn.getMinWidth();
            largurasPreferenciais[coluna] = tableColumn.getPreferredWidth();
            largurasMaximas[coluna] = tableColumn.getMaxWidth();
        }

        MudaCorLinhaJtable.mudar(tabela, cores);

        // Non-Boolean cells, such as the null set for non-pending rows, render as a blank label,
        // so no checkbox appears there.
        tabela.getColumnModel().getColumn(8).setCellRenderer((table, value, selected, focus, row, column) -> {
            if (!(value instanceof Boolean)) {
                return new JLabel();
            }

            JCheckBox caixa = new JCheckBox();
            caixa.setSelected((Boolean) value);
            caixa.setHorizontalAlignment(JLabel.CENTER);
            caixa.setOpaque(true);

            // Matches the table's selection or normal background so the box blends into the row.
            if (selected) {
                caixa.setBackground(table.getSelectionBackground());
            } else {
                caixa.setBackground(table.getBackground());
            }

            return caixa;
        });

        // Uses a JCheckBox editor, but only allows editing on rows whose status column holds
        // PENDENTE.
        tabela.getColumnModel().getColumn(8).setCellEditor(new DefaultCellEditor(new JCheckBox()) {
            @Override
            public boolean isCellEditable(EventObject evento) {
                int linha = -1;

                // Mouse events use the row under the pointer; any other event, or a point outside
                // every row (-1), falls back to the selected row.
                if (evento instanceof MouseEvent) {
                    linha = tabela.rowAtPoint(((MouseEvent) evento).getPoint());
                }

                if (linha < 0) {
                    linha = tabela.getSelectedRow();
                }

                if (linha >= 0) {
                    // Reads the status shown in column 7 of the row, so a non-pending row can
                    // never be ticked.
                    return "PENDENTE".equals(tabela.getValueAt(linha, 7));
                }

                return false;
            }
        });

        // Restores the saved row height and then each column's saved widths.
        tabela.setRowHeight(alturaLinha);

        for (int coluna = 0; coluna < quantidadeColunas; coluna++) {
            TableColumn tableColumn = tabela.getColumnModel().getColumn(coluna);

            tableColumn.setMinWidth(largurasMinimas[coluna]);
            tableColumn.setPreferredWidth(largurasPreferenciais[coluna]);
            tableColumn.setMaxWidth(largurasMaximas[coluna]);
        }
    }
}
