package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** A firebase ComponentFactory taking the project's ComponentLookup. */
public interface ComponentCreator extends ComponentFactory<Object> {
    Object create(ComponentLookup lookup);

    @Override
    default Object create(ComponentContainer container) {
        return create((ComponentLookup) container);
    }
}
