/*
 * Encodes message states as codes 0 to 2; fromCode compares each constant's field directly and
 * returns null for any other code, such as 3.
 */
package app.model2;

public enum  MessageStatus {
    RECEIVED(0),
    SENT(1),
    DELETED(2);

    private int code;

    MessageStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static MessageStatus fromCode(int code) {
        for(MessageStatus status: MessageStatus.values()) {
            if(status.code == code) {
                return status;
            }
        }
        return null;
    }
}
