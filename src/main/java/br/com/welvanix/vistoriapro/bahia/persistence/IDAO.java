package br.com.welvanix.vistoriapro.bahia.persistence;

import java.util.List;

/**
 * Basic operations of the table wrappers.
 */
public interface IDAO<T> {

    List<T> buscarTodos();

    void deleteAll();

    void delete(T t);

    /**
     * Inserts or replaces the row.
     */
    void edit(T t);

    /**
     * Returns the new row id, also set on the entity.
     */
    long insert(T t);
}
