/*
 * Pairs two parallel arrays to attach one click listener per menu button. On every resume it
 * consumes a preferences flag left by another screen, opening ActivityTabsVistoria for the stored
 * inspection code.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;

import javax.inject.Inject;

/**
 * Main menu, one button per screen. Also picks up the hand-off of a just-created inspection.
 */
public class ActivityMenu extends BaseActivity {
    @Inject
    public SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_menu);

        // Both arrays must keep the same length and order, since botoes[i] opens telas[i]: index 1
        // ties btnMenuVistorias to ActivityListaVistorias.
        int[] botoes = {R.id.btnMenuNovaVistoria, R.id.btnMenuVistorias, R.id.btnMenuCheckLists, R.id.btnMenuInstituicoes, R.id.btnMenuConfiguracoes};
        Class<?>[] telas = {ActivityListaModalidade.class, ActivityListaVistorias.class, ActivityListaCheckList.class, ActivityListaInstituicoes.class, ActivityConfiguracoes.class};
        for (int i = 0; i < botoes.length; i++) {
            // A final copy made on each pass, so each lambda captures its own screen class.
            final Class<?> tela = telas[i];
            findViewById(botoes[i]).setOnClickListener(v -> startActivity(new Intent(this, tela)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ActivityNovaVistoria stores these before finishing; the tabs open for the saved inspection.
        if (sharedPreferences.getBoolean("novaVistoria", false)) {
            // Cleared and committed before the tabs start, so returning to this menu does not open
            // them again.
            sharedPreferences.edit().putBoolean("novaVistoria", false).commit();
            // codVistoria falls back to 0 when it is absent.
            startActivity(new Intent(this, ActivityTabsVistoria.class).putExtra("codVistoria", sharedPreferences.getLong("codVistoria", 0)));
        }
    }
}
