/*
 * Component factory that delegates to the wrapped component's own factory while an
 * android.os.Trace section labelled with the given name is open.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracingComponentFactory implements ComponentFactory {
    public final String traceName;
    public final Component component;

    public TracingComponentFactory(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Wraps the original factory call in a trace section named after the component
        try {
            Trace.beginSection(traceName);
            return component.getFactory().create(container);
        } finally {
            // Ending the section in finally keeps begin and end balanced on this thread even when
            // the delegate throws, so later trace sections are not mis-nested under this one.
            Trace.endSection();
        }
    }
}
