/*
 * Holds a key and a value, either of which may be null, fixed at construction. It takes part in
 * comparison and hashing as a Map.Entry, so it can be compared with entries taken from maps.
 */
package pair;

import java.io.Serializable;
import java.util.Map;

/**
 * An immutable key and value.
 */
public final class KeyValuePair<K, V> implements Map.Entry<K, V>, Serializable {

    private static final long serialVersionUID = 1L;

    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> KeyValuePair<K, V> of(K key, V value) {
        return new KeyValuePair<>(key, value);
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    /** @throws UnsupportedOperationException always: the pair is immutable */
    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException("KeyValuePair is immutable");
    }

    @Override
    public boolean equals(Object o) {
        // Any Map.Entry can match, not only a KeyValuePair. A null key or value matches only null.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
        return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                && (value == null ? other.getValue() == null : value.equals(other.getValue()));
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes with null counted as 0, the formula Map.Entry defines, so equal
        // entries of other classes hash alike. For example, hashes 6 and 3 give 6 ^ 3 = 5.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // Nulls print as "null": a null key with value 3 gives "null=3".
        return key + "=" + value;
    }
}
