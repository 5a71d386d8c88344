package app.components;

import com.google.firebase.components.ComponentContainer;

/** com.google.firebase.components.ComponentContainer under the project's name. */
public interface ComponentLookup extends ComponentContainer {
}
