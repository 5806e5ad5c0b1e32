/*
 * Assigns each authentication method an integer code that does not follow declaration order and
 * leaves gaps; hasCode tests one constant against a code, and fromCode searches all constants,
 * returning null when none matches.
 */
package app.model2;

public enum AuthenticationType
{
    PASSWORD(1),
    CONFIRMATION_KEY(2),
    ACTIVATION_KEY(3),
    CERTIFICATE(4),
    MULTICHANNEL_CODE(5),
    AUTHORIZATION_PASSWORD(18),
    ACTIVE_DIRECTORY_ACCESS(19),
    HARD_TOKEN(20),
    SMS(21),
    PUK(26),
    CALL_CENTER_CODE(27),
    UID(28),
    MATRIX_CARD(29),
    FINGERPRINT(30),
    FACE_RECOGNITION(50),
    IRIS_RECOGNITION(32),
    VOICE_RECOGNITION(51),
    DEVICE_AUTHENTICATION(34),
    PIN(35),
    VASCO_TOKEN(36),
    CUSTOM_TOKEN(37),
    SMS_TOKEN_AND_MATRIX_CARD(6),
    /**
     * Code 0 belongs to a real constant, so fromCode(0) returns this constant and not null, while
     * an unused code such as 7 returns null.
     */
    NOT_REQUIRED_AUTHENTICATION(0),
    UNKNOWN_AUTHENTICATION_TYPE(8);

    private int code;

    AuthenticationType(int code) {
        this.code = code;
    }

    public boolean hasCode(int code) {
        return this.code == code;
    }
    public int getCode() {
        return code;
    }

    public static AuthenticationType fromCode(int code){
        for(AuthenticationType type: AuthenticationType.values()){
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }
}
