// Stand-in for Minecraft: the game's vertex formats.
package com.mojang.blaze3d.vertex;

import java.util.List;

/**
 * Only four formats, each element held as a plain name.
 */
public final class DefaultVertexFormat {
    public static final VertexFormat EMPTY = new VertexFormat(List.of());
    public static final VertexFormat POSITION_COLOR = new VertexFormat(List.of("Position", "Color"));
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat(List.of("Position", "UV0", "Color"));
    public static final VertexFormat ENTITY = new VertexFormat(List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal"));

    private DefaultVertexFormat() {
    }
}
