package listeners;

public interface BeneficiaryAccountListener {

    void notifySelected(Object value);

}
