/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.jpa;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

/**
 * Holds the program's one EntityManagerFactory. Each caller takes a new EntityManager and closes
 * it; the queries it creates from {@link JPQL} text get their values bound.
 */
public class ConexaoSingleton {

    private static final String UNIDADE_PADRAO = "Conexao";
    private static EntityManagerFactory fabrica;
    private static String unidade = UNIDADE_PADRAO;

    public synchronized void abrirConexao(String nomeUnidade) {
        unidade = nomeUnidade;
        if (fabrica == null || !fabrica.isOpen()) {
            fabrica = Persistence.createEntityManagerFactory(nomeUnidade);
        }
    }

    public synchronized EntityManager getEntityManager() {
        if (fabrica == null || !fabrica.isOpen()) {
            abrirConexao(unidade);
        }
        EntityManager em = fabrica.createEntityManager();
        return (EntityManager) Proxy.newProxyInstance(EntityManager.class.getClassLoader(),
                new Class<?>[]{EntityManager.class}, (proxy, metodo, args) -> {
                    try {
                        Object resultado = metodo.invoke(em, args);
                        if (resultado instanceof Query && "createQuery".equals(metodo.getName())
                                && args != null && args[0] instanceof String) {
                            JPQL.vincular((Query) resultado);
                        }
                        return resultado;
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                });
    }

    /** Closes the factory and shuts the embedded database down, so its files are released. */
    public synchronized void fecharConexao() {
        if (fabrica == null) {
            return;
        }
        Map<String, Object> propriedades = fabrica.getProperties();
        if (fabrica.isOpen()) {
            fabrica.close();
        }
        fabrica = null;
        Object url = propriedades.get("javax.persistence.jdbc.url");
        if (url != null && url.toString().startsWith("jdbc:derby:")) {
            String base = url.toString().split(";")[0];
            try {
                DriverManager.getConnection(base + ";shutdown=true");
            } catch (SQLException ex) {
                // 08006 is Derby's normal answer to a shutdown
            }
        }
    }
}
