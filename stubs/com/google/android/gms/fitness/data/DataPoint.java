// Stand-in for play-services-fitness' DataPoint (not served here): the values of one time interval of a data set.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startTimeNanos;
    private long endTimeNanos;

    DataPoint() {
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startTimeNanos = timeUnit.toNanos(startTime);
        endTimeNanos = timeUnit.toNanos(endTime);
        return this;
    }

    /** The field's value, made on first use. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            value = new Value();
            values.put(field, value);
        }
        return value;
    }
}
