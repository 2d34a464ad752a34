/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.jpa;

import br.com.mellania.sistema.patterns.Modelo;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.persistence.Query;

/**
 * Builds the JPQL text of one entity (alias {@code e}) from conditions that are ANDed in the order
 * they are added. No value is written into the text: each one is a named parameter, kept here
 * under a name unique to this run, and bound by whatever runs the text ({@link Repository},
 * {@link Paginador} and the EntityManager of {@link ConexaoSingleton}).
 */
public class JPQL {

    static final String ALIAS = "e";
    private static final AtomicLong CONTADOR = new AtomicLong();
    private static final int MAXIMO_VALORES = 50_000;
    private static final Map<String, Object> VALORES = Collections.synchronizedMap(
            new LinkedHashMap<String, Object>(256, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Object> mais) {
                    return size() > MAXIMO_VALORES;
                }
            });

    private final Class<?> classe;
    private final List<String> condicoes = new ArrayList<>();
    private final List<String> ordens = new ArrayList<>();

    public JPQL(Modelo modelo) {
        this.classe = modelo.getClass();
    }

    static String nomeEntidade(Class<?> classe) {
        return classe.getSimpleName();
    }

    private String campo(String nome) {
        return ALIAS + "." + nome;
    }

    /** Keeps the value under a new parameter name and returns the parameter as written in the text. */
    private static String registrar(Object valor) {
        String nome = "p" + CONTADOR.incrementAndGet();
        VALORES.put(nome, valor);
        return ":" + nome;
    }

    private String parametro(String campo, Object valor) {
        return registrar(converter(campo, valor));
    }

    /** Turns a value into the Java type of the entity field it is compared with. */
    private Object converter(String nomeCampo, Object valor) {
        Class<?> tipo = tipoCampo(nomeCampo);
        if (valor instanceof Calendar && (tipo == null || Date.class.isAssignableFrom(tipo))) {
            return tipo == null ? valor : ((Calendar) valor).getTime();
        }
        if (valor instanceof Date && (tipo == null || Calendar.class.isAssignableFrom(tipo))) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) valor);
            return calendar;
        }
        if (valor instanceof Number && tipo != null) {
            Number numero = (Number) valor;
            if (tipo == long.class || tipo == Long.class) {
                return numero.longValue();
            }
            if (tipo == int.class || tipo == Integer.class) {
                return numero.intValue();
            }
            if (tipo == BigDecimal.class) {
                return new BigDecimal(numero.toString());
            }
            if (tipo == double.class || tipo == Double.class) {
                return numero.doubleValue();
            }
        }
        return valor;
    }

    private Class<?> tipoCampo(String nomeCampo) {
        for (Class<?> c = classe; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(nomeCampo);
                return field.getType();
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private void comparar(String nomeCampo, String operador, Object valor) {
        if (valor == null) {
            return;
        }
        condicoes.add(campo(nomeCampo) + " " + operador + " " + parametro(nomeCampo, valor));
    }

    public void addParametroIgual(String nomeCampo, Object valor) {
        if (valor == null) {
            addParametroNulo(nomeCampo);
            return;
        }
        comparar(nomeCampo, "=", valor);
    }

    public void addParametroDiferente(String nomeCampo, Object valor) {
        if (valor == null) {
            addParametroNaoNulo(nomeCampo);
            return;
        }
        comparar(nomeCampo, "<>", valor);
    }

    /** Contains, case-insensitive; a null or blank value adds no condition. */
    public void addParametroLike(String nomeCampo, String valor) {
        if (valor == null || valor.trim().isEmpty()) {
            return;
        }
        condicoes.add("UPPER(" + campo(nomeCampo) + ") LIKE " + registrar("%" + valor.toUpperCase() + "%"));
    }

    public void addParametroMaiorIgual(String nomeCampo, Object valor) {
        comparar(nomeCampo, ">=", valor);
    }

    public void addParametroMenorIgual(String nomeCampo, Object valor) {
        comparar(nomeCampo, "<=", valor);
    }

    public void addParametroMenor(String nomeCampo, Object valor) {
        comparar(nomeCampo, "<", valor);
    }

    public void addParametroNulo(String nomeCampo) {
        condicoes.add(campo(nomeCampo) + " IS NULL");
    }

    public void addParametroNaoNulo(String nomeCampo) {
        condicoes.add(campo(nomeCampo) + " IS NOT NULL");
    }

    /** Day and month of a date field, whatever the year; {@code mes} runs from 1 to 12. */
    public void addParametroDiaMes(String nomeCampo, int dia, int mes) {
        condicoes.add("DAY(" + campo(nomeCampo) + ") = " + registrar(dia)
                + " AND MONTH(" + campo(nomeCampo) + ") = " + registrar(mes));
    }

    public void addParametroCompararDuasChaves(String campo1, String campo2, String operador) {
        if (!List.of("=", "<>", "<", "<=", ">", ">=").contains(operador)) {
            throw new IllegalArgumentException("Operador inválido: " + operador);
        }
        condicoes.add(campo(campo1) + " " + operador + " " + campo(campo2));
    }

    public void addOrderBy(String nomeCampo, String direcao) {
        ordens.add(campo(nomeCampo) + ("DESC".equalsIgnoreCase(direcao) ? " DESC" : " ASC"));
    }

    public String getCondicaoWhere() {
        return condicoes.isEmpty() ? "" : " WHERE " + String.join(" AND ", condicoes);
    }

    public String construirSelect() {
        String texto = "SELECT " + ALIAS + " FROM " + nomeEntidade(classe) + " " + ALIAS + getCondicaoWhere();
        return ordens.isEmpty() ? texto : texto + " ORDER BY " + String.join(", ", ordens);
    }

    public String construirSelectSum(String nomeCampo) {
        return "SELECT SUM(" + campo(nomeCampo) + ") FROM " + nomeEntidade(classe) + " " + ALIAS + getCondicaoWhere();
    }

    /** Binds to the query every value that this class keeps for a parameter of its text. */
    static void vincular(Query query) {
        for (javax.persistence.Parameter<?> p : query.getParameters()) {
            String nome = p.getName();
            if (nome != null && VALORES.containsKey(nome)) {
                query.setParameter(nome, VALORES.get(nome));
            }
        }
    }
}
