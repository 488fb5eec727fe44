// Stand-in for Minecraft: a text component, literal or translated through the lang files.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.locale.Language;

public record Component(String text, String key, Object[] args) {
    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public String getString() {
        if (key == null) {
            return text;
        }
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Language.getInstance().getOrDefault(key), resolved);
    }

    @Override
    public boolean equals(Object o) {
        // Here equality compares the resolved text; the game's components compare their contents,
        // style and siblings instead.
        return o instanceof Component c && getString().equals(c.getString());
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
