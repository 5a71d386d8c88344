package app.contextaware;

import androidx.activity.contextaware.OnContextAvailableListener;

/** androidx.activity.contextaware.OnContextAvailableListener under the project's name. */
public interface ContextListener extends OnContextAvailableListener {
}
