// Stand-in for Minecraft: the game's own pipelines and snippets.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.renderpearl.api.pipeline.BlendFunction;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    /** Full-screen passes: one triangle from no vertex buffer. */
    public static final RenderPipeline.Snippet POST_PROCESSING_SNIPPET = RenderPipeline.builder()
            .withBindGroupLayout(BindGroupLayouts.GLOBALS)
            .withVertexBinding(0, DefaultVertexFormat.EMPTY)
            .withPrimitiveTopology(PrimitiveTopology.TRIANGLES)
            .buildSnippet();
    public static final RenderPipeline GUI = gui("gui", "core/gui", DefaultVertexFormat.POSITION_COLOR);
    public static final RenderPipeline GUI_TEXTURED = gui("gui_textured", "core/position_tex_color", DefaultVertexFormat.POSITION_TEX_COLOR);

    private RenderPipelines() {
    }

    private static RenderPipeline gui(String name, String shader, VertexFormat format) {
        return RenderPipeline.builder()
                .withBindGroupLayout(BindGroupLayouts.GLOBALS)
                .withBindGroupLayout(BindGroupLayouts.PROJECTION)
                .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
                .withVertexShader(shader)
                .withFragmentShader(Identifier.withDefaultNamespace(shader))
                .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
                .withVertexBinding(0, format)
                .withPrimitiveTopology(PrimitiveTopology.QUADS)
                .withLocation(Identifier.withDefaultNamespace("pipeline/" + name))
                .build();
    }
}
