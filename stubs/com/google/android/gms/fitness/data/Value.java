// Stand-in for play-services-fitness' Value (not served here): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {

    private Object value;

    Value() {
    }

    public void setActivity(String activity) {
        value = activity;
    }

    public void setFloat(float value) {
        this.value = value;
    }
}
