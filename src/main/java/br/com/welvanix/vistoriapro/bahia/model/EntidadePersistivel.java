package br.com.welvanix.vistoriapro.bahia.model;

/**
 * A record kept by its int id.
 */
public interface EntidadePersistivel {

    void setId(int id);

    int getId();
}
