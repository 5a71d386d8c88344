/*
 * Mutable container for three service references, all null until assigned, plus an empty marker
 * interface.
 */
package app.holders;

import app.primary.PrimaryService;
import app.secondary.SecondaryService;
import app.tertiary.TertiaryService;

public final class ServiceHolder {
    public interface ModuleMarker {
    }

    public PrimaryService primary;
    public SecondaryService secondary;
    public TertiaryService tertiary;
}
