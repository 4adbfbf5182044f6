/*
 * Plain holder for one TOUR row whose getters serve the ITour interface. Every field is a nullable
 * boxed value, and TourDao writes a null as SQL NULL and reads NULL back as null.
 */
package bike.cobi.lib.dao.entities;

import bike.cobi.domain.entities.ITour;

import java.util.Date;

/**
 * Entity mapped to table "TOUR": one recorded ride. A tour without an end date is still running.
 */
public class Tour implements ITour {

    private Long id;
    private Date startDate;
    /**
     * When set, TourDao stores it as epoch milliseconds, like startDate.
     */
    private Date endDate;
    /**
     * Distance, riding duration and average speed are kept as separate values; nothing here
     * derives one from the others.
     */
    private Double distance;
    private Double ridingDuration;
    private Double averageSpeed;

    public Tour() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    @Override
    public Double getRidingDuration() {
        return ridingDuration;
    }

    public void setRidingDuration(Double ridingDuration) {
        this.ridingDuration = ridingDuration;
    }

    @Override
    public Double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(Double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

}
