/*
 * Holder for eleven connection settings passed in through one constructor. It has no setters, so
 * values cannot change after construction. Each getter returns its field unchanged, and the getter
 * names keep the underscore field names.
 */
package bike.cobi.domain.entities.profile;

public class FireBaseConfig
{
    private String access_token;
    private String firebase_url;
    private String path;
    private String firebase_storage_bucket;
    private String android_api_key;
    private String android_client_id;
    private String android_gcm_sender_id;
    private String android_bundle_id;
    private String android_googleapp_id;
    private String firebase_state_path;
    private String firebase_sync_path;

    /**
     * Every parameter is a String, so putting two arguments in the wrong order still compiles and
     * silently fills the wrong fields. Match the argument order exactly to this parameter list.
     */
    public FireBaseConfig(String access_token, String firebase_url, String path, String firebase_storage_bucket, String android_api_key, String android_client_id, String android_gcm_sender_id, String android_bundle_id, String android_googleapp_id, String firebase_state_path, String firebase_sync_path)
    {
        this.access_token = access_token;
        this.firebase_url = firebase_url;
        this.path = path;
        this.firebase_storage_bucket = firebase_storage_bucket;
        this.android_api_key = android_api_key;
        this.android_client_id = android_client_id;
        this.android_gcm_sender_id = android_gcm_sender_id;
        this.android_bundle_id = android_bundle_id;
        this.android_googleapp_id = android_googleapp_id;
        this.firebase_state_path = firebase_state_path;
        this.firebase_sync_path = firebase_sync_path;
    }

    public String getAccess_token()
    {
        return access_token;
    }

    public String getAndroid_api_key()
    {
        return android_api_key;
    }

    public String getAndroid_bundle_id()
    {
        return android_bundle_id;
    }

    public String getAndroid_client_id()
    {
        return android_client_id;
    }

    public String getAndroid_gcm_sender_id()
    {
        return android_gcm_sender_id;
    }

    public String getAndroid_googleapp_id()
    {
        return android_googleapp_id;
    }

    public String getFirebase_state_path()
    {
        return firebase_state_path;
    }

    public String getFirebase_storage_bucket()
    {
        return firebase_storage_bucket;
    }

    public String getFirebase_sync_path()
    {
        return firebase_sync_path;
    }

    public String getFirebase_url()
    {
        return firebase_url;
    }

    public String getPath()
    {
        return path;
    }
}
