package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.vistoriapro.db.Instituicao;

import java.util.List;

/**
 * Spinner of the stored institutions, shown by name.
 */
public class ListaSelecaoInstituicaoAdapter extends BaseAdapter {

    private final Context context;
    private final List<Instituicao> instituicoes;
    private final boolean isDark;

    public ListaSelecaoInstituicaoAdapter(Context context, List<Instituicao> instituicoes, boolean isDark) {
        this.context = context;
        this.instituicoes = instituicoes;
        this.isDark = isDark;
    }

    @Override
    public int getCount() {
        return instituicoes.size();
    }

    @Override
    public Instituicao getItem(int position) {
        return instituicoes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return texto(position, convertView, parent, isDark ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return texto(position, convertView, parent, isDark ? R.layout.simple_spinner_dropdown_item_dark : android.R.layout.simple_spinner_dropdown_item);
    }

    private View texto(int position, View convertView, ViewGroup parent, int layout) {
        TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        textView.setText(getItem(position).getNome());
        return textView;
    }
}
