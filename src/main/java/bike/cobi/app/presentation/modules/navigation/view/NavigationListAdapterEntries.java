/*
 * Defines the row models for NavigationListAdapter and the view type codes that tie each model to
 * a layout. Every concrete entry overrides getViewType with one constant; the adapter creates a
 * holder from that value and then casts the entry to the class matching the holder. Entries carry
 * ready display data and a click listener, and CoordinateEntry alone has a mutable distance, which
 * also orders coordinate entries through compareTo.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import bike.cobi.domain.entities.contacts.Address;
import bike.cobi.domain.entities.contacts.Contact;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Route;

public abstract class NavigationListAdapterEntries {

    /**
     * Values must stay distinct: onCreateViewHolder switches on them, and a duplicate would give
     * two entry kinds the same layout and holder.
     */
    public static final int VIEWTYPE_CONTACT = 0;
    public static final int VIEWTYPE_COORDINATE = 1;
    public static final int VIEWTYPE_KOMOOT = 2;
    public static final int VIEWTYPE_LINK = 3;
    public static final int VIEWTYPE_SPACE = 4;
    public static final int VIEWTYPE_DIVIDER = 5;
    public static final int VIEWTYPE_TEXT = 6;

    public static class Entry {
        /**
         * Returns 0, equal to VIEWTYPE_CONTACT, so a bare Entry would be laid out as a contact
         * row; only the subclasses below are meant to be listed.
         */
        public int getViewType() { return 0; }
    }

    public static class ContactEntry extends Entry {
        public final Contact contact;
        public final Address address;
        public final View.OnClickListener clickListener;

        public ContactEntry(Contact contact, Address address, View.OnClickListener clickListener) {
            this.contact = contact;
            this.address = address;
            this.clickListener = clickListener;
        }

        @Override
        public int getViewType() { return VIEWTYPE_CONTACT; }
    }

    public static class CoordinateEntry extends Entry implements Comparable<CoordinateEntry> {
        public final Coordinate coordinate;
        public final boolean favorite;
        public final boolean deletable;
        public final Drawable drawable;
        public final View.OnClickListener clickListener;

        /**
         * Distance to the target in meters, -1 until setDistanceMeters is called; any negative
         * value counts as unknown, both for display and for sorting.
         */
        public int distanceMeters = -1;

        public CoordinateEntry(Coordinate coordinate, boolean favorite, boolean deletable, Drawable drawable, View.OnClickListener clickListener) {
            this.coordinate = coordinate;
            this.favorite = favorite;
            this.deletable = deletable;
            this.drawable = drawable;
            this.clickListener = clickListener;
        }

        public void setDistanceMeters(int distanceMeters) {
            this.distanceMeters = distanceMeters;
        }

        /**
         * Orders known distances ascending and puts unknown ones after them. Example: distances
         * 300, -1 and 50 sort as 50, 300, -1.
         */
        @Override
        public int compareTo(@NonNull CoordinateEntry other) {

            // Entries without a known (negative) distance sort last
            if (distanceMeters < 0 && other.distanceMeters >= 0) {
                return 1;
            }
            if (distanceMeters >= 0 && other.distanceMeters < 0) {
                return -1;
            }

            // Reached when both are known or both unknown; two unknown values still compare
            // numerically, so -5 sorts before -1 and two -1 entries are equal.
            return Integer.compare(distanceMeters, other.distanceMeters);
        }

        @Override
        public int getViewType() { return VIEWTYPE_COORDINATE; }
    }

    public static class KomootEntry extends Entry {
        public final Route route;
        public final Drawable drawable;
        public final View.OnClickListener clickListener;

        public KomootEntry(Route route, Drawable drawable, View.OnClickListener clickListener) {
            this.route = route;
            this.drawable = drawable;
            this.clickListener = clickListener;
        }

        @Override
        public int getViewType() { return VIEWTYPE_KOMOOT; }
    }

    public static class LinkEntry extends Entry {
        public final String text;
        public final Drawable drawable;
        public final View.OnClickListener clickListener;

        public LinkEntry(String text, Drawable drawable, View.OnClickListener clickListener) {
            this.text = text;
            this.drawable = drawable;
            this.clickListener = clickListener;
        }

        @Override
        public int getViewType() { return VIEWTYPE_LINK; }
    }

    public static class SpaceEntry extends Entry {
        @Override
        public int getViewType() { return VIEWTYPE_SPACE; }
    }

    public static class DividerEntry extends Entry {
        public final String text;

        public DividerEntry(String text) {
            this.text = text;
        }

        @Override
        public int getViewType() { return VIEWTYPE_DIVIDER; }
    }

    public static class TextEntry extends Entry {
        public final String text;

        public TextEntry(String text) {
            this.text = text;
        }

        @Override
        public int getViewType() { return VIEWTYPE_TEXT; }
    }
}
