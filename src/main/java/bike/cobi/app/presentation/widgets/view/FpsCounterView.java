/*
 * Draws the view, then has FpsCounter count and draw each frame; calling invalidate inside draw
 * requests the next frame, so the view redraws continuously.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import bike.cobi.app.presentation.utils.FpsCounter;

public class FpsCounterView extends View {

    private FpsCounter fpsCounter;

    public FpsCounterView(Context context) {
        super(context);
        fpsCounter = new FpsCounter();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        fpsCounter.countAndDraw(canvas);
        invalidate();
    }
}
