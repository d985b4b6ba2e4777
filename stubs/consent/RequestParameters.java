// Stand-in for the consent SDK's request parameters.
package consent;

public class RequestParameters {
}
