/*
 * Builds fixed folder paths under the device's external storage root, and offers small helpers to
 * show a short toast, write info-level logs and join values into one string.
 */
package jalvador.cn.sharelibrary.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class ShareUtils {

    /**
     * Read once when the class loads; static fields initialise in declaration order, so the paths
     * below can build on it.
     */
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Declared after externalRoot, which it reads; the trailing separator lets names be appended
     * directly, giving root + "/jalvadorShared/".
     */
    public static final String sharedDir = concat(externalRoot,  File.separator , "jalvadorShared" ,File.separator);
    /**
     * Nested under sharedDir, giving root + "/jalvadorShared/ImageCache/".
     */
    public static final String imageCacheDir = concat(sharedDir, "ImageCache" , File.separator);

    public static final void showToast(Context context,String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unused")
    public static void logInfo(String tag ,String tip) {
        Log.i(tag, "shopex.cn.sharelibary++++++++[" + tip + "]+++++++++++++");
    }

    /**
     * Appends each argument's string form in order, so concat("a", 1, null) gives "a1null".
     */
    public static String concat(Object... arg) {
        StringBuffer sbff = new StringBuffer();
        for (Object o : arg) {
            sbff.append(o);
        }
        return sbff.toString();
    }
}
