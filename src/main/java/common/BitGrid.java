/*
 * Stores a fixed-size grid of bits in one boolean array, read and written through row-major
 * indexes, and copies it into a ZXing BitMatrix for use with that library.
 */
package common;

import com.google.zxing.common.BitMatrix;

/**
 * A two-dimensional grid of bits, (0, 0) at the top left; a set bit is a dark module.
 */
public class BitGrid {

    private final int width;
    private final int height;
    /**
     * Row-major: (x, y) lives at y * width + x, so in a 5-wide grid (2, 3) is index 17.
     */
    private final boolean[] bits;

    public BitGrid(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * x is not checked against width: x = width reads (0, y + 1), and only indexes past the array
     * throw.
     */
    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    public void set(int x, int y) {
        bits[y * width + x] = true;
    }

    public void unset(int x, int y) {
        bits[y * width + x] = false;
    }

    public void flip(int x, int y) {
        bits[y * width + x] = !bits[y * width + x];
    }

    /** Clears every bit. */
    public void clear() {
        java.util.Arrays.fill(bits, false);
    }

    /** The same grid as a ZXing BitMatrix. */
    public BitMatrix toBitMatrix() {
        // A new BitMatrix starts all clear, so only the set bits need copying.
        BitMatrix matrix = new BitMatrix(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (get(x, y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }
}
