/*
 * Wraps ZXing's PDF417ScanningDecoder in one static call that turns its DecoderResult into the
 * app's DecodingResult. The four corner points and the codeword width bounds pass through
 * unchanged, and ZXing's NotFound, Format and Checksum exceptions reach the caller as they are.
 */
package decoder;

import app.barcode.pdf417.Pdf417Metadata;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import common.DecodingResult;

/**
 * Reads one PDF417 barcode between its four corner points (ZXing's scanning decoder).
 */
public final class ScanningDecoder {

    private ScanningDecoder() {
    }

    public static DecodingResult decode(BitMatrix image, ResultPoint imageTopLeft, ResultPoint imageBottomLeft,
                                        ResultPoint imageTopRight, ResultPoint imageBottomRight,
                                        int minCodewordWidth, int maxCodewordWidth)
            throws NotFoundException, FormatException, ChecksumException {
        DecoderResult result = PDF417ScanningDecoder.decode(image, imageTopLeft, imageBottomLeft, imageTopRight,
                imageBottomRight, minCodewordWidth, maxCodewordWidth);
        // The metadata carries only the error-correction level, the same value that is also handed
        // to DecodingResult directly.
        Pdf417Metadata metadata = new Pdf417Metadata();
        metadata.setEcLevel(result.getECLevel());
        return new DecodingResult(result.getText(), result.getRawBytes(), result.getECLevel(), metadata);
    }
}
