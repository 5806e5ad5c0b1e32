/*
 * Encodes a non-empty string as a Data Matrix symbol. It reads optional shape and min/max size
 * hints, high-level encodes the text, picks a symbol size from the codeword count and the same
 * limits, and appends ECC200 error correction. It then places the codewords into the data area.
 * placeDataModules wraps each data region in its finder and timing edges, and toBitMatrix converts
 * the result. The requested width and height are only checked for being negative. The output has
 * the symbol's own size at one module per cell.
 */
package barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                                BarcodeFormat format,
                                int width,
                                int height,
                                Map<EncodeHintType,?> hints) {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero width and height are accepted, and neither value scales the output.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(
                    "Requested dimensions are too small: " + width + 'x' + height);
        }

        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            // Each hint value is cast to the expected type, so a value of another type throws
            // ClassCastException.
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        encoded = ErrorCorrection.encodeECC200(encoded, symbolInfo);
        // The placement grid covers only the data modules, with no finder or timing edges, so it
        // is smaller than the final symbol.
        DefaultPlacement placement = new DefaultPlacement(encoded, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        placement.place();

        return placeDataModules(placement, symbolInfo);
    }

    // Lays out the data bits and surrounds each data region with its alignment pattern
    private static BitMatrix placeDataModules(DefaultPlacement placement,
                                                  SymbolInfo symbolInfo) {

        int matrixWidth = symbolInfo.getSymbolDataWidth();
        int matrixHeight = symbolInfo.getSymbolDataHeight();

        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int matrixY = 0;

        for (int y = 0; y < matrixHeight; y++) {
            // At the start of each band of region rows, a full-width timing row is written, dark
            // at even x.
            if (y % symbolInfo.matrixHeight == 0) {
                int matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.setBoolean(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            int matrixX = 0;
            for (int x = 0; x < matrixWidth; x++) {
                // Each data region starts with a solid dark column, the left leg of its finder
                // pattern.
                if (x % symbolInfo.matrixWidth == 0) {
                    matrix.setBoolean(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.setBoolean(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                // After the last column of a region comes a timing column that is dark on even
                // data rows. Example: one 10x10 region becomes a 12x12 symbol with a timing top
                // row, ten rows of dark, data, timing, and a solid bottom row.
                if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
                    matrix.setBoolean(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // After the last row of a band comes a solid dark row, the bottom leg of the finder
            // pattern.
            if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
                int matrixXx = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.setBoolean(matrixXx, matrixY, true);
                    matrixXx++;
                }
                matrixY++;
            }
        }

        return toBitMatrix(matrix);
    }

    private static BitMatrix toBitMatrix(ByteMatrix input) {
        int width = input.getWidth();
        int height = input.getHeight();
        BitMatrix output = new BitMatrix(width, height);
        output.clear();

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Only cells equal to 1 become set, and every other cell stays clear in the fresh
                // matrix.
                if (input.get(x, y) == 1) {
                    output.set(x, y);
                }
            }
        }

        return output;
    }
}
