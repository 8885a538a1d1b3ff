/*
 * Carries one checklist condition between Android components as a Parcel, which the platform
 * rebuilds through CREATOR; its marked flag and code are what the getters expose.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Condition of a checklist item; only marked ones are sent with the inspection.
 */
public class Condicao implements Parcelable {

    private int Codigo;
    private String Descricao;
    private boolean Marcado;

    public Condicao() {
    }

    /**
     * Returns Codigo; there is no separate id field.
     */
    public int getId() {
        return Codigo;
    }

    public boolean isMarcado() {
        return Marcado;
    }

    // Mesma ordem de writeToParcel: código, descrição, marcado
    protected Condicao(Parcel in) {
        Codigo = in.readInt();
        Descricao = in.readString();
        Marcado = in.readByte() == 0x01;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Codigo);
        dest.writeString(Descricao);
        // The boolean travels as one byte, 1 for marked and 0 otherwise; on reading, any byte
        // other than 1 comes back as false.
        dest.writeByte((byte) (Marcado ? 0x01 : 0x00));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Condicao> CREATOR = new Parcelable.Creator<Condicao>() {
        @Override
        public Condicao createFromParcel(Parcel in) {
            return new Condicao(in);
        }

        @Override
        public Condicao[] newArray(int size) {
            return new Condicao[size];
        }
    };
}
