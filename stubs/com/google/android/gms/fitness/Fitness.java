// Stand-in for play-services-fitness (com.google.android.gms.fitness, not served here): a plain stand-in for the Google
// Fit cloud service. SESSIONS_API is an Api for the served GoogleApiClient whose client connects at once (it needs no
// Play services, account or sign-in); SessionsApi accepts every session and keeps it in memory.
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Fitness {

    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API =
            new Api<>("Fitness.SESSIONS_API", new ServiceClientBuilder(), new Api.ClientKey<>());

    public static final SessionsApi SessionsApi = new SessionsApi();

    private Fitness() {
    }

    private static final class ServiceClientBuilder extends Api.AbstractClientBuilder<ServiceClient, Api.ApiOptions.NoOptions> {
        @Override
        public ServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options,
                                         GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                         GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new ServiceClient(looper, connectionCallbacks);
        }
    }

    /** The connection to the stand-in service: it is there as soon as it is asked for. */
    private static final class ServiceClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private volatile boolean connected;

        ServiceClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        /**
         * Marks itself connected without binding to any service, unlike the library's client,
         * which binds to the Google Play services process first.
         */
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // reported on the GoogleApiClient's own thread, as it requires
            handler.post(() -> {
                connected = true;
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                connectionCallbacks.onConnected(null);
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        /**
         * Always false here, even between connect and the posted callback, whereas the library's
         * client reports true while it is binding.
         */
        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        /**
         * Names the app's own package, where the library's client names the Google Play services
         * package as its endpoint.
         */
        @Override
        public String getEndpointPackageName() {
            return "bike.cobi.app";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
