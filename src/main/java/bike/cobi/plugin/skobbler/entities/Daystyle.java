/*
 * A serializable list of Attribute entries; deepCopy gives a new list whose entries share no
 * Attribute or Line objects with the source.
 */
package bike.cobi.plugin.skobbler.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Daystyle implements Serializable {
    List<Attribute> attributes;

    public Daystyle(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public static Daystyle deepCopy(Daystyle ref) {
        List<Attribute> attributeRefs = new ArrayList<>();
        // Each entry is copied through Attribute.deepCopy into a fresh ArrayList, so an empty
        // source gives an empty copy.
        for (Attribute attributeRef : ref.getAttributes()) {
            attributeRefs.add(Attribute.deepCopy(attributeRef));
        }
        return new Daystyle(attributeRefs);
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
