// Stand-in for the consent SDK's form web client provider; the stand-in form loads no page.
package messaging;

public final class FormClientProvider {
    public FormClientProvider(CachedProvider app, FormViewProvider views) {
    }
}
