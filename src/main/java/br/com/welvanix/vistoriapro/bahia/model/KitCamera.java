/*
 * A named kit of Camera entries, with a local id and a CodKit code. Lists of kits are built from
 * JSON through the static deserialize method.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import br.com.welvanix.vistoriapro.bahia.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KitCamera {

    private Long id;
    private Long CodKit;
    private String Nome;
    private ArrayList<Camera> Cameras;

    public KitCamera(Long id, Long codKit, String nome) {
        this.id = id;
        this.CodKit = codKit;
        this.Nome = nome;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodKit() {
        return CodKit;
    }

    public void setCodKit(Long codKit) {
        this.CodKit = codKit;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        this.Nome = nome;
    }

    public ArrayList<Camera> getCameras() {
        return Cameras;
    }

    public void setCameras(ArrayList<Camera> cameras) {
        this.Cameras = cameras;
    }

    /**
     * The TypeToken keeps the List<KitCamera> element type that erasure would otherwise drop. The
     * Date adapter applies to every Date field in the parsed tree. Gson builds each kit without
     * calling the three-argument constructor, so any field missing from the JSON, including
     * Cameras, stays null. A null or empty input string yields null rather than an empty list.
     */
    public static List<KitCamera> deserialize(String lista) {
        Type type = new TypeToken<List<KitCamera>>() {
        }.getType();
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
        return gson.fromJson(lista, type);
    }
}
