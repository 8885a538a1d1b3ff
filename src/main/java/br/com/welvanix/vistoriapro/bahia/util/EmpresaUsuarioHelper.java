package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.model.Usuario;

import com.google.gson.Gson;

/**
 * Finds the company selected at sign-in among the signed-in user's companies.
 */
public class EmpresaUsuarioHelper {

    private final SharedPreferences sharedPreferences;

    public EmpresaUsuarioHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * The company of "usuario" whose code is "empresaSelecionada"; null when there is no user or
     * no such company.
     */
    public EmpresaUsuario getEmpresaAtualUsuario() {
        String usuarioJson = sharedPreferences.getString("usuario", null);
        if (usuarioJson == null) {
            return null;
        }
        int empresaSelecionada = sharedPreferences.getInt("empresaSelecionada", -1);
        for (EmpresaUsuario empresa : new Gson().fromJson(usuarioJson, Usuario.class).UsuarioEmpresas) {
            if (empresa.getCodigoEmpresa() == empresaSelecionada) {
                return empresa;
            }
        }
        return null;
    }
}
