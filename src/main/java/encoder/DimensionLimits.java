/*
 * Immutable holder of the column and row bounds of a PDF417 symbol, stored as given with no
 * checks.
 */
package encoder;

/**
 * Limits on a PDF417 barcode's columns and rows.
 */
public final class DimensionLimits {

    private final int minColumns;
    private final int maxColumns;
    private final int minRows;
    private final int maxRows;

    /**
     * Takes each minimum before its maximum, the reverse of BarcodeEncoder.setDimensions, which
     * takes each maximum first.
     */
    public DimensionLimits(int minColumns, int maxColumns, int minRows, int maxRows) {
        this.minColumns = minColumns;
        this.maxColumns = maxColumns;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }

    public int getMinColumns() {
        return minColumns;
    }

    public int getMaxColumns() {
        return maxColumns;
    }

    public int getMinRows() {
        return minRows;
    }

    public int getMaxRows() {
        return maxRows;
    }
}
