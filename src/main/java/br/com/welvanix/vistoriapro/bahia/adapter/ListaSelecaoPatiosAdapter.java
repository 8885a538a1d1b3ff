package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;
import br.com.vistoriapro.db.LocalAutorizado;

import java.util.List;

/**
 * Spinner of the authorised yards near the inspector, shown by name.
 */
public class ListaSelecaoPatiosAdapter extends BaseAdapter {

    private final Context context;
    private final List<LocalAutorizado> patios;
    private final boolean isDark;

    public ListaSelecaoPatiosAdapter(Context context, List<LocalAutorizado> patios, boolean isDark) {
        this.context = context;
        this.patios = patios;
        this.isDark = isDark;
    }

    @Override
    public int getCount() {
        return patios.size();
    }

    @Override
    public LocalAutorizado getItem(int position) {
        return patios.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position of the yard with this code; 0 when it is not in the list.
     */
    public int getSelectedPosition(Integer codigo) {
        for (int i = 0; i < patios.size(); i++) {
            if (patios.get(i).getCodigo() != null && patios.get(i).getCodigo().equals(codigo))
                return i;
        }
        return 0;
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
