/*
 * Lets a list adapter react when an item at a position is dismissed or moved between two
 * positions.
 */
package br.com.welvanix.vistoriapro.bahia.ordenaMenu;

public interface ItemTouchHelperAdapter {
    void onItemDismiss(int position);
    boolean onItemMove(int fromPosition, int toPosition);
}
