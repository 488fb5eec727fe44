/*
 * Declares the four render pipelines the mod uses: three full-screen post passes from one shared
 * helper, and the panel pipeline. The backdrop checks that all four compiled and runs the three
 * post passes to build its blur; the panel pipeline draws glass quads sampling both backdrop
 * textures. Shaders and pipeline locations live under the glassflow namespace.
 */
package io.github.velridex.glassflow;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.renderpearl.api.pipeline.BlendFunction;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class GlassPipelines {
    /**
     * The three full-screen pipelines differ only in fragment shader; "kawase_down" uses
     * glassflow:post/kawase_down and is located at glassflow:pipeline/kawase_down.
     */
    public static final RenderPipeline COPY = fullscreen("copy");
    public static final RenderPipeline KAWASE_DOWN = fullscreen("kawase_down");
    public static final RenderPipeline KAWASE_UP = fullscreen("kawase_up");

    /** Draws a glass panel quad, sampling the sharp and blurred backdrop. */
    public static final RenderPipeline PANEL = RenderPipeline.builder()
            .withBindGroupLayout(BindGroupLayouts.GLOBALS)
            .withBindGroupLayout(BindGroupLayouts.PROJECTION)
            .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
            .withBindGroupLayout(BindGroupLayouts.SAMPLER0_SAMPLER1)
            .withVertexShader(id("core/glass"))
            .withFragmentShader(id("core/glass"))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withVertexBinding(0, DefaultVertexFormat.ENTITY)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withLocation(id("pipeline/glass_panel"))
            .build();

    private GlassPipelines() {
    }

    /**
     * Starts from the game's post-processing snippet, binds a single input sampler, and writes
     * with the default color target state, no blending.
     */
    private static RenderPipeline fullscreen(final String name) {
        // The vertex shader path is unqualified, unlike the fragment shader that goes through
        // id().
        return RenderPipeline.builder(RenderPipelines.POST_PROCESSING_SNIPPET)
                .withVertexShader("core/screenquad")
                .withFragmentShader(id("post/" + name))
                .withBindGroupLayout(BindGroupLayouts.IN_SAMPLER)
                .withColorTargetState(ColorTargetState.DEFAULT)
                .withLocation(id("pipeline/" + name))
                .build();
    }

    /**
     * Also names the backdrop reload listener and the panel pipeline's shaders.
     */
    static Identifier id(final String path) {
        return Identifier.fromNamespaceAndPath("glassflow", path);
    }
}
