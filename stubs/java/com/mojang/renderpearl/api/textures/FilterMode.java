// Stand-in for Minecraft: a sampler's filter.
package com.mojang.renderpearl.api.textures;

public enum FilterMode {
    NEAREST, LINEAR
}
