// Stand-in for the ad SDK's full-screen ad.
package interstitial;

public class FullScreenAd {
}
