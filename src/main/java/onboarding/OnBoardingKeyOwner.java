package onboarding;

/**
 * Owner of the on-boarding flow's shared keys: its class hash identifies requests and results
 * that belong to the on-boarding screens.
 */
public final class OnBoardingKeyOwner {

    private OnBoardingKeyOwner() {
    }

    /** The key of the on-boarding flow. */
    public static int key() {
        return OnBoardingKeyOwner.class.hashCode();
    }
}
