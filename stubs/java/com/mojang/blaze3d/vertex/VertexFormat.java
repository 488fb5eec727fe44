// Stand-in for Minecraft: a vertex format, the names of the elements each vertex carries.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record VertexFormat(List<String> elements) {
}
