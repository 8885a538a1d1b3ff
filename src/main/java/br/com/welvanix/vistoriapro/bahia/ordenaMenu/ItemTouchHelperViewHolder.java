/*
 * Hooks a row view holder implements to react when it becomes selected and when that state is
 * cleared.
 */
package br.com.welvanix.vistoriapro.bahia.ordenaMenu;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
