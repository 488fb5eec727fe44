// Stand-in for Minecraft: how a pipeline writes its colour target; no blend by default.
package com.mojang.renderpearl.api.pipeline;

import org.jspecify.annotations.Nullable;

public record ColorTargetState(@Nullable BlendFunction blend) {
    public static final ColorTargetState DEFAULT = new ColorTargetState(null);
}
