// Stand-in for play-services-fitness' SessionInsertRequest (not served here): a session with its data sets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionInsertRequest {

    private final Session session;
    private final List<DataSet> dataSets;

    private SessionInsertRequest(Builder builder) {
        session = builder.session;
        dataSets = Collections.unmodifiableList(new ArrayList<>(builder.dataSets));
    }

    public static final class Builder {
        private Session session;
        private final List<DataSet> dataSets = new ArrayList<>();

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            dataSets.add(dataSet);
            return this;
        }

        /**
         * Builds with no session and no checks, unlike the library, which throws when no session
         * is set.
         */
        public SessionInsertRequest build() {
            return new SessionInsertRequest(this);
        }
    }
}
