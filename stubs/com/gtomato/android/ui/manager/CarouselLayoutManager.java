// Stand-in for gtomato CarouselView's layout manager (com.gtomato.android.ui, not served here): a horizontal row of
// items that CarouselView centres one at a time; the transformer is attached to it.
package com.gtomato.android.ui.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.gtomato.android.ui.transformer.LinearViewTransformer;

public class CarouselLayoutManager extends LinearLayoutManager {

    private LinearViewTransformer transformer;

    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public LinearViewTransformer getTransformer() {
        return transformer;
    }

    public void setTransformer(LinearViewTransformer transformer) {
        this.transformer = transformer;
        if (transformer != null) {
            transformer.onAttach(this);
        }
    }
}
