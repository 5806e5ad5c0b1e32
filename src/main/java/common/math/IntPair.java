/*
 * Holds an inclusive int range whose ends are put in order on construction, and offers membership,
 * size and value equality.
 */
package common.math;

/**
 * An inclusive range of ints, first no greater than last.
 */
public final class IntPair {

    private final int first;
    private final int last;

    public IntPair(int first, int last) {
        // Ends given backwards are swapped: new IntPair(7, 3) holds [3, 7], size 5.
        this.first = Math.min(first, last);
        this.last = Math.max(first, last);
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public int size() {
        return last - first + 1;
    }

    public boolean contains(int value) {
        return value >= first && value <= last;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntPair && ((IntPair) o).first == first && ((IntPair) o).last == last;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal ranges hash alike.
        return 31 * first + last;
    }

    @Override
    public String toString() {
        return "[" + first + ", " + last + "]";
    }
}
