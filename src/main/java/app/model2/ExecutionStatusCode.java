/*
 * Pairs each execution outcome with a description and a code from 1 to 10; getDescriptionByCode
 * scans the constants for a matching code and returns its description, and toString prints both
 * fields.
 */
package app.model2;

public enum ExecutionStatusCode {
    SUCCESS("Success",1),
    FAILED("Failed",2),
    SEND_TO_WORKFLOW("SendToWorkFlow",3),
    STORE_AND_FORWARD("StoreAndForward", 4),
    SEND_STORE_AND_FORWARD("SendStoreAndForward",5),
    PS2("PS2",6),
    PENDING_AUTHORIZATION("PendingAuthorization",7),
    CART_PROCESS("CartProcess",8),
    SEND_TO_SCHEDULE("SendToSchedule", 9),
    PARTIAL_EXECUTED("PartialExecuted", 10);

    private String description;
    private int code;

    ExecutionStatusCode(String description, int code){
        this.description = description;
        this.code = code;
    }

    /**
     * For example code 4 returns "StoreAndForward", while code 0 or 11 matches nothing and returns
     * null.
     */
    public static String getDescriptionByCode(int code){
        for(ExecutionStatusCode statusCode : ExecutionStatusCode.values()){
            if(statusCode.getCode() == code){
                return statusCode.getDescription();
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // For SUCCESS this prints ExecutionStatusCodes{executionStatusCodeDescription='Success',
        // executionStatusCode=1}.
        return "ExecutionStatusCodes{" +
                "executionStatusCodeDescription='" + description + '\'' +
                ", executionStatusCode=" + code +
                '}';
    }
}
