/*
 * Single-method contract for requesting n more items, as a long count.
 */
package reactive.flow;

public interface Subscription {

    void request(long n);

}
