// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the view an annotation is drawn with.
package com.skobbler.ngx.map;

import android.view.View;

public class SKAnnotationView {

    private View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
