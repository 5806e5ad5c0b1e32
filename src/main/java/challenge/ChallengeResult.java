package challenge;

import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

import java.io.Serializable;

/**
 * The challenge the server issues before a biometric login: its token is signed by the device's
 * biometric key in the next authentication step.
 */
public class ChallengeResult implements Serializable {

    private static final long serialVersionUID = 4387790415271936604L;

    private String challengeToken;

    /**
     * Reads the token from the response's result; it stays null when the response carries none.
     */
    public ChallengeResult(ResponseChallenge response) {
        if (response != null && response.getResult() != null) {
            this.challengeToken = response.getResult().getResult();
        }
    }

    public String getChallengeToken() {
        return challengeToken;
    }
}
