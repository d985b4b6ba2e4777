// Stand-in for the consent SDK's provider type: hands out one part of the consent component.
package consent;

public interface ConsentInfoProvider {
    Object get();
}
