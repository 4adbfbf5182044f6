/*
 * Describes the weather at one point in time: temperatures, cloud cover, day or night, duration,
 * time zone offset and precipitation. Most fields are nullable wrappers. The timestamp is kept in
 * Unix seconds and converted to and from milliseconds or Date at the accessors, and cloud cover is
 * kept as an ordinal of Cloud.
 */
package bike.cobi.domain.services.weather.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherDataPoint implements Serializable {

    private static final String TAG = "WeatherDataPoint";

    /**
     * Order matters: setClouds stores the ordinal and getClouds indexes values() with it, so
     * reordering constants changes the meaning of stored data.
     */
    public enum Cloud implements Serializable {
        CLEAR,
        PARTLY,
        MOSTLY
    }

    private Number temperature;

    private Number timeStamp;
    private Number gmtOffset;
    private Boolean isDayTime;
    private Number duration;

    private Number lowestTemperature;
    private Number highestTemperature;
    /**
     * Null reads back as CLEAR, the first constant.
     */
    private Integer cloudIcon;
    private List<PrecipitationPresentation> precipitationPresentation;


    public WeatherDataPoint() {
    }

    public WeatherDataPoint(Number timeStamp, Number gmtOffset, Boolean isDayTime, Number duration, Integer cloudIcon, Number temperature, Number lowestTemperature, Number highestTemperature, List<PrecipitationPresentation> precipitationPresentation) {
        this.timeStamp = timeStamp;
        this.gmtOffset = gmtOffset;
        this.isDayTime = isDayTime;
        this.duration = duration;
        this.cloudIcon = cloudIcon;
        this.temperature = temperature;
        this.lowestTemperature = lowestTemperature;
        this.highestTemperature = highestTemperature;
        this.precipitationPresentation = precipitationPresentation;
    }

    public Cloud getClouds() {
        return Cloud.values()[cloudIcon == null ? 0 : cloudIcon];
    }

    @Nullable
    public Date getDate() {
        // Seconds times 1000, so a stored 60 gives a Date 60000 ms after the epoch.
        return (timeStamp != null) ? new Date(timeStamp.longValue() * 1000) : null;
    }

    @Nullable
    public Number getDuration() {
        return duration;
    }

    @Nullable
    public Number getGmtOffset() {
        return gmtOffset;
    }

    public Number getHighestTemperature() {
        return highestTemperature;
    }

    @Nullable
    public Boolean getIsDayTime() {
        return isDayTime;
    }

    public Number getLowestTemperature() {
        return lowestTemperature;
    }

    @NonNull
    public List<PrecipitationPresentation> getPrecipitationPresentation() {
        // Creates and keeps an empty list on first access, so items a caller adds to the returned
        // list stay on this point.
        if (precipitationPresentation == null) {
            precipitationPresentation = new ArrayList<>();
        }
        return precipitationPresentation;
    }

    public Number getTemperature() {
        return temperature;
    }

    public long getTimeStampMillis() {
        // Needs a timestamp to be set; getDate is the variant that returns null instead.
        return timeStamp.longValue() * 1000;
    }

    public void setClouds(Cloud clouds) {
        this.cloudIcon = clouds.ordinal();
    }

    public void setDuration(Number duration) {
        this.duration = duration;
    }

    public void setGmtOffset(Number gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public void setHighestTemperature(Number highestTemperature) {
        this.highestTemperature = highestTemperature;
    }

    public void setIsDayTime(Boolean isDayTime) {
        this.isDayTime = isDayTime;
    }

    public void setLowestTemperature(Number lowestTemperature) {
        this.lowestTemperature = lowestTemperature;
    }

    public void setPrecipitationPresentation(List<PrecipitationPresentation> precipitationPresentation) {
        this.precipitationPresentation = precipitationPresentation;
    }

    public void setTemperature(Number temperature) {
        this.temperature = temperature;
    }

    /**
     * @param timeStamp The date to set, internally stored as seconds in UNIX time
     */
    public void setTimeStamp(Date timeStamp) {
        if (timeStamp == null) {
            this.timeStamp = null;
        } else {
            // Integer division drops sub-second precision: a Date at 1500 ms is stored as 1 and
            // read back as 1000 ms.
            this.timeStamp = timeStamp.getTime() / 1000;
        }
    }
}
