package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;

/**
 * Spinner of the state (UF) names; the position is the index into EstadosHelper's lists.
 */
public class ListaSelecaoUfAdapter extends BaseAdapter {

    private final Context context;
    private final String[] nomes;
    private final boolean isDark;

    public ListaSelecaoUfAdapter(Context context, String[] nomes, boolean isDark) {
        this.context = context;
        this.nomes = nomes;
        this.isDark = isDark;
    }

    @Override
    public int getCount() {
        return nomes.length;
    }

    @Override
    public String getItem(int position) {
        return nomes[position];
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
        textView.setText(getItem(position));
        return textView;
    }
}
