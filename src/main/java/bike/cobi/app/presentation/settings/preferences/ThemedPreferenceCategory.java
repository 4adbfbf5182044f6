/*
 * Colours the title of a settings category and remembers the colour, so it is applied again
 * whenever the view is bound.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import bike.cobi.domain.config.Config;

public class ThemedPreferenceCategory extends PreferenceCategory {

    /**
     * Starts at the default theme's base colour and holds the last colour set, even before any
     * view exists.
     */
    @ColorInt
    private int titleTextColor = Config.DEFAULT_THEME.getBaseColor();
    private TextView titleView;

    public ThemedPreferenceCategory(Context context) {
        super(context);
    }

    public ThemedPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemedPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(@NonNull View view) {
        super.onBindView(view);
        // The title view is looked up again on every bind and the stored colour is reapplied to
        // it.
        titleView = view.findViewById(android.R.id.title);
        setTitleTextColor(titleTextColor);
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleTextColor = color;
        // Before the first bind only the stored colour changes; onBindView applies it later.
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

}
