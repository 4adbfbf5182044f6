/*
 * Drawables that accept a colour and return a T to the caller.
 */
package bike.cobi.app.presentation.widgets.drawable;

public interface  ThemeableDrawable<T> {

    T setColor(int color);

}
