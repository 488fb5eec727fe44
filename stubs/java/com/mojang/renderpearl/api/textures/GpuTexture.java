// Stand-in for Minecraft: a GPU texture; nothing is stored in it but its size, and it can be closed.
package com.mojang.renderpearl.api.textures;

public final class GpuTexture implements AutoCloseable {
    private final int width;
    private final int height;
    private boolean closed;

    public GpuTexture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
