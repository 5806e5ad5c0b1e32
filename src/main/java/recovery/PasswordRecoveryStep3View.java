package recovery;

import v2.BaseCallback;

/**
 * Moxy view of the password recovery step3 screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface PasswordRecoveryStep3View extends BaseCallback {

}
