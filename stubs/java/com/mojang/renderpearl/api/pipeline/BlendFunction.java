// Stand-in for Minecraft: a blend function.
package com.mojang.renderpearl.api.pipeline;

public enum BlendFunction {
    TRANSLUCENT
}
