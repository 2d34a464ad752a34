/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.algoritmos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders map entries by value.
 */
public final class OrdenarMap {

    private OrdenarMap() {
    }

    /** A new LinkedHashMap with the entries from the largest value to the smallest (nulls last). */
    public static Map<String, BigDecimal> ordenarBigDecimal(Map<String, BigDecimal> mapa) {
        List<Map.Entry<String, BigDecimal>> entradas = new ArrayList<>(mapa.entrySet());
        entradas.sort((a, b) -> {
            if (a.getValue() == null) {
                return b.getValue() == null ? 0 : 1;
            }
            if (b.getValue() == null) {
                return -1;
            }
            return b.getValue().compareTo(a.getValue());
        });
        Map<String, BigDecimal> ordenado = new LinkedHashMap<>();
        for (Map.Entry<String, BigDecimal> entrada : entradas) {
            ordenado.put(entrada.getKey(), entrada.getValue());
        }
        return ordenado;
    }
}
