package cn.bigcode.tcodedecoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for the vendor's T-Code decoder (no registry serves it): reads the code in a camera
 * preview frame with the ZXing library.
 */
public class TCodeDecoder {
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * The text of the code in a preview frame (NV21: the luminance plane comes first), or null
     * when the frame holds none.
     */
    public String decode(byte[] frame, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
