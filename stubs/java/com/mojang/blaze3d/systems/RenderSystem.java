// Stand-in for Minecraft: the render system: the device, the sampler cache, and pipelines compiled once per resource reload.
package com.mojang.blaze3d.systems;

import com.mojang.renderpearl.api.GpuDevice;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuSampler;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import org.jspecify.annotations.Nullable;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final SamplerCache SAMPLERS = new SamplerCache();
    private static final Map<RenderPipeline, Boolean> COMPILED = new HashMap<>();

    private RenderSystem() {
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLERS;
    }

    /** Null when a shader the pipeline names is missing from the resources. */
    public static @Nullable RenderPipeline getCompiledPipelineNullable(RenderPipeline pipeline) {
        return COMPILED.computeIfAbsent(pipeline, p -> found(p.vertexShader(), ".vsh") && found(p.fragmentShader(), ".fsh"))
                ? pipeline : null;
    }

    public static RenderPipeline getCompiledPipeline(RenderPipeline pipeline) {
        if (getCompiledPipelineNullable(pipeline) == null) {
            throw new IllegalStateException("pipeline " + pipeline.getLocation() + " did not compile");
        }
        return pipeline;
    }

    public static void bindDefaultUniforms(RenderPass pass) {
        pass.bindDefaults();
    }

    /** The game's resource reload: pipelines compile anew at their next use. */
    public static void onResourceReload() {
        COMPILED.clear();
    }

    /** The game's own shaders are always there; others are looked up through the thread's class loader. */
    private static boolean found(Identifier shader, String extension) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return shader.namespace().equals("minecraft")
                || (loader != null ? loader : RenderSystem.class.getClassLoader())
                        .getResource("assets/" + shader.namespace() + "/shaders/" + shader.path() + extension) != null;
    }

    public static final class SamplerCache {
        private final Map<FilterMode, GpuSampler> clampToEdge = new EnumMap<>(FilterMode.class);

        public GpuSampler getClampToEdge(FilterMode filter) {
            return clampToEdge.computeIfAbsent(filter, f -> new GpuSampler(f, true));
        }
    }
}
