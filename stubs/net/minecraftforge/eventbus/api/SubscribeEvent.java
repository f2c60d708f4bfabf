package net.minecraftforge.eventbus.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Forge 47's @SubscribeEvent. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
}
