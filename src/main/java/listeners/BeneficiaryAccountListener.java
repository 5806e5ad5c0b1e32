package listeners;

public interface BeneficiaryAccountListener {

    default void notifySelected(Object value) {
    }

}
