/*
 * Contract for an algorithm description: a name plus a validity check.
 */
package crypto;

public interface AlgorithmSpec {

    boolean isValid();

    String getName();

}
