/*
 * Holds two final values in a serializable pair, with equality and hashing over both.
 */
package app.util2;

import java.io.Serializable;

public class Pair2<T, S>  implements Serializable {

    public final T first;
    public final S second;

    public Pair2() {
        first = null;
        second = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) return false;

        Pair2 pair = (Pair2) obj;
        T final1 = (T)pair.first;
        S final2 = (S)pair.second;

        return this.first.equals(final1) && this.second.equals(final2);
    }

    @Override
    public int hashCode() {
        // Addition binds before <<, so the shift distance is second.hashCode() + 16, and Java uses
        // only its low five bits. When second hashes to 0, the result is first.hashCode() << 16.
        return this.first.hashCode() << this.second.hashCode() + 16;
    }

    public Pair2(T first, S second) {
        this.first = first;
        this.second = second;
    }
}
