package app.modules;

import com.bumptech.glide.module.GlideModule;

/** A Glide module loaded by name. */
public interface ImageModule extends GlideModule {
}
