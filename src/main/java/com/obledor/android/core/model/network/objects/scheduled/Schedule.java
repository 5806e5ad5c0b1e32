package com.obledor.android.core.model.network.objects.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;

import java.io.Serializable;
import java.util.Date;

/**
 * Scheduling part of a transaction request: periodicity, start, and when a recurring order stops
 * (when cancelled, after a number of times, or on an end date).
 */
public class Schedule implements Serializable {

    private static final long serialVersionUID = 1050704203031353424L;

    @SerializedName("Frequency")
    private String frequency;
    @SerializedName("ScheduleType")
    private Integer scheduleType;
    @SerializedName("Permanent")
    private Boolean permanent;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("NumberOfTimes")
    private Integer numberOfTimes;

    public Schedule() {
    }

    /**
     * The schedule the customer entered on the form; the end date only counts for an order that
     * stops on a date, the number of times only for one that stops after a number of executions.
     */
    public Schedule(ScheduleInput input) {
        this.frequency = input.getFrequency();
        ScheduleInput.ScheduleType type = input.getScheduleType() != null ? input.getScheduleType() : ScheduleInput.ScheduleType.NoSelected;
        this.scheduleType = type.getId();
        this.permanent = input.isPermanent();
        this.startDate = input.getStartDate();
        this.endDate = type == ScheduleInput.ScheduleType.OnSpecificDate ? input.getEndDate() : null;
        this.numberOfTimes = type == ScheduleInput.ScheduleType.AfterSpecificNumber ? input.getNumberOfTimes() : null;
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "frequency='" + frequency + '\'' +
                ", scheduleType=" + scheduleType +
                ", permanent=" + permanent +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", numberOfTimes=" + numberOfTimes +
                '}';
    }
}
