/*
 * Numbers error kinds 0 to 11, matching declaration order; the enum offers only getCode, with no
 * code-to-constant lookup.
 */
package app.model2;

public enum  ErrorType {
    STORE_AND_FORWARD(0),
    WORKFLOW(1),
    TIME_OUT(2),
    UNKNOWN_ERROR(3),
    BUSINESS_ERROR(4),
    SUCCESS(5),
    OFFLINE(6),
    SESSION_TIME_OUT(7),
    SFS_ENDED(8),
    PS2(9),
    PENDING_AUTHORIZATION(10),
    CART_PROCESS(11);



    private int code;

    ErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
