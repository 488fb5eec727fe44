// Stand-in for Minecraft: a mouse button press at a point, in GUI pixels.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
