// Stand-in for Minecraft: a render target, a colour texture of a size; resizing replaces (and closes) the texture.
package com.mojang.blaze3d.pipeline;

import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

public abstract class RenderTarget {
    public int width;
    public int height;
    private GpuTextureView colorTextureView;

    protected RenderTarget(int width, int height) {
        resize(width, height);
    }

    public void resize(int width, int height) {
        if (colorTextureView != null) {
            colorTextureView.texture().close();
        }
        this.width = width;
        this.height = height;
        colorTextureView = new GpuTextureView(new GpuTexture(width, height));
    }

    public GpuTextureView getColorTextureView() {
        return colorTextureView;
    }
}
