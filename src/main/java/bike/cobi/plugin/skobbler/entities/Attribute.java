/*
 * A serializable style entry that pairs an id and a flag with an optional Line; deepCopy builds an
 * independent copy and copies the Line only when one is present.
 */
package bike.cobi.plugin.skobbler.entities;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class Attribute implements Serializable {
    String id;
    boolean isattribute;
    Line line;

    public Attribute(String id, boolean isattribute, Line line) {
        this.id = id;
        this.isattribute = isattribute;
        this.line = line;
    }

    public static Attribute deepCopy(Attribute ref) {
        Line refLine = ref.getLine();
        // A null line is kept as null here because Line.deepCopy reads the fill of its argument
        // and would fail on null.
        return new Attribute(ref.getId(), ref.isattribute(), refLine == null ? null : Line.deepCopy(refLine));
    }

    public String getId() {
        return id;
    }

    @Nullable
    public Line getLine() {
        return line;
    }

    public boolean isattribute() {
        return isattribute;
    }
}
