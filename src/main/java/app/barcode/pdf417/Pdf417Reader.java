/*
 * Decodes PDF417 symbols from a binarized image through zxing's Reader interface. BarcodeDetector
 * finds the symbols and their corner points, ScanningDecoder turns each point set into text, raw
 * bytes and metadata, and decodeSymbols wraps each one as a zxing Result. The width helpers
 * estimate lower and upper codeword width bounds from horizontal distances between detector
 * points, and the scanning decoder uses them. The public decode methods ask the detector for a
 * single symbol and return the first result, and reset does nothing because no state is kept
 * between calls.
 */
package app.barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.DecodingResult;
import decoder.ScanningDecoder;
import detector.BarcodeDetector;
import detector.DetectionResult;

/**
 * This class can decode Pdf417 barcodes in an image.
 */
public final class Pdf417Reader implements Reader {

    /**
     * Runs detection once, then decodes every point set the detector returned, giving one Result
     * per symbol in detection order; an exception from the detector or decoder propagates and
     * drops the results already built.
     */
    private static Result[] decodeSymbols(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> result = new ArrayList<>();
        DetectionResult detectorResult = BarcodeDetector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 are the four start positions handed to the scanning decoder, while
            // both width bounds use all eight points; any of them may be null.
            DecodingResult decoderResult =
                    ScanningDecoder.decode(
                            detectorResult.getBits(),
                            points[4],
                            points[5],
                            points[6],
                            points[7],
                            getMinWidth(points),
                            getMaxWidth(points));
            Result result1 =
                    new Result(
                            decoderResult.getText(),
                            decoderResult.getRawBytes(),
                            points,
                            BarcodeFormat.PDF_417);
            result1.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getEcLevel());
            // The cast expects the decoder's metadata to be a Pdf417Metadata or null; a null is
            // simply not attached.
            Pdf417Metadata fmd = (Pdf417Metadata) decoderResult.getMetadata();
            if (fmd != null) {
                result1.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, fmd);
            }
            result.add(result1);
        }
        // With no point sets this is an empty array, which decode reports as NotFoundException.
        return result.toArray(new Result[result.size()]);
    }

    /**
     * Largest of four horizontal distances, pairing points 0-4, 6-2, 1-5 and 7-3; the 6-2 and 7-3
     * distances are scaled by 17/18 in integer math, so 36 becomes 34. A null point counts as 0,
     * so it never raises the maximum.
     */
    private static int getMaxWidth(ResultPoint[] p) {
        return Math.max(
                Math.max(pointDistance(p[0], p[4]), pointDistance(p[6], p[2]) * 17 / 18),
                Math.max(pointDistance(p[1], p[5]), pointDistance(p[7], p[3]) * 17 / 18));
    }

    private static int pointDistance(ResultPoint a, ResultPoint b) {
        if (a != null && b != null) {
            return (int) Math.abs(a.getX() - b.getX());
        } else {
            return 0;
        }
    }

    /**
     * Same pairs as getMaxWidth but taking the minimum; minPointDistance returns Integer.MAX_VALUE
     * for a null point, so a missing 0-4 or 1-5 pair never becomes the minimum.
     */
    private static int getMinWidth(ResultPoint[] p) {
        return Math.min(Math.min(minPointDistance(p[0], p[4]), minPointDistance(p[6], p[2]) * 17 / 18),
                Math.min(minPointDistance(p[1], p[5]), minPointDistance(p[7], p[3]) * 17 / 18));
    }

    private static int minPointDistance(ResultPoint a, ResultPoint b) {
        if (a != null && b != null) {
            return (int) Math.abs(a.getX() - b.getX());
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Locates and decodes a PDF417 code in an image.
     *
     * @return the first decoded PDF417 result
     * @throws NotFoundException if a PDF417 code cannot be found
     * @throws FormatException   if a PDF417 cannot be decoded
     * @throws ChecksumException if an error occurs during decoding
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        // Passes multiple = false and keeps only the first entry; a null or empty array, or a null
        // first entry, is reported as NotFoundException.
        Result[] result = decodeSymbols(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public Result decode(BinaryBitmap image)
            throws NotFoundException, FormatException, ChecksumException {
        // Forwards null as the hints map, which reaches BarcodeDetector.detect unchanged.
        return decode(image, null);
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }
}
