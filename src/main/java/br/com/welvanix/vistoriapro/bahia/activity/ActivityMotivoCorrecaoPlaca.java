/*
 * Shows the plate correction reasons from a string array as a list, and finishes with a number
 * based on the tapped row as the result code. onCreate injects preferences before anything reads
 * them. The dark-mode flag then picks the back icon, the colours and the list row layout.
 * onOptionsItemSelected handles the toolbar home button; other items go to the superclass.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;

import javax.inject.Inject;

/**
 * Lists the plate correction reasons; the chosen reason's code (1, 2, ...) is the result code,
 * which the caller stores. Back or home leaves RESULT_CANCELED.
 */
public class ActivityMotivoCorrecaoPlaca extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sharedPreferences is only set by this call, and DarkUtil.isAtivado and SideBar read it
        // just below, so injection must come first.
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_motivo_correcao_placa);

        boolean isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        SideBar sideBar = new SideBar(this, sharedPreferences);
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.screens_titulo_motivo_correcao));
        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        if (isDarkAtivado) {
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.greyDark));
            ((TextView) findViewById(R.id.txtMotivoCorrecao)).setTextColor(getResources().getColor(R.color.greyLight));
        }

        ListView listViewMotivos = findViewById(R.id.listViewMotivos);
        String[] motivos = getResources().getStringArray(R.array.screens_motivos_correcao_placa);
        // Rows keep the array's order, so each reason's result code depends on where it sits in
        // screens_motivos_correcao_placa.
        listViewMotivos.setAdapter(new ArrayAdapter<>(this, isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1, motivos));
        // Example: tapping the third row (position 2) finishes with result code 3. Moving an entry
        // in the string array changes the code that reason returns.
        listViewMotivos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Codes start at 1: 0 is RESULT_CANCELED.
                setResult(position + 1);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button is consumed here and always finishes with RESULT_CANCELED, a value
            // no list row can produce.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
