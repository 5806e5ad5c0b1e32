/*
 * Pairs each application type with a string value; fromValue matches exactly and case-sensitively,
 * falling back to UNKNOWN.
 */
package app.model2;

public enum ApplicationType {
    
    SOCIAL_BANKING("GarlaNix"),
    UNKNOWN("Unknown");

    private String value;

    ApplicationType(String value){
        this.value = value;
    }

    public static ApplicationType fromValue(String value){
        for(ApplicationType type: ApplicationType.values()){
            // A null argument makes equals false for every constant, so it ends at UNKNOWN.
            if(type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
