/*
 * Holds one trip as strings: endpoints, start and end location types, start and end times,
 * activity and bus, which Gson writes under the short keys given in the annotations. The two ids
 * have no annotation, so Gson keys them by their field names. The enum-taking constructor turns
 * its arguments into strings and delegates to the all-string constructor, so both ids stay null
 * until their setters are called.
 */
package com.elvezo.dsmobilitysensing;

import com.google.gson.annotations.SerializedName;

class TripRecord {
    private Long firstId;
    private Long secondId;

    @SerializedName("orig")
    String origin;

    @SerializedName("dest")
    String destination;

    @SerializedName("bus")
    String bus;

    @SerializedName("starttype")
    String startType;

    @SerializedName("endtype")
    String endType;

    @SerializedName("start")
    String startTime;

    @SerializedName("end")
    String endTime;

    @SerializedName("activity")
    String activity;

    public TripRecord() {
    }

    public TripRecord(Long startTime, Long endTime, DSLocationType startType, DSLocationType endType,
                      DSTripType activity, String bus, String origin, String destination) {
        // String.valueOf on a Long picks the Object overload, so 1500L becomes "1500" but a null
        // time becomes the text "null". A null type or activity throws here when its getter is
        // called. The parameters list bus before origin and destination, while the target
        // constructor takes bus last, so origin, destination, bus are passed in that order.
        this(String.valueOf(startTime),String.valueOf(endTime),startType.getLocationType(),
                endType.getLocationType(),activity.getTripType(),origin,destination,bus);
    }

    /**
     * Only constructor that sets firstId and secondId; all the other fields are taken as
     * already-formatted strings.
     */
    public TripRecord(Long firstId, Long secondId, String origin, String destination, String bus,
                      String startType, String endType, String startTime, String endTime, String activity) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.origin = origin;
        this.destination = destination;
        this.bus = bus;
        this.startType = startType;
        this.endType = endType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.activity = activity;
    }

    /**
     * Leaves firstId and secondId null, so a record built here or through the enum constructor
     * needs setFirstId and setSecondId if ids are required.
     */
    public TripRecord(String startTime, String endTime, String startType, String endType,
                      String activity, String origin, String destination, String bus) {
        this.origin = origin;
        this.destination = destination;
        this.bus = bus;
        this.startType = startType;
        this.endType = endType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.activity = activity;
    }

    public String getOrigin() {
        return origin;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setSecondId(Long secondId) {
        this.secondId = secondId;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getEndType() {
        return endType;
    }

    public void setEndType(String endType) {
        this.endType = endType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getFirstId() {
        return firstId;
    }

    public Long getSecondId() {
        return secondId;
    }
}
