/*
 * Stand-in for the QRGenerator library (androidmads.library.qrgenearator), which no registry
 * serves: only the members the app calls, handing the encoding on to ZXing core.
 */
package androidmads.library.qrgenearator;

public class QRGContents {

    public static final class Type {
        /**
         * The data is encoded as it is.
         */
        public static final String TEXT = "TEXT_TYPE";
    }
}
