// Stand-in for play-services-fitness' SessionsApi (not served here): the sessions of the stand-in Google Fit service.
// An insert succeeds and the request is kept in memory.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionsApi {

    private final List<SessionInsertRequest> insertedSessions = Collections.synchronizedList(new ArrayList<>());

    SessionsApi() {
    }

    public PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request) {
        insertedSessions.add(request);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
