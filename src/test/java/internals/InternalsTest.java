/*
 * Covers internals that run without Android: loading a module class by name, the text form of a
 * tagged value, and wrapping Firebase components for tracing.
 */
package internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.modules.ModuleLoader;
import app.tags.TaggedValue;
import app.tracing.ComponentTracer;
import app.tracing.TracingComponentFactory;

import com.google.firebase.components.Component;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The non-Android internals: module loading, tagged values and component tracing. */
public class InternalsTest {

    @Test(expected = IllegalArgumentException.class)
    public void loadingAMissingModuleClassFails() {
        // A class name that cannot be found is expected to end in an IllegalArgumentException.
        ModuleLoader.loadModule("no.such.GlideModuleImpl");
    }

    @Test
    public void taggedValueOnePrintsTheValueInAngleBrackets() {
        assertEquals("<banner>", new TaggedValue("banner", 1).toString());
    }

    @Test
    public void tracedComponentsKeepTheirNames() {
        Component<String> named = Component.builder(String.class).name("named").factory(c -> "v").build();
        Component<Integer> unnamed = Component.builder(Integer.class).factory(c -> 1).build();
        // wrapComponents takes a supplier of the list. The named component comes back as a new
        // component with a tracing factory and its name kept, while the unnamed one is returned as
        // the very same instance, unwrapped.
        List<Component<?>> out = new ComponentTracer().wrapComponents(() -> Arrays.<Component<?>>asList(named, unnamed));
        assertEquals("named", out.get(0).getName());
        assertTrue(out.get(0).getFactory() instanceof TracingComponentFactory);
        assertNull(out.get(1).getName());
        assertSame(unnamed, out.get(1));
    }
}
