// Stand-in for play-services-fitness' Field (not served here): a named value of a data point.
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_ACTIVITY = new Field("activity");
    public static final Field FIELD_DISTANCE = new Field("distance");

    private final String name;

    private Field(String name) {
        this.name = name;
    }
}
