// Stand-in for Minecraft: a named key mapping whose presses queue until consumed.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    /** The mappings registered with the game, by name. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private final String name;
    private int clickCount;

    public KeyMapping(String name, int key, Category category) {
        // The key and category are dropped; Minecraft keeps both.
        this.name = name;
    }

    public static KeyMapping register(KeyMapping mapping) {
        ALL.put(mapping.name, mapping);
        return mapping;
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
