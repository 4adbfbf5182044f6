// Stand-in for play-services-fitness' Session (not served here): the time span of one workout.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {

    private final long startTimeMillis;
    private final long endTimeMillis;
    private final long activeTimeMillis;

    private Session(Builder builder) {
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
        activeTimeMillis = builder.activeTimeMillis;
    }

    public static final class Builder {
        private long startTimeMillis;
        private long endTimeMillis;
        private long activeTimeMillis;

        public Builder setStartTime(long time, TimeUnit timeUnit) {
            startTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit timeUnit) {
            endTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setActiveTime(long time, TimeUnit timeUnit) {
            activeTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        /**
         * Accepts any times, whereas the library's build() throws without a start time or with an
         * end before it.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
