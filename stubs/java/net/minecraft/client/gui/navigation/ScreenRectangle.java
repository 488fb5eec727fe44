// Stand-in for Minecraft: an integer rectangle in GUI pixels.
package net.minecraft.client.gui.navigation;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;

public record ScreenRectangle(int left, int top, int width, int height) {
    public int right() {
        return left + width;
    }

    public int bottom() {
        return top + height;
    }

    public ScreenRectangle intersection(ScreenRectangle other) {
        int l = Math.max(left, other.left);
        int t = Math.max(top, other.top);
        int r = Math.min(right(), other.right());
        int b = Math.min(bottom(), other.bottom());
        // Rectangles that do not overlap give an empty rectangle in this stub; Minecraft's
        // intersection gives null for them.
        return new ScreenRectangle(l, t, Math.max(0, r - l), Math.max(0, b - t));
    }

    /** The smallest rectangle holding this one's four corners after the transform. */
    public ScreenRectangle transformMaxBounds(Matrix3x2f pose) {
        float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        for (int corner = 0; corner < 4; corner++) {
            Vector2f p = pose.transformPosition(new Vector2f((corner & 1) == 0 ? left : right(), corner < 2 ? top : bottom()));
            x0 = Math.min(x0, p.x);
            y0 = Math.min(y0, p.y);
            x1 = Math.max(x1, p.x);
            y1 = Math.max(y1, p.y);
        }
        int l = (int) Math.floor(x0);
        int t = (int) Math.floor(y0);
        return new ScreenRectangle(l, t, (int) Math.ceil(x1) - l, (int) Math.ceil(y1) - t);
    }
}
