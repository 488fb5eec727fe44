// Stand-in for Minecraft: a texture sampler.
package com.mojang.renderpearl.api.textures;

public record GpuSampler(FilterMode filter, boolean clampToEdge) {
}
