/*
 * Drives a list screen that shares its layout, menu and dark-mode styling with the checklist
 * screen. onCreate injects the preferences, binds the views, styles the toolbar and fills the list
 * from the DAO at once. The refresh item hides the list behind the progress bar until
 * InstituicaoHelper's callback calls updateListaInstituicoes. That method builds a new adapter,
 * applies any typed query to it and shows the list again. The search listener always filters
 * whichever adapter is current.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOInstituicao;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.welvanix.vistoriapro.bahia.util.InstituicaoHelper;
import br.com.welvanix.vistoriapro.bahia.util.ProgressHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Screen listing the institutions stored locally through DAOInstituicao. The refresh menu fetches
 * them again through InstituicaoHelper, which replaces the stored ones only when the download
 * succeeds, then reloads the list. The search box filters the shown items.
 */
public class ActivityListaInstituicoes extends BaseActivity {
    /**
     * Public because the injector assigns it directly; it hides the BaseActivity field of the same
     * name.
     */
    @Inject
    public SharedPreferences sharedPreferences;

    @BindView(R.id.progress)  public ProgressBar progressInstituicoes;
    @BindView(R.id.listView)  public ListView listViewInstituicoes;

    public SearchManager searchManager;
    private SearchView searchView;

    private LinearLayoutManager mLayoutManager;
    private ArrayAdapter<String> listaInstituicoesAdapter;
    private boolean isDarkAtivado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_listview);

        ButterKnife.bind(this);

        // Read once, after injection; it chooses the colours, icons and row layout used
        // afterwards.
        this.isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        SideBar sideBar = new SideBar(this, sharedPreferences);
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.txtListarInstituicoes));

        if (isDarkAtivado) {
            RelativeLayout layout = findViewById(R.id.main);
            layout.setBackgroundColor(getResources().getColor(R.color.greyDark));
        }

        actionBar.setHomeAsUpIndicator(this.isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mLayoutManager = new LinearLayoutManager(this);

        // Runs before the menu exists, so searchView is still null and no filter is applied on
        // this first load.
        updateListaInstituicoes();

        // Set again after updateListaInstituicoes has shown the list, so the progress bar starts
        // hidden.
        progressInstituicoes.setVisibility(View.INVISIBLE);
        ProgressHelper.setColorOfProgressBar(progressInstituicoes, getResources().getColor(R.color.vistoriapro_color));
    }

    /**
     * Used both for the first load and by the refresh callback, always reading what the DAO
     * currently stores.
     */
    private void updateListaInstituicoes() {
        // A raw list of every stored institution; each row shows the element's toString().
        ArrayList instituicoes = DAOInstituicao.getInstace(getApplicationContext()).buscarTodasInstituicoes();
        // Only a layout id is given, so ArrayAdapter needs that layout's root to be a TextView;
        // otherwise getView throws IllegalStateException.
        listaInstituicoesAdapter = new ArrayAdapter<>(this, (this.isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1), instituicoes);
        listViewInstituicoes.setAdapter(listaInstituicoesAdapter);
        listaInstituicoesAdapter.notifyDataSetChanged();
        // A query already in the search box applies to the new adapter too.
        if (searchView != null)
            listaInstituicoesAdapter.getFilter().filter(searchView.getQuery());
        // Shows the list after every reload, which is how a refresh leaves its progress state.
        setRefreshActionButtonState(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the screen; break then passes the item on to super as well.
                finish();
                break;
            case R.id.menu_refresh_patios:
                setRefreshActionButtonState(true);

                // The old adapter stays hidden under the progress bar until onTaskCompleted
                // re-reads the DAO.
                InstituicaoHelper.getInstituicoes(getApplicationContext(), sharedPreferences, new IAsyncTaskCompleted() {
                    @Override
                    public void onTaskCompleted(Object resultado) {
                        // The result is ignored, and the list is rebuilt from the DAO whatever the
                        // download did.
                        updateListaInstituicoes();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });

                // Returning true keeps super from handling the refresh item.
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);

        // The action view declared for the search item in R.menu.main. Once this is set,
        // updateListaInstituicoes applies its query to each new adapter.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // In dark mode the search and refresh icons, the hint text and the close and go buttons
        // are tinted so they stay visible.
        if(isDarkAtivado) {
            searchItem.getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            menu.findItem(R.id.menu_refresh_patios).getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);

            ((EditText)searchView.findViewById(R.id.search_src_text)).setHintTextColor(getResources().getColor(R.color.greyDarkLight));
            ((ImageView)searchView.findViewById(R.id.search_close_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            ((ImageView)searchView.findViewById(R.id.search_go_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
        }

        // Ties the box to this activity's searchable configuration; typed text is handled by the
        // listener below.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // close search view on submit button pressed
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // ArrayAdapter's filter runs asynchronously and matches the start of each item's
                // text or of its space-separated words, ignoring case. A refresh applies the
                // query again to its new adapter.
                listaInstituicoesAdapter.getFilter().filter(query);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows either the progress bar or the list. INVISIBLE keeps both in the layout, so the rows
     * do not move when they switch.
     */
    public void setRefreshActionButtonState(final boolean refreshing) {
        if (refreshing) {
            progressInstituicoes.setVisibility(View.VISIBLE);
            listViewInstituicoes.setVisibility(View.INVISIBLE);
        } else {
            progressInstituicoes.setVisibility(View.INVISIBLE);
            listViewInstituicoes.setVisibility(View.VISIBLE);
        }
    }
}
