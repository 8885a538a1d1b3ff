/*
 * Holds the authentication block of a server reply (token, expiry, server date and app version),
 * read by Gson under the same key names and exposed only through getters.
 */
package br.com.welvanix.vistoriapro.bahia.model.ServiceModel;

import com.google.gson.annotations.SerializedName;

public class DadosAuth {

    @SerializedName("Token")
    private String Token;

    /**
     * Expires and ServerDate stay raw strings; any date parsing is left to whoever reads these
     * values.
     */
    @SerializedName("Expires")
    private String Expires;

    @SerializedName("ServerDate")
    private String ServerDate;

    @SerializedName("AppVersion")
    private String AppVersion;

    public String getToken() {
        return Token;
    }

    public String getExpires() {
        return Expires;
    }

    public String getServerDate() {
        return ServerDate;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    @Override
    public String toString() {
        return "DadosAuth{" +
                "Token='" + Token + '\'' +
                ", Expires=" + Expires +
                ", ServerDate=" + ServerDate +
                ", AppVersion='" + AppVersion + '\'' +
                '}';
    }
}
