/*
 * Wraps a LineInfo fill; deepCopy builds a new LineInfo from the fill's color and width, so it
 * expects a non-null fill.
 */
package bike.cobi.plugin.skobbler.entities;

import java.io.Serializable;

public class Line implements Serializable {
    LineInfo fill;

    public Line(LineInfo fill) {
        this.fill = fill;
    }

    public static Line deepCopy(Line ref) {
        return new Line(new LineInfo(ref.getFill().getColor(), ref.getFill().getWidth()));
    }

    public LineInfo getFill() {
        return fill;
    }
}
