// Stand-in for Minecraft: a render pipeline, its builder and the snippets builders start from.
package com.mojang.renderpearl.api.pipeline;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.resources.Identifier;
import org.jspecify.annotations.Nullable;

public record RenderPipeline(Identifier location, Identifier vertexShader, Identifier fragmentShader,
        List<BindGroupLayout> bindGroupLayouts, ColorTargetState colorTargetState, VertexFormat vertexFormat,
        PrimitiveTopology topology) {
    public static Builder builder(Snippet... snippets) {
        Builder builder = new Builder();
        for (Snippet snippet : snippets) {
            builder.layouts.addAll(snippet.bindGroupLayouts());
            builder.vertexShader = snippet.vertexShader() != null ? snippet.vertexShader() : builder.vertexShader;
            builder.fragmentShader = snippet.fragmentShader() != null ? snippet.fragmentShader() : builder.fragmentShader;
            // Unlike the shaders, these three always take the last snippet's value, even a
            // default, whereas the game's builder keeps an earlier value when a later snippet
            // leaves it unset.
            builder.colorTargetState = snippet.colorTargetState();
            builder.vertexFormat = snippet.vertexFormat();
            builder.topology = snippet.topology();
        }
        return builder;
    }

    public Identifier getLocation() {
        return location;
    }

    public record Snippet(List<BindGroupLayout> bindGroupLayouts, @Nullable Identifier vertexShader,
            @Nullable Identifier fragmentShader, ColorTargetState colorTargetState, VertexFormat vertexFormat,
            PrimitiveTopology topology) {
    }

    public static final class Builder {
        private final List<BindGroupLayout> layouts = new ArrayList<>();
        private @Nullable Identifier location;
        private @Nullable Identifier vertexShader;
        private @Nullable Identifier fragmentShader;
        private ColorTargetState colorTargetState = ColorTargetState.DEFAULT;
        private VertexFormat vertexFormat = DefaultVertexFormat.EMPTY;
        private PrimitiveTopology topology = PrimitiveTopology.TRIANGLES;

        public Builder withBindGroupLayout(BindGroupLayout layout) {
            layouts.add(layout);
            return this;
        }

        /** A bare path names one of the game's own shaders. */
        public Builder withVertexShader(String path) {
            return withVertexShader(Identifier.withDefaultNamespace(path));
        }

        public Builder withVertexShader(Identifier shader) {
            vertexShader = shader;
            return this;
        }

        public Builder withFragmentShader(Identifier shader) {
            fragmentShader = shader;
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            colorTargetState = state;
            return this;
        }

        public Builder withVertexBinding(int slot, VertexFormat format) {
            vertexFormat = format;
            return this;
        }

        public Builder withPrimitiveTopology(PrimitiveTopology topology) {
            this.topology = topology;
            return this;
        }

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public Snippet buildSnippet() {
            return new Snippet(List.copyOf(layouts), vertexShader, fragmentShader, colorTargetState, vertexFormat, topology);
        }

        public RenderPipeline build() {
            Objects.requireNonNull(location, "location");
            return new RenderPipeline(location, Objects.requireNonNull(vertexShader, location + " vertex shader"),
                    Objects.requireNonNull(fragmentShader, location + " fragment shader"), List.copyOf(layouts),
                    colorTargetState, vertexFormat, topology);
        }
    }
}
