// Stand-in for the ad SDK's banner settings: the unit the banner shows.
package adclient;

public final class AdViewConfig {
    public String adUnitId;
}
