// Stand-in for AndroidX's ContextCompat and ActivityCompat permission calls: asks the platform.
package permissions;

import android.app.Activity;
import android.content.Context;

/**
 * Both calls need API 23, which the AndroidX helpers do not.
 */
public final class PermissionHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
