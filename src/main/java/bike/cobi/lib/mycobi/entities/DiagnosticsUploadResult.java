/*
 * Holds the reply to a diagnostics upload, with its resource and message nested in a Data object
 * that Gson fills.
 */
package bike.cobi.lib.mycobi.entities;

import com.google.gson.annotations.Expose;

public class DiagnosticsUploadResult {
    @Expose
    public Data data;

    public class Data {
        @Expose String resource;
        @Expose String message;
        public String getMessage () { return message; }
        public String getResource () { return resource; }
    }

}
