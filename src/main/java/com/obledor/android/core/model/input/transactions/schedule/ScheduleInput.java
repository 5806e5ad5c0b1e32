package com.obledor.android.core.model.input.transactions.schedule;

import java.io.Serializable;

/**
 * The schedule a transaction is given on its form: the frequency chosen (generic item id and
 * description), whether it repeats, the start date, and how a repeating schedule ends (when
 * cancelled, after a number of transactions, or on an end date).
 */
public class ScheduleInput implements Serializable {

    /**
     * How a recurrent schedule ends. The ids follow the order of the scheduling component's end
     * options, one-based: 1 when cancelled, 2 after a number of transactions, 3 on a specific date.
     */
    public enum ScheduleType {
        NoSelected(0),
        WhenCancelled(1),
        AfterSpecificNumber(2),
        OnSpecificDate(3);

        private final int id;

        ScheduleType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Unknown ids give NoSelected.
         */
        public static ScheduleType fromId(int id) {
            for (ScheduleType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return NoSelected;
        }
    }

    private String frequency;
    private String frequencyDescription;
    private ScheduleType scheduleType;
    private boolean permanent;
    private String startDate;
    private String endDate;
    private int numberOfTimes;

    /**
     * Leaves the schedule type null; it is set afterwards through setScheduleType.
     */
    public ScheduleInput(String frequency, String frequencyDescription, boolean permanent, String startDate, String endDate, int numberOfTimes) {
        this.frequency = frequency;
        this.frequencyDescription = frequencyDescription;
        this.permanent = permanent;
        this.startDate = startDate;
        this.endDate = endDate;
        this.numberOfTimes = numberOfTimes;
    }

    public ScheduleInput(String frequency, String frequencyDescription, ScheduleType scheduleType, boolean permanent, String startDate, String endDate, int numberOfTimes) {
        this.frequency = frequency;
        this.frequencyDescription = frequencyDescription;
        this.scheduleType = scheduleType;
        this.permanent = permanent;
        this.startDate = startDate;
        this.endDate = endDate;
        this.numberOfTimes = numberOfTimes;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFrequencyDescription() {
        return frequencyDescription;
    }

    public void setFrequencyDescription(String frequencyDescription) {
        this.frequencyDescription = frequencyDescription;
    }

    public ScheduleType getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(ScheduleType scheduleType) {
        this.scheduleType = scheduleType;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNumberOfTimes() {
        return numberOfTimes;
    }

    public void setNumberOfTimes(int numberOfTimes) {
        this.numberOfTimes = numberOfTimes;
    }

    @Override
    public String toString() {
        return "ScheduleInput{" +
                "frequency='" + frequency + '\'' +
                ", frequencyDescription='" + frequencyDescription + '\'' +
                ", scheduleType=" + scheduleType +
                ", permanent=" + permanent +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", numberOfTimes=" + numberOfTimes +
                '}';
    }
}
