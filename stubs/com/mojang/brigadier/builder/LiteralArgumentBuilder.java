package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

/** Stand-in for Brigadier's LiteralArgumentBuilder. */
public record LiteralArgumentBuilder<S>(String getLiteral, Predicate<S> getRequirement, Command<S> getCommand) {
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name, source -> true, null); }

    /**
     * Returns a new copy, whereas Brigadier's builder changes itself and returns this.
     */
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { return new LiteralArgumentBuilder<>(getLiteral, requirement, getCommand); }

    public LiteralArgumentBuilder<S> executes(Command<S> command) { return new LiteralArgumentBuilder<>(getLiteral, getRequirement, command); }
}
