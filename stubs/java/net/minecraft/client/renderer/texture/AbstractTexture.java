// Stand-in for Minecraft: a loaded texture with its view and sampler.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

public class AbstractTexture {
    private final GpuTextureView view;

    public AbstractTexture(int width, int height) {
        view = new GpuTextureView(new GpuTexture(width, height));
    }

    public GpuTextureView getTextureView() {
        return view;
    }

    public GpuSampler getSampler() {
        return RenderSystem.getSamplerCache().getClampToEdge(FilterMode.NEAREST);
    }
}
