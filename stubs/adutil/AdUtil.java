// Stand-in for the ad SDK's size helper holder; nothing reads more than the reference.
package adutil;

import com.google.android.gms.internal.ads.vw;

public final class AdUtil {
    public static vw helper = new vw();
}
