// Stand-in for Minecraft: which kind of input came last.
package net.minecraft.client;

public enum InputType {
    /**
     * Minecraft also has NONE and KEYBOARD_ARROW.
     */
    MOUSE, KEYBOARD_TAB;

    public boolean isKeyboard() {
        return this == KEYBOARD_TAB;
    }
}
