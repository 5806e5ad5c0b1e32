package qrcode.encoder;

final class MaskEvaluator {

    /**
     * Scans every row when row is true and every column otherwise. A run of n equal cells with n
     * >= 5 adds n - 2, so 5 cells add 3 and 7 cells add 5.
     */
    private static int runPenaltyDirection(ByteMatrix b, boolean row) {

        int d1 = row ? b.getHeight() : b.getWidth();
        int d2 = row ? b.getWidth() : b.getHeight();
        byte[][] bytes = b.getArray();

        int penalty = 0;

        for (int i = 0; i < d1; ++i) {

            // -1 differs from both 0 and 1, so the first cell of each line always starts a new
            // run.
            byte last = -1;
            int runLen = 0;

            for (int j = 0; j < d2; ++j) {

                byte val = row ? bytes[i][j] : bytes[j][i];

                if (val == last) {

                    ++runLen;

                } else {

                    if (runLen >= 5) {
                        int odd = runLen - 5;
                        penalty += odd + 3;
                    }

                    last = val;
                    runLen = 1;
                }

            }

            // A run that reaches the end of the line is scored here, because the else branch only
            // scores a run when the value changes.
            if (runLen >= 5) {
                int odd = runLen - 5;
                penalty += odd + 3;
            }
        }

        return penalty;
    }

    static int runPenalty(ByteMatrix b) {
        return runPenaltyDirection(b, true) + runPenaltyDirection(b, false);
    }

    /**
     * Return the penalty for repetitive blocks of 2x2 modules: counts the number
     * of 2x2 blocks that have the same color.
     */
    static int blockPenalty(ByteMatrix b) {

        byte[][] bytes = b.getArray();
        int width = b.getWidth();
        int height = b.getHeight();

        int penalty = 0;

        // The loops stop one short so that x + 1 and y + 1 stay in range. Overlapping blocks each
        // count, so a 3x3 area of one colour holds 4 blocks and scores 12.
        for (int y = 0; y < height - 1; ++y) {

            for (int x = 0; x < width - 1; ++x) {

                byte each = bytes[y][x];

                if (each == bytes[y][x + 1] && each == bytes[y + 1][x] && each == bytes[y + 1][x + 1]) {

                    ++penalty;

                }
            }
        }

        return 3 * penalty;
    }

    /**
     * Return the penalty for consecutive runs of 1:1:3:1:1:4 starting with black,
     * or 4:1:1:3:1:1 starting with white, in rows and columns. If we find patterns
     * like 000010111010000, we give penalty once.
     */
    static int finderPenalty(ByteMatrix b) {

        int penalty = 0;

        byte[][] bytes = b.getArray();
        int width = b.getWidth();
        int height = b.getHeight();

        for (int y = 0; y < height; ++y) {

            for (int x = 0; x < width; ++x) {

                byte[] bytesY = bytes[y];

                // The x + 6 bound is checked first, so the pattern reads never go past the row.
                // Cells beyond either edge count as light, because the range helpers clip to the
                // row.
                if (x + 6 < width && bytesY[x] == 1 && bytesY[x + 1] == 0 && bytesY[x + 2] == 1 && bytesY[x + 3] == 1
                        && bytesY[x + 4] == 1 && bytesY[x + 5] == 0 && bytesY[x + 6] == 1
                        && (isEmptyRowRange(bytesY, x - 4, x) || isEmptyRowRange(bytesY, x + 7, x + 11))) {
                    ++penalty;
                }
                if (y + 6 < height && bytes[y][x] == 1 && bytes[y + 1][x] == 0 && bytes[y + 2][x] == 1 && bytes[y + 3][x] == 1
                        && bytes[y + 4][x] == 1 && bytes[y + 5][x] == 0 && bytes[y + 6][x] == 1
                        && (isEmptyColumnRange(bytes, x, y - 4, y) || isEmptyColumnRange(bytes, x, y + 7, y + 11))) {
                    ++penalty;
                }
            }
        }

        // Each match in a row or a column adds 40.
        return 40 * penalty;
    }

    /**
     * Return the penalty for the ratio of dark cells: the further the ratio is from
     * 50%, the higher the penalty. It gives 10 penalty for 5% distance. Examples:
     * - Dark/light ratio is 0% => 100 penalty - Dark/light ratio is 50% => 0 penalty
     * - Dark/light ratio is 55% => 10 penalty - Dark/light ratio is 60% => 20 penalty
     * - Dark/light ratio is 65% => 30 penalty
     */
    static int balancePenalty(ByteMatrix b) {

        int numDarkCells = 0;

        byte[][] bytes = b.getArray();
        int width = b.getWidth();
        int height = b.getHeight();

        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                if (bytesY[x] == 1) {
                    ++numDarkCells;
                }
            }
        }

        int numTotalCells = b.getHeight() * b.getWidth();

        // Integer division rounds down to whole 5% steps. With 100 cells, 55 dark gives 10 * 10 /
        // 100 = 1, so the penalty is 10. 54 dark gives 80 / 100 = 0.
        int fivePercentMultiples = Math.abs(2 * numDarkCells - numTotalCells) * 10 / numTotalCells;

        return 10 * fivePercentMultiples;
    }

    /**
     * Let i = mask pattern reference value. On a symbol using mask reference i, a
     * module in column j, row i is inverted (i.e. changed from light to dark or
     * changed from dark to light) if the formula is true
     *
     * patterns:
     *
     * 000: (i + j) mod 2 = 0 001: i mod 2 = 0 010: j mod 3 = 0 011: (i + j) mod 3 =
     * 0 100: ( (i ÷ 2) + (j ÷ 3) ) mod 2 = 0 101: (i j) mod 2 + (i j) mod 3 = 0 110:
     * ( ((i j) mod 2) + ((i j) mod 3) ) mod 2 = 0 111: ( ((i j) mod 3) + ((i + j)
     * mod 2) ) mod 2 = 0
     */
    static boolean isMasked(int maskPattern, int j, int i) {

        // Only patterns 0 to 7 are accepted; any other value throws. For the mod 2 tests, & 1
        // gives zero exactly when the value is even.
        int t;

        switch (maskPattern) {

            case 0:
                t = i + j;
                t &= 1;
                break;

            case 1:
                t = i;
                t &= 1;
                break;

            case 2:
                t = j % 3;
                break;

            case 3:
                t = (i + j) % 3;
                break;

            case 4:
                t = (i / 2) + (j / 3); // i ÷ 2 means quotient of i by 2
                t &= 1;
                break;

            case 5:
                t = i * j;
                // In pattern 5 the sum is not reduced mod 2, so a cell is masked only when i * j
                // is divisible by 6. For example, 6 gives 0 + 0 and is masked, while 3 gives 1 + 0
                // and is not.
                t = (t & 1) + (t % 3);
                break;

            case 6:
                t = i * j;
                t = (t & 1) + (t % 3);
                t &= 1;
                break;

            case 7:
                t = i * j % 3;
                // + binds tighter than &, so this adds (i + j) & 1.
                t += (i + j & 1);
                t &= 1;
                break;

            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);

        }

        return t == 0;
    }

    /**
     * Helper function for finderPenalty(). Checks if a specified region in a byte array is empty.
     *
     * @param array The byte array to check.
     * @param from The starting index of the region (inclusive).
     * @param to The ending index of the region (exclusive).
     * @return True if the region is empty (no element is 1), False otherwise.
     */
    private static boolean isEmptyRowRange(byte[] array, int from, int to) {

        // Both ends are clipped to the array, so positions outside it count as empty. A range that
        // is empty or reversed after clipping returns true.
        from = Math.max(from, 0);
        to = Math.min(to, array.length);

        for (int i = from; i < to; i++) {
            if (array[i] == 1) {
                // Region is not empty
                return false;
            }
        }

        // Region is empty
        return true;
    }

    /**
     * This is the column version of isEmptyRowRange; bytes.length is the matrix height.
     */
    private static boolean isEmptyColumnRange(byte[][] bytes, int column, int from, int to) {

        from = Math.max(from, 0);
        to = Math.min(to, bytes.length);

        for (int row = from; row < to; ++row) {
            if (bytes[row][column] == 1) {
                // Region is not empty
                return false;
            }
        }

        // Region is empty
        return true;
    }
}
