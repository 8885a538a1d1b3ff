/*
 * Describes a device as the server sees it: identifiers, company code, access key, active flag,
 * hardware and version details, camera settings and network-share settings. The static method
 * fills one instance from a JSON object, and the setters let the device side fill in its own
 * details on an instance. Field names double as JSON keys, so renaming a field changes the wire
 * format.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import br.com.welvanix.vistoriapro.bahia.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Date;

public class DispositivoModel {

    private int Codigo;
    private int CodigoEmpresa;
    private String ChaveAcesso;
    private boolean Ativo;
    private String Nome;
    private String Modelo;
    /**
     * VersionSdk and CodKitCamera are boxed, so a missing or null JSON value stays null instead of
     * becoming 0; unboxing either into an int throws on null.
     */
    private Integer VersionSdk;
    private String SistemaOperacional;
    /**
     * The class relies on the default constructor, so these initializers run before Gson fills the
     * object; keys missing from the JSON leave an empty string instead of null, and toString then
     * prints '' rather than 'null'.
     */
    private String Memoria = "";
    private String EnderecoIP = "";
    private String VersaoCaptura = "";
    private String VersaoCertificados = "";
    private String Processador;
    private String VersaoMobile = "";
    /**
     * Read from a JSON array of strings; when the key is absent it stays null, and toString prints
     * null through Arrays.toString.
     */
    private String[] CameraPanoramica;
    /**
     * Defaults to false, so a reply without this key keeps mobile inspection off.
     */
    private boolean PermiteInspecaoMovel = false;
    private String DiretorioCompartilhado;
    private String DominioRede;
    private String UsuarioRede;
    private String SenhaRede;
    private Integer CodKitCamera;

    /**
     * Builds a Gson with the project's Date adapter and maps one JSON object onto a new instance;
     * null or empty input returns null, and a malformed string throws JsonSyntaxException.
     */
    public static DispositivoModel deserializeEmpresaDispositivo(String empresaDispositivoRetorno) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new NetDateTimeAdapter())
                .create();

        return gson.fromJson(empresaDispositivoRetorno, DispositivoModel.class);
    }

    public void setCodigo(int Codigo) {
        this.Codigo = Codigo;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.ChaveAcesso = chaveAcesso;
    }

    public void setNome(String nome) {
        this.Nome = nome;
    }

    public void setModelo(String modelo) {
        this.Modelo = modelo;
    }

    public void setSistemaOperacional(String SistemaOperacional) { this.SistemaOperacional = SistemaOperacional; }

    public void setProcessador(String Processador) { this.Processador = Processador; }

    public String getChaveAcesso() {
        return ChaveAcesso;
    }

    public boolean isAtivo() {
        return Ativo;
    }

    public String getNome() {
        return Nome;
    }

    public String getModelo() {
        return Modelo;
    }

    public String getVersaoMobile() {
        return VersaoMobile;
    }

    public void setVersaoMobile(String versaoMobile) {
        VersaoMobile = versaoMobile;
    }

    public  int getCodigoEmpresa() {
        return this.CodigoEmpresa;
    }

    public String [] getCameraPanoramica() {
        return CameraPanoramica;
    }

    public boolean isPermiteInspecaoMovel() {
        return PermiteInspecaoMovel;
    }

    public String getDiretorioCompartilhado() {
        return DiretorioCompartilhado;
    }

    public String getUsuarioRede() {
        return UsuarioRede;
    }

    public String getSenhaRede() {
        return SenhaRede;
    }

    public String getDominioRede() {
        return DominioRede;
    }

    public int getCodigo() {
        return Codigo;
    }

    public Integer getCodKitCamera() {
        return CodKitCamera;
    }

    public Integer getVersionSdk() {
        return VersionSdk;
    }

    public void setVersionSdk(Integer versionSdk) {
        VersionSdk = versionSdk;
    }

    @Override
    public String toString() {
        return "DispositivoModel{" +
                "Codigo=" + Codigo +
                ", CodigoEmpresa=" + CodigoEmpresa +
                ", ChaveAcesso='" + ChaveAcesso + '\'' +
                ", Ativo=" + Ativo +
                ", Nome='" + Nome + '\'' +
                ", Modelo='" + Modelo + '\'' +
                ", VersionSdk='" + VersionSdk + '\'' +
                ", SistemaOperacional='" + SistemaOperacional + '\'' +
                ", Memoria='" + Memoria + '\'' +
                ", EnderecoIP='" + EnderecoIP + '\'' +
                ", VersaoCaptura='" + VersaoCaptura + '\'' +
                ", VersaoCertificados='" + VersaoCertificados + '\'' +
                ", Processador='" + Processador + '\'' +
                ", VersaoMobile='" + VersaoMobile + '\'' +
                ", PermiteInspecaoMovel=" + PermiteInspecaoMovel +
                ", DiretorioCompartilhado='" + DiretorioCompartilhado + '\'' +
                ", DominioRede='" + DominioRede + '\'' +
                ", UsuarioRede='" + UsuarioRede + '\'' +
                ", SenhaRede='" + SenhaRede + '\'' +
                ", CodKitCamera=" + CodKitCamera +
                ", CameraPanoramica=" + Arrays.toString(CameraPanoramica) +
                '}';
    }
}
