// Stand-in for the consent SDK's form builder factory: it hands on the component.
package messaging;

public final class FormComponentFactory {
    public final ConsentComponent component;

    FormComponentFactory(ConsentComponent component) {
        this.component = component;
    }
}
