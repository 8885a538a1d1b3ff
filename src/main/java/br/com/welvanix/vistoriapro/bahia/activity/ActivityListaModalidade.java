/*
 * Loads all modalities from DAOModalidade once in onCreate and keeps that list alongside a
 * parallel list of names for a plain ArrayAdapter. On a tap it sends the tapped modality's code to
 * ActivityNovaVistoria as the int extra tipoVistoria, then finishes, so pressing back skips this
 * screen.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOModalidade;
import br.com.vistoriapro.db.ModalidadeMovel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the stored modalities; a tap starts ActivityNovaVistoria for that modality.
 */
public class ActivityListaModalidade extends BaseActivity {
    @Inject
    public SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_listview);
        new SideBar(this, sharedPreferences).initToolbar(getString(R.string.txtSelecioneModalidade));
        // Hidden at once, since the list is read synchronously just below.
        findViewById(R.id.progress).setVisibility(View.INVISIBLE);

        final List<ModalidadeMovel> modalidades = DAOModalidade.getInstace(getApplicationContext()).buscarTodos();
        List<String> nomes = new ArrayList<>();
        // Names follow the DAO's order, so list position i is modalidades.get(i); the click
        // handler depends on that.
        for (ModalidadeMovel modalidade : modalidades)
            nomes.add(modalidade.getNome());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nomes));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // getCodigo is cast to int, so ActivityNovaVistoria must read tipoVistoria as an int
            // extra.
            startActivity(new Intent(this, ActivityNovaVistoria.class).putExtra("tipoVistoria", (int) modalidades.get(position).getCodigo()));
            finish();
        });
    }
}
