/*
 * Turns a class name into a GlideModule instance by reflection. A ClassNotFoundException becomes
 * an IllegalArgumentException. Reflective construction failures go through a helper that always
 * throws RuntimeException. A built object of the wrong type also gets a RuntimeException.
 */
package app.modules;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {
    /**
     * Builds the named class through its public no-arg constructor, and it must implement
     * GlideModule. A missing class raises IllegalArgumentException. Any other failure raises
     * RuntimeException wrapping the cause.
     */
    public static GlideModule loadModule(String className) {
        try {
            // Class.forName also initializes the class; an error from a static initializer is an
            // Error, which none of the catches here handle.
            Class<?> cls = Class.forName(className);
            try {
                // getDeclaredConstructor finds a no-arg constructor of any visibility; one the
                // caller cannot access makes newInstance throw IllegalAccessException.
                Object module = cls.getDeclaredConstructor().newInstance();
                if (module instanceof GlideModule) {
                    return (GlideModule) module;
                }
                // This RuntimeException carries no cause, and the outer try lets it pass, since
                // that try catches only ClassNotFoundException.
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
            } catch (InstantiationException e) {
                throwInstantiateGlideModuleException(cls, e);
                // unreachable: the helper always throws
                throw null;
            } catch (IllegalAccessException e) {
                throwInstantiateGlideModuleException(cls, e);
                throw null;
            } catch (NoSuchMethodException e) {
                throwInstantiateGlideModuleException(cls, e);
                throw null;
            } catch (InvocationTargetException e) {
                // The constructor's own exception arrives wrapped in InvocationTargetException and
                // is kept as the nested cause.
                throwInstantiateGlideModuleException(cls, e);
                throw null;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
    }

    /**
     * The method is declared void but never returns normally, which is why each call site follows
     * it with throw null.
     */
    public static void throwInstantiateGlideModuleException(Class<?> cls, ReflectiveOperationException exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }
}
