/*
 * Encodes a string as a PDF417 symbol in a zxing BitMatrix. encode rejects other formats, applies
 * any hints to a fresh BarcodeEncoder and to the default error-correction level and margin, then
 * buildMatrix generates the barcode, rotates it to match the requested orientation, picks the
 * largest integer scale that fits, and copies it into a bit grid with a margin on every side. Each
 * call builds its own encoder, so nothing carries over between calls.
 */
package app.barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import common.BitGrid;
import encoder.BarcodeEncoder;
import encoder.CompactionMode;
import encoder.DimensionLimits;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {

    // Any other format is refused with IllegalArgumentException, not WriterException.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    BarcodeEncoder encoder = new BarcodeEncoder();
    // Defaults used unless the hints override them: level 2 and a margin of 30 output cells on
    // each side.
    int errorCorrectionLevel = 2;

    int margin = 30;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values are read through toString, so a Boolean or a string such as "true" both
        // work; the compaction value must match a CompactionMode constant name exactly or valueOf
        // throws IllegalArgumentException.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(CompactionMode.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint alone must be a DimensionLimits instance; any other type throws
        // ClassCastException.
        DimensionLimits dimensions = (DimensionLimits) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxColumns(), dimensions.getMinColumns(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // A value whose string isn't an integer throws NumberFormatException here and in the
        // error-correction hint below.
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return buildMatrix(encoder, contents, errorCorrectionLevel, width, height, margin).toBitMatrix();

  }

  private static BitGrid buildMatrix(BarcodeEncoder encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
    encoder.generateBarcode(contents, errorCorrectionLevel);
    // Unscaled matrix requested with factors 1 and 4; the scaled version below keeps the same 1:4
    // ratio as scale and scale * 4.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotates when exactly one of "target taller than wide" and "symbol taller than wide" holds.
    // For example, a 200x600 target and a matrix 100 wide by 40 tall gives true XOR false, so the
    // matrix becomes 40 wide by 100 tall.
    if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }
    // The scale is the smaller of the two whole-number ratios so the symbol fits both ways: a
    // 400x300 target for a 100x40 matrix gives 4 and 7, so 4. A target smaller than the matrix
    // gives 0 and keeps the unscaled matrix.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale;
    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }
    // The encoder regenerates the matrix at the chosen scale rather than enlarging the rotated
    // copy, so the rotation has to be applied again.
    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix()
              .getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotate90(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }
    return toBitMatrix(originalScale, margin);
  }

  private static BitGrid toBitMatrix(byte[][] input, int margin) {
    // The output is the input size plus twice the margin in each direction, and every cell starts
    // cleared.
    int outputWidth = input[0].length + 2 * margin;
    int outputHeight = input.length + 2 * margin;
    BitGrid output = new BitGrid(outputWidth, outputHeight);
    output.clear();
    // outputY starts at height - margin - 1 and counts down while inputY counts up, so input row 0
    // lands on the lowest row above the margin and the image is flipped vertically; only cells
    // equal to 1 are set.
    for (int inputY = 0, outputY = output.getHeight() - margin - 1; inputY < input.length; inputY++, outputY--) {
      for (int inputX = 0; inputX < input[0].length; inputX++) {
        if (input[inputY][inputX] == 1) {
          output.set(inputX + margin, outputY);
        }
      }
    }
    return output;
  }

  /**
   * Rotates the array by 90 degrees
   */
  private static byte[][] rotate90(byte[][] input) {
    // The output swaps the dimensions, and input cell (y, x) goes to output row x, column rows - 1
    // - y, turning the matrix clockwise; in a 2-row input, cell (0,0) ends at output (0,1).
    byte[][] output = new byte[input[0].length][input.length];
    for (int inputY = 0; inputY < input.length; inputY++) {
      for (int inputX = 0; inputX < input[0].length; inputX++) {
        output[inputX][input.length - inputY - 1] = input[inputY][inputX];
      }
    }
    return output;
  }

}
