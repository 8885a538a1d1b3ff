/*
 * Groups a string of ids, an inspection code, a CPF and a face status code, all set once through
 * the constructor's setters. The class has no getters, so its private fields can be read only by
 * reflection, such as serialization.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

public class MovelFace {

    public MovelFace(String Ids, String CodInspecaoMovel, String CPF, int StatusFaceUsuario) {
        setIds(Ids);
        setCodInspecaoMovel(CodInspecaoMovel);
        setCPF(CPF);
        setStatusFaceUsuario(StatusFaceUsuario);
    }

    private String Ids;



    private String CodInspecaoMovel;


    private String CPF;


    private int StatusFaceUsuario;

    public void setIds(String id) {
        this.Ids = id;
    }

    public void setCodInspecaoMovel(String codInspecaoMovel) {
        this.CodInspecaoMovel = codInspecaoMovel;
    }

    public void setCPF(String CPF) {
        this.CPF = CPF;
    }

    public void setStatusFaceUsuario(int statusFaceUsuario) {
        this.StatusFaceUsuario = statusFaceUsuario;
    }
}
