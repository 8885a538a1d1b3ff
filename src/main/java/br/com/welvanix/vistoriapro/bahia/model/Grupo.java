/*
 * Holds a group code, a description and an optional list of Item objects, and carries them between
 * Android components through a Parcel. writeToParcel writes the code, then the description, then a
 * one-byte presence flag, and writes the list only when it exists. The Parcel constructor reads
 * the fields back in that same order, so the two methods must change together. After a round trip
 * a null list stays null and an empty list comes back empty.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Grupo implements Parcelable {

    private int CodigoGrupo;
    private String Descricao;
    private ArrayList<Item> Itens;

    public Grupo() {
    }

    public int getId() {
        return CodigoGrupo;
    }

    public void setId(int id) {
        this.CodigoGrupo = id;
    }

    public ArrayList<Item> getItens() {
        return Itens;
    }

    public void setItens(ArrayList<Item> itens) {
        this.Itens = itens;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        this.Descricao = descricao;
    }

    /**
     * Creates the list on the first call, so getItens returns null until an item is added, a list
     * is set or one is unparcelled.
     */
    public void addItem(Item item) {
        if (Itens == null) {
            Itens = new ArrayList<>();
        }
        Itens.add(item);
    }

    @Override
    public String toString() {
        return "GRUPO [id=" + CodigoGrupo + ", descricao=" + Descricao + "]";
    }


    protected Grupo(Parcel in) {
        CodigoGrupo = in.readInt();
        Descricao = in.readString();
        // Only 0x01 means a list follows; 0x00 or any other byte leaves Itens null.
        if (in.readByte() == 0x01) {
            Itens = new ArrayList<Item>();
            in.readList(Itens, Item.class.getClassLoader());
        } else {
            Itens = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CodigoGrupo);
        dest.writeString(Descricao);
        if (Itens == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Written only after the 0x01 flag, matching the read order in the constructor; each
            // element is written as an Item Parcelable.
            dest.writeList(Itens);
        }
    }

    /**
     * Android finds a Parcelable's rebuilder through this static CREATOR field, which delegates to
     * the protected Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Grupo> CREATOR = new Parcelable.Creator<Grupo>() {
        @Override
        public Grupo createFromParcel(Parcel in) {
            return new Grupo(in);
        }

        @Override
        public Grupo[] newArray(int size) {
            return new Grupo[size];
        }
    };
}
