/*
 * Loads one stored cautela by id and shows it on the JFcautela form. abrir is the entry point: it
 * reads the record, passes its item list to popularDadosItens, and then fills the history text and
 * the cautela number label.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

import br.com.mellania.genesys.model.produto.ProdutoModelo;
import br.com.mellania.genesys.view.JFcautela;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

import javax.swing.table.DefaultTableModel;

public class CautelaAbre {
    private final JFcautela view;

    public CautelaAbre(JFcautela view) {
        this.view = view;
    }

    /**
     * Each call installs a brand-new table model instead of clearing the old one, so earlier rows
     * and any checkbox edits not yet saved are discarded. Every item needs its own product lookup
     * so that the table shows the product name rather than its id.
     */
    private void popularDadosItens(List<CautelaItemModelo> cautelaItemModeloList) {
        DefaultTableModel defaultTableModel;
        String[] colunas = {"ITEM", "QTDE", "DEVOLVIDO"};
        // only the "DEVOLVIDO" column is editable and shown as a checkbox
        defaultTableModel = new DefaultTableModel(new Object[][]{}, colunas) {
            @Override
            public Class<?> getColumnClass(int columnIndex) {
                if (columnIndex == 2)
                    return Boolean.class;
                return super.getColumnClass(columnIndex);
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 2;
            }
        };

        view.jTitensSelecionados.setModel(defaultTableModel);
        defaultTableModel.setNumRows(0);

        int contador = 0;
        for (CautelaItemModelo cautelaItemModelo : cautelaItemModeloList) {
            ProdutoModelo produtoModelo = (ProdutoModelo) new Repository(new ProdutoModelo()).findById(cautelaItemModelo.getIdProduto());
            Object[] linhaDefaultTableModel = {
                    produtoModelo.getNome(),
                    cautelaItemModelo.getQuantidade().toString(),
                    cautelaItemModelo.isDevolvido()
            };
            // contador grows with each row, so inserting at contador appends rows in the list's
            // order.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void abrir(long idCautela) {
        // An id of 0 means nothing is selected, and the form is left untouched.
        if (idCautela == 0) {
            return;
        }
        CautelaModelo cautelaModelo = (CautelaModelo) new Repository(new CautelaModelo()).findById(idCautela);
        popularDadosItens(cautelaModelo.getItens());
        view.jThistorico.setText(cautelaModelo.getHistorico());
        view.jLnumeroCautela.setText(String.valueOf(idCautela));
    }
}
