package encoder;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;

/**
 * Builds a PDF417 symbol (ZXing's encoder) with the chosen compaction, size limits and charset.
 */
public final class BarcodeEncoder {

    private final PDF417 encoder = new PDF417();

    public void setCompact(boolean compact) {
        encoder.setCompact(compact);
    }

    public void setCompaction(CompactionMode compaction) {
        encoder.setCompaction(compaction.toCompaction());
    }

    public void setDimensions(int maxColumns, int minColumns, int maxRows, int minRows) {
        encoder.setDimensions(maxColumns, minColumns, maxRows, minRows);
    }

    public void setEncoding(Charset encoding) {
        encoder.setEncoding(encoding);
    }

    /**
     * @param errorCorrectionLevel 0 to 8
     * @throws WriterException when the contents do not fit
     */
    public void generateBarcode(String contents, int errorCorrectionLevel) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    }

    /** The symbol built by the last generateBarcode. */
    public BarcodeMatrix getBarcodeMatrix() {
        return encoder.getBarcodeMatrix();
    }
}
