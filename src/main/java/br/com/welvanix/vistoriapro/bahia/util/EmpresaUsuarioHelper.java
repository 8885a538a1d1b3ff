package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;
import br.com.welvanix.vistoriapro.bahia.model.Usuario;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Finds the company selected at sign-in among the signed-in user's companies.
 */
public class EmpresaUsuarioHelper {

    private final SharedPreferences sharedPreferences;

    public EmpresaUsuarioHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * The company of "usuario" whose code is "empresaSelecionada"; null when there is no user, no
     * selection or no such company.
     */
    public EmpresaUsuario getEmpresaAtualUsuario() {
        String usuarioJson = sharedPreferences.getString("usuario", null);
        int empresaSelecionada = sharedPreferences.getInt("empresaSelecionada", -1);
        if (usuarioJson == null) {
            return null;
        }

        Usuario usuario;
        try {
            usuario = new Gson().fromJson(usuarioJson, Usuario.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }

        if (usuario == null || usuario.UsuarioEmpresas == null) {
            return null;
        }
        for (EmpresaUsuario empresa : usuario.UsuarioEmpresas) {
            if (empresa.getCodigoEmpresa() == empresaSelecionada) {
                return empresa;
            }
        }
        return null;
    }
}
