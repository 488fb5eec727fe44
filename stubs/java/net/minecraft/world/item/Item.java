// Stand-in for Minecraft: an item type.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/**
 * Equal by id here; Minecraft items compare by identity.
 */
public record Item(Identifier id) {
}
