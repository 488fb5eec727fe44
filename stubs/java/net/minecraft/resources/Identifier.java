// Stand-in for Minecraft: a namespaced resource id.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /**
     * Unlike the game's, paths are not validated.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
