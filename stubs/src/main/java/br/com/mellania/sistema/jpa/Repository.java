/*
 * Stand-in for the maker's support library (br.com.mellania.sistema), which no registry serves:
 * written from its callers in this program, called members only.
 */
package br.com.mellania.sistema.jpa;

import br.com.mellania.sistema.patterns.Modelo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

/**
 * Saves, finds, lists and deletes one entity type. The model given is both the type and, for
 * {@link #save()}, the object saved. Every call uses its own EntityManager and closes it.
 */
public class Repository<T extends Modelo> {

    private final T modelo;

    public Repository(T modelo) {
        this.modelo = modelo;
    }

    private EntityManager abrir() {
        return new ConexaoSingleton().getEntityManager();
    }

    private String entidade() {
        return JPQL.nomeEntidade(modelo.getClass());
    }

    /**
     * Persists a new model (id 0), which then holds its id, or merges a saved one. Returns the id,
     * or 0 when nothing was saved.
     */
    public long save() {
        EntityManager em = abrir();
        EntityTransaction tx = em.getTransaction();
        boolean novo = modelo.getId() == 0;
        try {
            tx.begin();
            long id;
            if (novo) {
                em.persist(modelo);
                em.flush();
                id = modelo.getId();
            } else {
                id = ((Modelo) em.merge(modelo)).getId();
            }
            tx.commit();
            return id;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            if (tx.isActive()) {
                tx.rollback();
            }
            if (novo) {
                zerarId();
            }
            return 0;
        } finally {
            em.close();
        }
    }

    private void zerarId() {
        for (Class<?> c = modelo.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == long.class) {
                    field.setLong(modelo, 0L);
                } else {
                    field.set(modelo, null);
                }
                return;
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    public boolean delete(long id) {
        EntityManager em = abrir();
        EntityTransaction tx = em.getTransaction();
        try {
            tx.begin();
            Object encontrado = em.find(modelo.getClass(), id);
            if (encontrado == null) {
                tx.rollback();
                return false;
            }
            em.remove(encontrado);
            tx.commit();
            return true;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            if (tx.isActive()) {
                tx.rollback();
            }
            return false;
        } finally {
            em.close();
        }
    }

    /** Id 0 gives a new empty model; an id that is not stored gives null. */
    @SuppressWarnings("unchecked")
    public T findById(long id) {
        if (id == 0) {
            try {
                return (T) modelo.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        EntityManager em = abrir();
        try {
            return (T) em.find(modelo.getClass(), id);
        } finally {
            em.close();
        }
    }

    public List<T> getResults(String jpql) {
        return getResultsComPaginador(jpql, 0, 0);
    }

    /** Page numbers start at 1, as {@link Paginador} gives them; a page size of 0 reads all. */
    @SuppressWarnings("unchecked")
    public List<T> getResultsComPaginador(String jpql, int pageNumber, int pageSize) {
        EntityManager em = abrir();
        try {
            Query query = em.createQuery(jpql);
            if (pageSize > 0) {
                query.setFirstResult(Math.max(0, pageNumber - 1) * pageSize);
                query.setMaxResults(pageSize);
            }
            return new ArrayList<>(query.getResultList());
        } finally {
            em.close();
        }
    }

    public long countTodos(String condicaoWhere) {
        EntityManager em = abrir();
        try {
            String texto = "SELECT COUNT(" + JPQL.ALIAS + ") FROM " + entidade() + " " + JPQL.ALIAS
                    + (condicaoWhere == null ? "" : condicaoWhere);
            return ((Number) em.createQuery(texto).getSingleResult()).longValue();
        } finally {
            em.close();
        }
    }

    /** Sets the given fields on every row that the builder's conditions select. */
    public void updateRegistros(Map<String, Object> dados, JPQL jpql) {
        if (dados == null || dados.isEmpty()) {
            return;
        }
        StringBuilder texto = new StringBuilder("UPDATE " + entidade() + " " + JPQL.ALIAS + " SET ");
        List<String> campos = new ArrayList<>(dados.keySet());
        for (int i = 0; i < campos.size(); i++) {
            texto.append(i == 0 ? "" : ", ").append(JPQL.ALIAS).append('.').append(campos.get(i)).append(" = :novo").append(i);
        }
        texto.append(jpql.getCondicaoWhere());
        EntityManager em = abrir();
        EntityTransaction tx = em.getTransaction();
        try {
            tx.begin();
            Query query = em.createQuery(texto.toString());
            for (int i = 0; i < campos.size(); i++) {
                query.setParameter("novo" + i, dados.get(campos.get(i)));
            }
            query.executeUpdate();
            tx.commit();
        } catch (RuntimeException ex) {
            if (tx.isActive()) {
                tx.rollback();
            }
            throw ex;
        } finally {
            em.close();
        }
    }
}
