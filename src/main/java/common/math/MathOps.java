package common.math;

import comparison.Comparator2;

/**
 * Small integer helpers.
 */
public class MathOps {

    protected MathOps() {
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    /** v limited to [min, max]. */
    public static int clamp(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }

    public static long clamp(long v, long min, long max) {
        return v < min ? min : (v > max ? max : v);
    }

    /** The inclusive range between a and b, in either order. */
    public static IntPair range(int a, int b) {
        return new IntPair(a, b);
    }

    /**
     * Number of neighbouring pairs of the sequence that the comparator puts in the wrong order;
     * 0 means the sequence is sorted by it.
     */
    public static int compare(Sequence l, Comparator2 cmp) {
        int outOfOrder = 0;
        for (int i = 0; i + 1 < l.size(); i++) {
            if (cmp.compare(l.get(i), l.get(i + 1)) > 0) {
                outOfOrder++;
            }
        }
        return outOfOrder;
    }

    /** A sequence holding a, a + 1, ..., b; empty when b is less than a. */
    public static Sequence newQueue(int a, int b) {
        Sequence sequence = new Sequence();
        for (long i = a; i <= b; i++) {
            sequence.add((int) i);
        }
        return sequence;
    }
}
