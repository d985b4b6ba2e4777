// Stand-in for the ad SDK's load error.
package adsdk;

public final class LoadError {
}
