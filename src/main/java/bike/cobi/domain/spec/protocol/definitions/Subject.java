/*
 * Lists the subjects a channel belongs to; the user channel uses PHONE.
 */
package bike.cobi.domain.spec.protocol.definitions;

public enum Subject {
    PHONE, HUB, CLOUD, WEBVIEW
}
