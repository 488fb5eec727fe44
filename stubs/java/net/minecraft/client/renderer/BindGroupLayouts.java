// Stand-in for Minecraft: the game's bind group layouts.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.BindGroupLayout;
import java.util.List;

public final class BindGroupLayouts {
    public static final BindGroupLayout GLOBALS = new BindGroupLayout(List.of("Globals"));
    public static final BindGroupLayout PROJECTION = new BindGroupLayout(List.of("Projection"));
    public static final BindGroupLayout DYNAMIC_TRANSFORMS = new BindGroupLayout(List.of("DynamicTransforms"));
    public static final BindGroupLayout SAMPLER0_SAMPLER1 = new BindGroupLayout(List.of("Sampler0", "Sampler1"));
    public static final BindGroupLayout IN_SAMPLER = new BindGroupLayout(List.of("InSampler"));

    private BindGroupLayouts() {
    }
}
