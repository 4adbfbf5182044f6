/*
 * Auto-resizing text view whose text colour follows the active theme. Its constructor pulls in
 * ThemeService through InjectionManager. The view registers as a theme listener while it is
 * attached to a window and unregisters on detach. Each active-theme change sets the text colour to
 * that theme's base colour.
 */
package bike.cobi.app.presentation.widgets.view.theme;

import android.content.Context;
import android.util.AttributeSet;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.widgets.view.AutoResizeTextView;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;

import java.util.List;

import javax.inject.Inject;

public class ThemedAutoResizeTextView extends AutoResizeTextView implements IThemeListener {

    @Inject
    ThemeService themeService;

    public ThemedAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs in the constructor, so themeService is set before onAttachedToWindow uses
        // it.
        InjectionManager.injectModules(this);
    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> availableThemes) {
    }

    @Override
    public void onActiveThemeChanged(Theme activeTheme) {
        // The colour is set on whatever thread the theme service calls back on; nothing here posts
        // it to another thread.
        setTextColor(activeTheme.getBaseColor());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        themeService.addThemeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        themeService.removeThemeListener(this);
    }
}
