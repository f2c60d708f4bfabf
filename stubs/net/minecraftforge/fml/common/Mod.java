package net.minecraftforge.fml.common;

import java.lang.annotation.*;

/** Stand-in for Forge 47's @Mod. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        /**
         * Forge defaults this to empty.
         */
        String modid();

        Bus bus() default Bus.FORGE;

        enum Bus { FORGE, MOD }
    }
}
