package bike.cobi.plugin.skobbler.entities;

import java.io.Serializable;

/**
 * How a line of a map style is drawn: its colour (as the style file writes it) and its width.
 */
public class LineInfo implements Serializable {
    String color;
    float width;

    public LineInfo(String color, float width) {
        this.color = color;
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
