/*
 * Swaps the brewing stand background for glass when ContainerGlass.background succeeds, then
 * overlays a text-defined detail mask with no vanilla art copied back over it. When background
 * returns false, the redirected blit runs with its original arguments, so the vanilla texture is
 * drawn as before. The mask rows are a static table shared by every screen instance, and they are
 * placed relative to the panel origin each time the background is drawn.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.ContainerGlass;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.BrewingStandMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Replaces the brewing stand backdrop with glass and draws a two-tone detail mask over it. */
@Mixin(BrewingStandScreen.class)
abstract class BrewingStandScreenMixin extends AbstractContainerScreen<BrewingStandMenu> {
    /**
     * Exists only to satisfy the superclass constructor at compile time; its null arguments are
     * not a usable screen.
     */
    private BrewingStandScreenMixin() { super(null, null, null); }

    /**
     * Forty-two rows built from '.', '=' and '#' and passed unchanged to
     * ContainerGlass.twoToneMask, which alone decides how each character is drawn. The whole
     * pattern is placed from leftPos+34, topPos+15, so those offsets move it as a unit.
     */
    private static final String[] BREW_DETAILS = {
            "................................=......................................",
            "...............................==#.....................................",
            "................................#.................................===..",
            "..................................................................==#..",
            ".....................................=............................==#..",
            "....................................==#...........................==#..",
            ".....................................#............................==#..",
            "..................................................................==#..",
            ".................................=................................==#..",
            "................................==#...............................==#..",
            ".................................#................................==#..",
            "..................................................................==#..",
            ".....................................==...........................==#..",
            "###############.................=...===#..........................==#..",
            "===============##..............==#..===#..........................==#..",
            "...............==#=.............#....##...........................==#..",
            ".........######..#=...............................................==#..",
            "........#======##=.............==.................................==#..",
            ".......#=.....##=#=...........===#....=...........................==#..",
            ".......=######==.#=...........===#...==#......===#.===#.===#......==#..",
            "........#======##=.............##.....#.......===#.===#.===#......==#..",
            ".......#=.....##=#=...........................===#.===#.===#......==#..",
            ".......=######==.#=...............===.........===#.===#.===#......==#..",
            "........#======##=...............====#........===#.===#.===#......==#..",
            ".......#=.....##=#=..............====#........===#.===#.===#....=======",
            ".......=######==.#=..............====#........===#.===#.===#.....====#.",
            "........#======##=................###.........===#.===#.===#......==#..",
            ".......#=.....##=#=...........................===#.===#.===#.......#...",
            ".......=######==.#=........================...===#.===#.===#...........",
            "........#=====.##=........==================..===#.===#.===#...........",
            ".......#=.....##=#########==================#.===#.===#.===#...........",
            ".......=######==.===========================#.===#.===#.===#...........",
            ".........=====............#================#..===#.===#.===#...........",
            "...........................################...===#.===#.===#...........",
            "..............................................===#.===#.===#...........",
            "..............................................===#.===#.===#...........",
            "..............................................===#.===#.===#...........",
            ".......................................==========#.===#.===========....",
            ".......................................==========#.===#.===========....",
            ".......................................==========#.===#.===========....",
            ".......................................###########.===#.=##########....",
            "...................................................===#................"
    };

    /**
     * Takes over the backdrop blit inside extractBackground. With no ordinal given, Mixin applies
     * this redirect to every blit of this signature in that method.
     */
    @Redirect(method = "extractBackground", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void glassflow$background(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture,
                                      int x, int y, float u, float v, int width, int height,
                                      int textureWidth, int textureHeight) {
        // A true result selects the glass path, which adds only the mask. Unlike the beacon
        // screen, no region of the vanilla texture is blitted back over the panel.
        if (ContainerGlass.background(this, graphics, leftPos, topPos, imageWidth, imageHeight)) {
            // The mask sits 34px right of and 15px below the panel origin, e.g. at (154, 95) for a
            // panel at (120, 80).
            ContainerGlass.twoToneMask(graphics, leftPos + 34, topPos + 15, BREW_DETAILS);
        } else {
            // The fallback keeps every original argument, including u, v and the texture size, so
            // the vanilla backdrop is unchanged.
            graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
        }
    }
}
