// Stand-in for Minecraft: an offscreen render target.
package com.mojang.blaze3d.pipeline;

import com.mojang.renderpearl.api.GpuFormat;
import org.jspecify.annotations.Nullable;

public class TextureTarget extends RenderTarget {
    /** The stand-in keeps no depth buffer: nothing reads one. */
    public TextureTarget(String label, int width, int height, GpuFormat format, @Nullable GpuFormat depthFormat) {
        super(width, height);
    }
}
