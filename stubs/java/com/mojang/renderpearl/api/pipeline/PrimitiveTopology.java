// Stand-in for Minecraft: how a pipeline's vertices form primitives.
package com.mojang.renderpearl.api.pipeline;

public enum PrimitiveTopology {
    TRIANGLES(3), QUADS(4);

    public final int vertices;

    PrimitiveTopology(int vertices) {
        this.vertices = vertices;
    }
}
