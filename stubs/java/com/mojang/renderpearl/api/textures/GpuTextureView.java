// Stand-in for Minecraft: a view of a whole texture; closed with its texture.
package com.mojang.renderpearl.api.textures;

public record GpuTextureView(GpuTexture texture) {
    public boolean isClosed() {
        return texture.isClosed();
    }
}
