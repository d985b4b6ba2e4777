// Stand-in for the consent SDK's form options.
package messaging;

public final class FormOptions {
}
