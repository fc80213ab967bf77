// Stand-in for NeoForge FML's @Mod annotation: the loader is not served by any registry here.
// It only marks the mod's entry class with its mod id, as FML's annotation does.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
