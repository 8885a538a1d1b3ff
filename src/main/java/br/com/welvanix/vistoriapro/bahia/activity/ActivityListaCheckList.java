/*
 * Refreshes the app's checklist files and lists their names in a searchable list. onCreate injects
 * the preferences, binds the views, styles the toolbar for dark or light mode and calls
 * checklist(), which only posts atualizarChecklist's work. That work walks xmlIniciais in order.
 * Each name gets a CheckListHelper: a nonzero TipoVistoriaEnum id fetches it from the server, and
 * a zero id hands the name to ArquivoUtil.criar. One more helper call with id 200 follows the
 * loop. The adapter, the progress dialog and the progress bar are shared by the refresh, the
 * search box and setRefreshActionButtonState.
 */
package br.com.welvanix.vistoriapro.bahia.activity;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.SideBar;
import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.util.ArquivoUtil;
import br.com.welvanix.vistoriapro.bahia.util.CheckListHelper;
import br.com.welvanix.vistoriapro.bahia.util.DarkUtil;
import br.com.welvanix.vistoriapro.bahia.util.DialogHelper;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;
import br.com.welvanix.vistoriapro.bahia.util.ProgressHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

public class ActivityListaCheckList extends BaseActivity {

    /**
     * Set to the activity in onCreate; showMsg uses it for its toast.
     */
    private Context context;

    /**
     * Created in onCreate. atualizarChecklist shows it before the work and dismisses it on both
     * the success and the failure path.
     */
    ProgressDialog progress;

    private SearchView searchView;
    /**
     * Null until a refresh reaches the adapter step; each successful refresh replaces it with a
     * new, unfiltered adapter over xmlIniciais.
     */
    private ArrayAdapter<String> listaCheckListAdapter;

    @Inject SharedPreferences sharedPreferences;

    /**
     * Read once in onCreate; it chooses the colours, icons and row layout used afterwards.
     */
    private boolean isDarkAtivado;

    @BindView(R.id.progress) public ProgressBar progressCheckList;
    @BindView(R.id.listView) public ListView listViewCheckList;
    SearchManager searchManager;

    /**
     * Processed in this order by each refresh and used as the row texts themselves, so the list
     * shows these twelve names as written, not file contents.
     */
    String[] xmlIniciais = new String[]
            {
                    "TabelaCheckList.xml",
                    "TabelaCheckListInterEstadual.xml",
                    "TabelaCheckListMera.xml",
                    "TabelaCheckListMeraSemMotor.xml",
                    "TabelaCheckListMovelMeraIdentificacao.xml",
                    "TabelaCheckListMovelPatioPrivado.xml",
                    "TabelaCheckListMovelPatioComercial.xml",
                    "TabelaCheckListMovelPatioPublico.xml",
                    "TabelaCheckListMovelVeiculosPesados.xml",
                    "TabelaCheckListVistoriaPerigosos.xml",
                    "TabelaCategoriasFoto.xml",
                    "TabelaCategoriasFotoVistoriaPerigosos.xml"
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before sharedPreferences is read below, since the field stays null until then.
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_listview);

        // Fills progressCheckList and listViewCheckList, which checklist() and
        // setRefreshActionButtonState use, so binding has to come first.
        ButterKnife.bind(this);

        this.isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        context = this;
        progress = new DialogHelper(ActivityListaCheckList.this, isDarkAtivado).showProgressDialog("", "Carregando...");
        SideBar sideBar = new SideBar(this, sharedPreferences);
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.txtListaCheckList));

        if (isDarkAtivado) {
            RelativeLayout layout = findViewById(R.id.main);
            layout.setBackgroundColor(getResources().getColor(R.color.greyDark));
        }

        actionBar.setHomeAsUpIndicator(this.isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // This only posts the work, so the progress-bar lines below run before the list is filled.
        checklist();

        progressCheckList.setVisibility(View.INVISIBLE);
        ProgressHelper.setColorOfProgressBar(progressCheckList, getResources().getColor(R.color.vistoriapro_color));
    }

    /**
     * Shared entry point for onCreate and the refresh menu item.
     */
    private void checklist() {
        atualizarChecklist();
    }

    /**
     * Runs the same per-file walk at once on the caller's thread, with three differences. Zero-id
     * files are copied from the app assets by writeXMLFromAssets, failures appear in an error
     * dialog, and the adapter is built even after a failure.
     */
    private void updateListaCheckList() {

        try {

            for (String xml : xmlIniciais) {

                CheckListHelper checkListHelper = new CheckListHelper(
                        (ApplicationContext) getApplicationContext(),
                        xml,
                        new IAsyncTaskCompleted() {
                            @Override
                            public void onTaskCompleted(Object resultado) {
                                setRefreshActionButtonState(false);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });

                // When the helper says not to continue, the remaining names are skipped, but the
                // call with id 200 still runs.
                if(!checkListHelper.getContinuar()) break;
                int id = TipoVistoriaEnum.GetID(xml);

                if(id != 0) {
                    checkListHelper.getCheckListServidor(id, sharedPreferences);
                }
                else {
                    writeXMLFromAssets(xml);
                }
            }

            // A helper with an empty name and no callback, used only for the fixed server id 200.
            CheckListHelper checkListHelper = new CheckListHelper(
                    (ApplicationContext) getApplicationContext(),
                    "",
                    null);

            checkListHelper.getCheckListServidor(200, sharedPreferences);
        } catch (Exception erro) {
            new DialogHelper(this, this.isDarkAtivado).showErrorDialog(erro.getMessage());
        }

        listaCheckListAdapter = new ArrayAdapter<>(
                this,
                (this.isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1),
                android.R.id.text1,
                xmlIniciais);
        listViewCheckList.setAdapter(listaCheckListAdapter);
        listaCheckListAdapter.notifyDataSetChanged();
    }

    /**
     * A Handler built without a looper uses the calling thread's one, so the Runnable runs later
     * on that same thread, after the current callback returns.
     */
    private void atualizarChecklist() {

        progress.show();

        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                try {

                    for (String xml : xmlIniciais) {

                        ApplicationContext applicationContext = (ApplicationContext) getApplicationContext();

                        // Each helper reporting completion calls
                        // setRefreshActionButtonState(false) and ignores the result, so whichever
                        // reports first shows the list again.
                        IAsyncTaskCompleted completed = new IAsyncTaskCompleted() {
                            @Override
                            public void onTaskCompleted(Object resultado) {
                                setRefreshActionButtonState(false);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        };

                        CheckListHelper checkListHelper = new CheckListHelper(
                            applicationContext,
                            xml,
                            completed);

                        if(!checkListHelper.getContinuar()) break;
                        int id = TipoVistoriaEnum.GetID(xml);

                        if(id != 0) {
                            checkListHelper.getCheckListServidor(id, sharedPreferences);
                        }
                        else {
                            // Zero id: the name goes to ArquivoUtil.criar instead of a server
                            // fetch.
                            ArquivoUtil.criar(getApplicationContext(), xml);
                        }
                    }

                    ApplicationContext applicationContext = (ApplicationContext) getApplicationContext();

                    CheckListHelper checkListHelper = new CheckListHelper(
                            applicationContext,
                            "",
                            null);

                    checkListHelper.getCheckListServidor(200, sharedPreferences);

                    // A fresh adapter is built on every refresh, so a query already typed in the
                    // search box is not applied to it.
                    listaCheckListAdapter = new ArrayAdapter<>(ActivityListaCheckList.this, (isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1), android.R.id.text1, xmlIniciais);
                    listViewCheckList.setAdapter(listaCheckListAdapter);
                    listaCheckListAdapter.notifyDataSetChanged();

                    // On success the dialog is closed only here, after the list has been given its
                    // adapter.
                    progress.dismiss();

                } catch (Exception e) {
                    // Any failure leaves the previous adapter in place, or none on the first run.
                    // The dialog is still dismissed and the list shown again.
                    showMsg(getString(R.string.msg_erro_checklist));
                    progress.dismiss();
                    setRefreshActionButtonState(false);
                }
            }
        };
        handler.post(r);
    }

    private void showMsg(String message) {

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the screen; break then passes the item on to super as well.
                finish();
                break;
            case R.id.menu_refresh_patios:
                // The list stays hidden until a helper callback or a failure of the refresh
                // calls this with false.
                setRefreshActionButtonState(true);
                // Returning true keeps super from handling the refresh item.
                checklist();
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

        // The action view declared for the search item in R.menu.main; the dark-mode styling below
        // depends on it.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if(isDarkAtivado) {
            // In dark mode the search and refresh icons, the hint text and the close and go
            // buttons are tinted so they stay visible.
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
                // text or of its space-separated words, ignoring case. There is no adapter while
                // no refresh has finished.
                if (listaCheckListAdapter != null)
                    listaCheckListAdapter.getFilter().filter(query);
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
            progressCheckList.setVisibility(View.VISIBLE);
            listViewCheckList.setVisibility(View.INVISIBLE);
        } else {
            progressCheckList.setVisibility(View.INVISIBLE);
            listViewCheckList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the asset with the given name into the GetPath directory under the same name,
     * overwriting an existing file.
     */
    private void writeXMLFromAssets(final String nomeArquivo) throws Exception {
        try {
            File dir = new File(GetPath.getVistoriaProPath(getApplicationContext()));
            // mkdir creates only the last directory level, and its result is not checked. A
            // failure shows up when the output stream opens.
            if (!dir.exists()) {
                dir.mkdir();
            }

            // The name is appended directly to the path string, so the path must end with a
            // separator for the file to land inside that directory.
            File arquivo = new File(GetPath.getVistoriaProPath(getApplicationContext()) + nomeArquivo);

            // Try-with-resources closes both streams in reverse order, output first, even when the
            // copy throws.
            try (InputStream fileInputStream = getAssets().open(nomeArquivo);

            FileOutputStream fileOutputStream = new FileOutputStream(arquivo)) {

            int read = 0;

            byte[] buffer = new byte[65536];

            // read returns -1 at the end of the stream. For example, a 100 000-byte asset is
            // written as 65 536 bytes and then 34 464 bytes.
            while ((read = fileInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, read);
            }

            fileOutputStream.flush();
            }
        } catch (Exception e) {
            // A missing asset or a write error is logged and replaced by an exception that carries
            // only the localized message; updateListaCheckList's catch shows that message.
            Log.e("VISTORIAPRO", e.getMessage());
            throw new Exception(getString(R.string.msg_erro_criar_arquivo_checklist));
        }
    }
}
