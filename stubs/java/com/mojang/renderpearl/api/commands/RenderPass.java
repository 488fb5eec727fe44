// Stand-in for Minecraft: a render pass; it records its label, pipeline and output, and checks its bindings on draw.
package com.mojang.renderpearl.api.commands;

import com.mojang.renderpearl.api.pipeline.BindGroupLayout;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RenderPass implements AutoCloseable {
    /** What RenderSystem.bindDefaultUniforms binds. */
    private static final Set<String> DEFAULTS = Set.of("Globals", "Projection");

    private final String label;
    private final GpuTextureView output;
    private final List<RenderPass> log;
    private final Set<String> bound = new HashSet<>();
    private RenderPipeline pipeline;

    RenderPass(String label, GpuTextureView output, List<RenderPass> log) {
        this.label = label;
        this.output = output;
        this.log = log;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void bindDefaults() {
        bound.addAll(DEFAULTS);
    }

    public void setUniform(String name, GpuTextureView view, GpuSampler sampler) {
        if (view.isClosed()) {
            throw new IllegalStateException(label + ": " + name + " bound to a closed texture");
        }
        bound.add(name);
    }

    /**
     * This only checks the pipeline and that every layout entry was bound; nothing is drawn,
     * unlike the game, which submits the draw.
     */
    public void draw(int vertices, int instances, int firstVertex, int firstInstance) {
        if (pipeline == null) {
            throw new IllegalStateException(label + ": draw without a pipeline");
        }
        for (BindGroupLayout layout : pipeline.bindGroupLayouts()) {
            for (String entry : layout.entries()) {
                if (!bound.contains(entry)) {
                    throw new IllegalStateException(label + ": " + entry + " not bound");
                }
            }
        }
    }

    @Override
    public void close() {
        // Closing only logs the pass for GpuDevice.takePasses; the game's close ends the pass.
        log.add(this);
    }

    public String label() {
        return label;
    }

    public int width() {
        return output.texture().getWidth();
    }

    public int height() {
        return output.texture().getHeight();
    }
}
