/*
 * Gives scheduling states codes 0 to 4 in declaration order, read through getCode only.
 */
package app.model2;

public enum SchedulingStatus {
    WAITING_SCHEDULING(0),
    SCHEDULED(1),
    UPDATED(2),
    WAITING_FOR_DELETION(3),
    DELETED(4);

    private int code;

    SchedulingStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
