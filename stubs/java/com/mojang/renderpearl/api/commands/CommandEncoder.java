// Stand-in for Minecraft: the command encoder, which opens render passes and writes timestamps.
package com.mojang.renderpearl.api.commands;

import com.mojang.renderpearl.api.textures.GpuTextureView;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public final class CommandEncoder {
    private final List<RenderPass> log;

    public CommandEncoder(List<RenderPass> log) {
        this.log = log;
    }

    /**
     * The clear colour is ignored here, whereas the game clears the target with it.
     */
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTarget, Optional<Integer> clearColor) {
        if (colorTarget.isClosed()) {
            throw new IllegalStateException("render pass " + label.get() + " into a closed texture");
        }
        return new RenderPass(label.get(), colorTarget, log);
    }

    public void writeTimestamp(GpuQueryPool pool, int index) {
        pool.values[index] = System.nanoTime();
        pool.written[index] = true;
    }
}
