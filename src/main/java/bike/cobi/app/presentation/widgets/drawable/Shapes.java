/*
 * Builds a closed regular polygon path with its corners spaced evenly on a circle around (cx, cy).
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.graphics.Path;

public class Shapes {

    private static final double RADIANS_360 = Math.PI * 2;

    public static Path createPoligon(float cx, float cy, float radius, int corners) {

        Path path = new Path();

        for (int i = 0; i < corners; i++) {
            double angle = (i * RADIANS_360) / corners;

            // Sine for x and cosine for y put the first corner at (cx, cy + radius); four corners
            // give (cx + radius, cy), (cx, cy - radius), (cx - radius, cy) next.
            float x = (float) Math.sin(angle) * radius + cx;
            float y = (float) Math.cos(angle) * radius + cy;

            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }

        path.close();
        return path;
    }

}
