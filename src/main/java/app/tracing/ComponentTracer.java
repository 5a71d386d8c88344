/*
 * Rebuilds a registrar's component list so that each named component creates its instance inside a
 * trace section through TracingComponentFactory. Unnamed components pass through unchanged, and
 * the list keeps the registrar's order.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentTracer {
    public final List<Component<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        List<Component<?>> wrappedComponents = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            // Named components get a copy whose factory is traced
            if (name != null) {
                component = component.withFactory(new TracingComponentFactory(name, component));
            }
            wrappedComponents.add(component);
        }
        return wrappedComponents;
    }
}
