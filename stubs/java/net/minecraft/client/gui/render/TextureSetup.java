// Stand-in for Minecraft: the textures and samplers a GUI element binds.
package net.minecraft.client.gui.render;

import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;

public record TextureSetup(GpuTextureView texure0, GpuSampler sampler0, GpuTextureView texure1, GpuSampler sampler1) {
    public static TextureSetup doubleTexture(GpuTextureView texture0, GpuSampler sampler0, GpuTextureView texture1, GpuSampler sampler1) {
        return new TextureSetup(texture0, sampler0, texture1, sampler1);
    }
}
