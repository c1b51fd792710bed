/*
 * Callback interface with one method taking an item position and a distance.
 */
package app.dialer.callback;

public interface ItemCallback {

    void onItemChanged(int position, int distance);

}
