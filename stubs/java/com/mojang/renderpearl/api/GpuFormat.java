// Stand-in for Minecraft: the texture formats of the GPU layer.
package com.mojang.renderpearl.api;

public enum GpuFormat {
    RGBA8_UNORM
}
