/*
 * Builds its action bar and colors once in onCreate, using the dark-mode flag read from the
 * injected preferences. It reloads the inspections from DAOVistoria on every onResume and from the
 * refresh menu item; each reload swaps in a new ListaVistoriasAdapter over a fresh copy and
 * toggles the empty-list text. The search view forwards each text change to whichever adapter the
 * last reload set.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaVistoriasAdapter;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.vistoriapro.db.Vistoria;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen listing the stored inspections, newest first, with their send status; the search box
 * filters by plate, chassi or OS.
 */
public class ActivityListaVistorias extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    private RecyclerView recyclerVistorias;
    private TextView txtSemVistorias;
    /**
     * Replaced on every reload; the search listener reads this field anew at each keystroke.
     */
    private ListaVistoriasAdapter listaVistoriasAdapter;
    /**
     * Read only in onCreate, so a change to the dark setting shows once the activity is recreated.
     */
    private boolean isDarkAtivado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_lista_vistorias);

        // Must follow inject, which is what sets sharedPreferences.
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        SideBar sideBar = new SideBar(this, sharedPreferences);
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.screens_titulo_lista_vistorias));
        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        // Home is shown as up; its tap arrives in onOptionsItemSelected as android.R.id.home and
        // finishes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        recyclerVistorias = findViewById(R.id.recyclerVistorias);
        txtSemVistorias = findViewById(R.id.txtSemVistorias);
        // A RecyclerView without a layout manager lays out no items, so this is set before any
        // adapter is attached.
        recyclerVistorias.setLayoutManager(new LinearLayoutManager(this));

        if (isDarkAtivado) {
            findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.greyDark));
            txtSemVistorias.setTextColor(getResources().getColor(R.color.greyLight));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statuses change while away (tabs, sending), so the list is read again.
        carregarVistorias();
    }

    private void carregarVistorias() {
        // The adapter filters this list in place, so it gets its own modifiable copy.
        List<Vistoria> vistorias = new ArrayList<>(DAOVistoria.getInstace(getApplicationContext()).buscarTodos());
        listaVistoriasAdapter = new ListaVistoriasAdapter(this, (ApplicationContext) getApplicationContext(), vistorias, sharedPreferences, null, isDarkAtivado);
        recyclerVistorias.setAdapter(listaVistoriasAdapter);
        // Based on the full loaded list, not the filtered one: with 0 stored inspections the text
        // shows, while a search that matches nothing leaves it hidden.
        txtSemVistorias.setVisibility(vistorias.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and refresh are consumed here by returning true; any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // This item comes from the shared main menu and here reloads the inspections.
            case R.id.menu_refresh_patios:
                carregarVistorias();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main menu must contain menu_search with a SearchView action view and
        // menu_refresh_patios with an icon, or the lookups and casts below fail.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        if (isDarkAtivado) {
            // Both icons are tinted greyDark only in dark mode; otherwise they keep their resource
            // colors.
            searchItem.getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            menu.findItem(R.id.menu_refresh_patios).getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit only drops focus, since filtering has already happened on each change.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every change, including clearing the box to an empty query, goes to the current
                // adapter's filter.
                listaVistoriasAdapter.getFilter().filter(query);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
