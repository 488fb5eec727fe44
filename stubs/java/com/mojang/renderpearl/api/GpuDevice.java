// Stand-in for Minecraft: the GPU device, which keeps a log of the render passes it ran.
package com.mojang.renderpearl.api;

import com.mojang.renderpearl.api.commands.CommandEncoder;
import com.mojang.renderpearl.api.commands.GpuQueryPool;
import com.mojang.renderpearl.api.commands.RenderPass;
import java.util.ArrayList;
import java.util.List;

public final class GpuDevice {
    private final List<RenderPass> passes = new ArrayList<>();

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder(passes);
    }

    public GpuQueryPool createTimestampQueryPool(int size) {
        return new GpuQueryPool(size);
    }

    /** The passes closed since the last call, in order. */
    public List<RenderPass> takePasses() {
        List<RenderPass> taken = List.copyOf(passes);
        passes.clear();
        return taken;
    }
}
