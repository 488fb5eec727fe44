// Stand-in for Minecraft: the game window, in pixels, at GUI scale 2.
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Fixed at 2 here; the game's window takes its scale from the options.
     */
    private static final int GUI_SCALE = 2;
    private int width;
    private int height;

    public Window(int width, int height) {
        resize(width, height);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGuiScaledWidth() {
        return (width + GUI_SCALE - 1) / GUI_SCALE;
    }

    public int getGuiScaledHeight() {
        return (height + GUI_SCALE - 1) / GUI_SCALE;
    }
}
