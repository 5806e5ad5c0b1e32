package listeners;

/**
 * Told which beneficiary account was selected.
 */
public interface BeneficiaryAccountListener {

    default void notifySelected(Object value) {
    }

}
