/*
 * Tells whether the current company belongs to a given state code. Each call looks the company up
 * again through EmpresaUsuarioHelper and compares its UF exactly.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;

import br.com.welvanix.vistoriapro.bahia.model.EmpresaUsuario;

/**
 * Rules that depend on the state of the current company.
 */
public class EmpresaHelper {

    public static boolean validaEmpresaSP(SharedPreferences sharedPreferences) {
        return isUF(sharedPreferences, "SP");
    }

    public static boolean validaEmpresaBA(SharedPreferences sharedPreferences) {
        return isUF(sharedPreferences, "BA");
    }

    private static boolean isUF(SharedPreferences sharedPreferences, String uf) {
        EmpresaUsuario empresa = new EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario();
        // Returns false when no company is found or its UF is null; the comparison is
        // case-sensitive, so "sp" does not match "SP".
        return empresa != null && uf.equals(empresa.getUF());
    }
}
