/*
 * Mutable holder for a decoded symbol's error-correction level, compact flag, row count and bar
 * widths, filled only through setters; the bar-width array reference is stored as given, not
 * copied.
 */
package app.barcode.pdf417;

/**
 * Metadata of a decoded PDF417 symbol.
 */
public final class Pdf417Metadata {

    private String ecLevel;
    private boolean compact;
    private int rowCount;
    private int[] barWidths;

    public Pdf417Metadata() {

    }

    public void setEcLevel(String ecLevel) {
        this.ecLevel = ecLevel;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setBarWidths(int[] barWidths) {
        this.barWidths = barWidths;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
