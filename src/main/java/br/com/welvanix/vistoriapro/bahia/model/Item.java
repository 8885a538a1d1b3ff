/*
 * Holds an item code, a description and an optional list of Condicao entries, one level below
 * Grupo. A Grupo's Parcel carries its Items, and each Item carries its own Condicao list.
 * writeToParcel and the Parcel constructor must keep the same field order: code, description,
 * presence byte, then the list.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Item implements Parcelable {

    private int CodigoItem;
    private String Descricao;
    /**
     * Declared as List, but addCondicao and the Parcel constructor both fill it with an ArrayList.
     */
    private java.util.List<Condicao> Condicoes;

    public Item() {
    }

    public int getId() {
        return CodigoItem;
    }

    public void setId(int id) {
        this.CodigoItem = id;
    }

    /**
     * Returns null until addCondicao or unparcelling creates the list.
     */
    public java.util.List<Condicao> getCondicoes() {
        return Condicoes;
    }


    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        this.Descricao = descricao;
    }

    /**
     * Appends a Condicao. The list is created lazily on the first call.
     */
    public void addCondicao(Condicao condicao) {
        if (Condicoes == null) {
            Condicoes = new ArrayList<>();
        }
        Condicoes.add(condicao);
    }

    @Override
    public String toString() {
        return "Item [id=" + CodigoItem + ", descricao=" + Descricao + "]";
    }

    protected Item(Parcel in) {
        CodigoItem = in.readInt();
        Descricao = in.readString();
        // Only 0x01 restores a list; 0x00 or any other byte leaves Condicoes null, so a null list
        // stays distinct from an empty one after transport.
        if (in.readByte() == 0x01) {
            Condicoes = new ArrayList<Condicao>();
            // Condicao's class loader is passed so readList can resolve the element class while
            // rebuilding the entries.
            in.readList(Condicoes, Condicao.class.getClassLoader());
        } else {
            Condicoes = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CodigoItem);
        dest.writeString(Descricao);
        if (Condicoes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Follows the 0x01 flag, in the same position the constructor reads the list from.
            dest.writeList(Condicoes);
        }
    }

    /**
     * Grupo's constructor uses this CREATOR through readList to rebuild each Item element.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
