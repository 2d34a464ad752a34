/*
 * Finds clients or collaborators whose birthday falls on a given day and month and shows one page
 * of them in a Swing table. The runtime type of the modelo passed to the constructor picks the
 * entity: ClienteModelo queries clients, and any other type queries collaborators. pesquisar
 * builds the query, takes the page number and size from a Paginador bound to the combo box, loads
 * that page through Repository, and hands the list to popularDados. A date set with setNascimento
 * stays in effect for later searches; without one, today's date is used.
 */
package br.com.mellania.genesys.model.aniversario;

import br.com.mellania.genesys.model.cliente.ClienteModelo;
import br.com.mellania.genesys.model.colaborador.ColaboradorModelo;
import br.com.mellania.sistema.algoritmos.Datas;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Paginador;
import br.com.mellania.sistema.jpa.Repository;
import br.com.mellania.sistema.patterns.Modelo;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class AniversarioPesquisa {

    private final JTable jTresultados;
    private final JComboBox jCpaginador;
    /**
     * Typed as Object but cast to Modelo in pesquisar, so it must implement Modelo or the search
     * throws ClassCastException.
     */
    private final Object modelo;
    /**
     * Null until setNascimento is called; null makes pesquisar use today's date.
     */
    private Calendar nascimento;

    public AniversarioPesquisa(JTable jTresultados, JComboBox jCpaginador, Object modelo) {
        this.jTresultados = jTresultados;
        this.jCpaginador = jCpaginador;
        this.modelo = modelo;
    }

    public void setNascimento(Calendar nascimento) {
        this.nascimento = nascimento;
    }

    private void popularDados(List lista) {
        DefaultTableModel defaultTableModel = (DefaultTableModel) jTresultados.getModel();
        // Clearing the rows first makes each search replace the previous results instead of adding
        // to them.
        defaultTableModel.setNumRows(0);
        int contador = 0;
        for (Object obj : lista) {
            Long id = null;
            String nome = null;
            // This local hides the field of the same name; it holds the birth date of the current
            // row only.
            Calendar nascimento = null;
            if (obj instanceof ClienteModelo) {
                ClienteModelo clienteModelo = (ClienteModelo) obj;
                id = clienteModelo.getId();
                nome = clienteModelo.getNome();
                nascimento = clienteModelo.getNascimento();
            } else if (obj instanceof ColaboradorModelo) {
                ColaboradorModelo colaboradorModelo = (ColaboradorModelo) obj;
                id = colaboradorModelo.getId();
                nome = colaboradorModelo.getNome();
                nascimento = colaboradorModelo.getNascimento();
            }
            Object[] linhaDefaultTableModel = {
                id,
                nome,
                Datas.calendarParaStringBr(nascimento),};
            // contador always equals the number of rows already inserted, so each row is appended
            // and the query order is kept.
            defaultTableModel.insertRow(contador, linhaDefaultTableModel);
            contador++;
        }
    }

    public void pesquisar() {
        JPQL jpql;
        if (modelo instanceof ClienteModelo) {
            jpql = new JPQL(new ClienteModelo());
        } else {
            jpql = new JPQL(new ColaboradorModelo());
        }

        // Sorting by id after name gives a stable order among people with the same name across
        // pages.
        jpql.addOrderBy("nome", "ASC");
        jpql.addOrderBy("id", "ASC");

        int dia;
        int mes;
        if (nascimento != null) {
            dia = nascimento.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from zero, so March gives 2, and adding 1 makes it 3, matching
            // LocalDate.getMonthValue in the other branch.
            mes = nascimento.get(Calendar.MONTH) + 1;
        } else {
            LocalDate hoje = LocalDate.now();
            dia = hoje.getDayOfMonth();
            mes = hoje.getMonthValue();
        }

        // Only day and month are passed, so the year of the date plays no part in the filter.
        jpql.addParametroDiaMes("nascimento", dia, mes);

        Paginador paginador = new Paginador(jpql, jCpaginador, (Modelo) modelo);
        Repository repository = new Repository((Modelo) modelo);
        List lista = repository.getResultsComPaginador(jpql.construirSelect(), paginador.getPageNumber(),
                paginador.getPageSize());

        popularDados(lista);
    }
}
