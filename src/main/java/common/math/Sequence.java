/*
 * Keeps a queue of ints in one array: live values run from start for size slots, poll advances
 * start, and add reuses the freed front before growing.
 */
package common.math;

import java.util.Arrays;

/**
 * A growable first-in first-out sequence of ints.
 */
public final class Sequence {

    private int[] values = new int[8];
    private int start;
    private int size;

    public void add(int value) {
        // Tail at the array end: with length 8, start 3 and size 5, the five values move to slots
        // 0-4 and no growth is needed.
        if (start + size == values.length) {
            if (start > 0) {
                System.arraycopy(values, start, values, 0, size);
                start = 0;
            }
            // Doubling happens only when every slot holds a live value.
            if (size == values.length) {
                values = Arrays.copyOf(values, values.length * 2);
            }
        }
        values[start + size] = value;
        size++;
    }

    /**
     * Removes and returns the first value.
     *
     * @throws IllegalStateException when the sequence is empty
     */
    public int poll() {
        if (size == 0) {
            throw new IllegalStateException("Empty sequence");
        }
        int value = values[start];
        start++;
        size--;
        return value;
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return values[start + index];
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
