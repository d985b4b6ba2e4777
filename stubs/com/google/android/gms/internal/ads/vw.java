// Stand-in for an internal helper of the ad SDK; the project only holds a reference to it.
package com.google.android.gms.internal.ads;

public final class vw {
}
