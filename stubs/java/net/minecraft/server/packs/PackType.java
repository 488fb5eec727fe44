// Stand-in for Minecraft: the two kinds of packs.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
