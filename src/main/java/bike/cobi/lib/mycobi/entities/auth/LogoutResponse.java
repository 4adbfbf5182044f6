/*
 * Holds the reply to a logout request: a status code and a notification text with its description,
 * read and written through plain accessors.
 */
package bike.cobi.lib.mycobi.entities.auth;

import com.google.gson.annotations.Expose;

public class LogoutResponse {
    /**
     * This is a boxed Integer, so getCode returns null rather than 0 when the JSON has no code,
     * and unboxing it without a check would throw NullPointerException.
     */
    @Expose private Integer code;
    @Expose private String notification;
    @Expose private String notification_description;

    public Integer getCode() {
        return code;
    }

    public String getNotification() {
        return notification;
    }

    public String getNotification_description() {
        return notification_description;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setNotification_description(String notification_description) {
        this.notification_description = notification_description;
    }
}
