/*
 * Holds a single numeric face status id with plain accessors.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

public class StatusFaceUsuario {


    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
