// Stand-in for the consent SDK's form configuration, present once an update has run.
package messaging;

public final class FormConfig {
}
