/*
 * Maps activity categories to integer codes 1 through 6; fromCode scans the constants in
 * declaration order for a matching code.
 */
package app.model2;

public enum  ActivityCategory {
    Account(1),
    Security(2),
    Transactions(3),
    Business(4),
    Generic(5),
    Other(6);

    private int code;

    ActivityCategory(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ActivityCategory fromCode(int code) {
        for(ActivityCategory category: ActivityCategory.values()) {
            if(category.getCode() == code) {
                return category;
            }
        }
        // For example fromCode(0) or fromCode(7) ends here, so callers must check for null.
        return null;
    }
}
