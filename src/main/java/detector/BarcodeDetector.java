package detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.Map;

/**
 * Finds PDF417 barcodes in an image (ZXing's detector, turning the image when needed).
 */
public final class BarcodeDetector {

    private BarcodeDetector() {
    }

    /**
     * @param multiple whether to look for more than one barcode
     * @throws NotFoundException when the image holds no barcode
     */
    public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException {
        PDF417DetectorResult result = Detector.detect(image, hints, multiple);
        return new DetectionResult(result.getBits(), result.getPoints());
    }
}
