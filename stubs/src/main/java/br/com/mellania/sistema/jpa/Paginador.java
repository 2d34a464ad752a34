/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.jpa;

import br.com.mellania.sistema.patterns.Modelo;

import javax.swing.JComboBox;

/**
 * Works out the page of a search: reads the page chosen in the combo (page 1 when none), counts the
 * rows that the builder's conditions select, refills the combo with "1".."N" and keeps the page
 * chosen, within range. Built inside each search, after every filter is added.
 */
public class Paginador {

    private static final int TAMANHO_PAGINA = 50;

    private final int pageNumber;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Paginador(JPQL jpql, JComboBox combo, Modelo modelo) {
        long total = new Repository(modelo).countTodos(jpql.getCondicaoWhere());
        int paginas = (int) Math.max(1, (total + TAMANHO_PAGINA - 1) / TAMANHO_PAGINA);
        int escolhida = 1;
        Object selecionado = combo.getSelectedItem();
        if (selecionado != null) {
            try {
                escolhida = Integer.parseInt(selecionado.toString().trim());
            } catch (NumberFormatException ignored) {
                escolhida = 1;
            }
        }
        pageNumber = Math.min(Math.max(1, escolhida), paginas);
        combo.removeAllItems();
        for (int i = 1; i <= paginas; i++) {
            combo.addItem(String.valueOf(i));
        }
        combo.setSelectedItem(String.valueOf(pageNumber));
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return TAMANHO_PAGINA;
    }
}
