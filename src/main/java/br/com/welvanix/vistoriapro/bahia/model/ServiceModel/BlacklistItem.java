/*
 * Holds one entry of a package list received as JSON, with a package name, a display name, an
 * installed flag kept as an int, and an id required by EntidadePersistivel; the static method
 * turns a JSON array into a list of these entries.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import br.com.welvanix.vistoriapro.bahia.model.EntidadePersistivel;
import br.com.welvanix.vistoriapro.bahia.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class BlacklistItem implements EntidadePersistivel, Serializable {

    private String Pacote;
    private String Nome;
    private int instalado;

    private int id;

    public String getPacote() {
        return Pacote;
    }

    public void setPacote(String pacote) {
        Pacote = pacote;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public BlacklistItem()
    {
    }

    /**
     * Builds a Gson with the project's Date adapter and reads the string as a JSON array of
     * objects whose keys must match the capitalized field names; null or empty input returns null.
     */
    public static List<BlacklistItem> deserializeBlacklistItens(String blacklistItemRetorno) {
        Type tipo = new TypeToken<List<BlacklistItem>>() { }.getType();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new NetDateTimeAdapter())
                .create();

        return gson.fromJson(blacklistItemRetorno, tipo);
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public int getInstalado() {
        return instalado;
    }

    public void setInstalado(int instalado) {
        this.instalado = instalado;
    }
}
