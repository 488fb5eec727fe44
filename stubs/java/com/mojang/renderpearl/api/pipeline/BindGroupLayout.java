// Stand-in for Minecraft: a bind group layout, the uniforms and samplers a pipeline reads.
package com.mojang.renderpearl.api.pipeline;

import java.util.List;

public record BindGroupLayout(List<String> entries) {
}
