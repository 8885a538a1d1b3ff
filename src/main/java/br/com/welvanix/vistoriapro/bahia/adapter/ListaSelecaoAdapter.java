/*
 * Base spinner adapter over a list. Subclasses only supply the text for an item. This class serves
 * count, items and ids from the list and fills one TextView per row. The closed spinner and its
 * dropdown use separate layouts, each with a dark variant chosen by the flag passed to the
 * constructor.
 */
package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.welvanix.vistoriapro.bahia.R;

import java.util.List;

/**
 * Spinner of items shown as one text each, in the light or dark spinner layouts.
 */
abstract class ListaSelecaoAdapter<T> extends BaseAdapter {

    private final Context context;
    protected final List<T> itens;
    private final boolean isDark;

    ListaSelecaoAdapter(Context context, List<T> itens, boolean isDark) {
        this.context = context;
        this.itens = itens;
        this.isDark = isDark;
    }

    /** The text the spinner shows for the item. */
    protected abstract String texto(T item);

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public T getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when the list order changes.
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

    /**
     * Reuses convertView when one is given, otherwise inflates the layout. The layout's root must
     * be a TextView, since it is cast directly.
     */
    private View texto(int position, View convertView, ViewGroup parent, int layout) {
        TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        textView.setText(texto(getItem(position)));
        return textView;
    }
}
