/*
 * Turns base64 text into a Bitmap in two steps: the text is decoded to bytes, and BitmapFactory
 * reads those bytes as an image.
 */
package belvinex.justinappwall.mmsdk.rest.urls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapCreater {

    /**
     * Decodes a base64 image string, such as MyUrls.loading, into a Bitmap.
     */
    public static Bitmap images(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not an image format it supports.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
