// Stand-in for Minecraft: the texture manager; a texture is made (16x16, holding nothing) the first time its id is asked for.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> textures = new HashMap<>();

    public AbstractTexture getTexture(Identifier id) {
        // Any unknown id gets a blank texture. Minecraft loads the file instead, and falls back to
        // the missing texture if that fails.
        return textures.computeIfAbsent(id, i -> new AbstractTexture(16, 16));
    }
}
