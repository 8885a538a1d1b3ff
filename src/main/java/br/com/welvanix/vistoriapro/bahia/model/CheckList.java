package br.com.welvanix.vistoriapro.bahia.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Checklist from the service: Codigo, Descricao and its Grupos (Grupo → Item → Condicao).
 */
public class CheckList {

    private int Codigo;
    private String Descricao;
    private ArrayList<Grupo> Grupos;

    /**
     * The service sends a JSON array of checklists as text.
     */
    public static List<CheckList> deserializeCheckList(String json) {
        Type type = new TypeToken<List<CheckList>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
