// Stand-in for Minecraft: the GUI renderer; it draws a frame by printing it, nothing is rasterised.
package net.minecraft.client.gui.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.state.gui.DrawnElement;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import org.joml.Matrix3x2fc;
import org.joml.Vector2f;

/**
 * Prints a header ({@code frame N screen=NAME gui=WxH}), one line per element in draw order, then one
 * line per render pass run since the last frame ({@code pass LABEL WxH}). A drawn element prints
 * {@code KIND X,Y WxH #AARRGGBB WHAT}; any other element is a glass shape, read back from its vertices:
 * {@code shape X,Y WxH #AARRGGBB STYLE flags=N corner=F press=F alpha=F}.
 */
public class GuiRenderer {
    private final Minecraft minecraft;
    private int frame;

    public GuiRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(GuiRenderState state) {
        Screen screen = minecraft.gui.screen();
        StringBuilder out = new StringBuilder(String.format(Locale.ROOT, "frame %d screen=%s gui=%dx%d%n", ++frame,
                screen == null ? "none" : screen.getClass().getSimpleName(),
                minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight()));
        for (GuiElementRenderState element : state.elements()) {
            List<Vertex> vertices = draw(element);
            out.append(element instanceof DrawnElement drawn ? drawn(drawn) : shape(vertices)).append('\n');
        }
        for (RenderPass pass : RenderSystem.getDevice().takePasses()) {
            out.append("pass ").append(pass.label()).append(' ').append(pass.width()).append('x').append(pass.height()).append('\n');
        }
        System.out.print(out);
        System.out.flush();
    }

    /** What a draw needs: a compiled pipeline, open textures, and vertices in the pipeline's format. */
    private static List<Vertex> draw(GuiElementRenderState element) {
        RenderPipeline pipeline = RenderSystem.getCompiledPipeline(element.pipeline());
        TextureSetup textures = element.textureSetup();
        if (textures != null && (textures.texure0().isClosed() || textures.texure1().isClosed())) {
            throw new IllegalStateException(pipeline.getLocation() + ": closed texture bound");
        }
        Recorder recorder = new Recorder();
        element.buildVertices(recorder);
        Set<String> format = Set.copyOf(pipeline.vertexFormat().elements());
        for (Vertex vertex : recorder.vertices) {
            if (!vertex.elements.equals(format)) {
                throw new IllegalStateException(pipeline.getLocation() + ": vertex with " + vertex.elements + ", not " + format);
            }
        }
        if (recorder.vertices.size() % pipeline.topology().vertices != 0) {
            throw new IllegalStateException(pipeline.getLocation() + ": " + recorder.vertices.size() + " vertices");
        }
        return recorder.vertices;
    }

    private static String drawn(DrawnElement element) {
        return String.format(Locale.ROOT, "%s %d,%d %dx%d #%08x%s", element.kind(), element.rect().left(), element.rect().top(),
                element.rect().width(), element.rect().height(), element.color(), element.what().isEmpty() ? "" : " " + element.what());
    }

    private static String shape(List<Vertex> vertices) {
        float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        for (Vertex vertex : vertices) {
            x0 = Math.min(x0, vertex.x);
            y0 = Math.min(y0, vertex.y);
            x1 = Math.max(x1, vertex.x);
            y1 = Math.max(y1, vertex.y);
        }
        Vertex first = vertices.getFirst();
        // UV0 is the corner's offset from the centre before the pose and UV2 the rect's half-size in
        // eighths of a pixel, so the drawn quad over 2 * |UV0| is the pose's scale.
        float halfWidth = first.u2 / 8f * (x1 - x0) / (2 * Math.abs(first.u));
        float halfHeight = first.v2 / 8f * (y1 - y0) / (2 * Math.abs(first.v));
        float cx = (x0 + x1) / 2;
        float cy = (y0 + y1) / 2;
        // The normal carries the corner fraction, the flags as (flags + 0.5) / 127, and the press.
        int flags = (int) (first.ny * 127);
        String style = (flags & 16) != 0 ? "ring" : (flags & 8) != 0 ? "flat" : (flags & 4) != 0 ? "opaque" : "glass";
        return String.format(Locale.ROOT, "shape %s,%s %sx%s #%08x %s flags=%d corner=%.2f press=%.2f alpha=%.2f",
                n(cx - halfWidth), n(cy - halfHeight), n(2 * halfWidth), n(2 * halfHeight), first.color, style, flags & 3,
                first.nx, first.nz, (first.color >>> 24) / 255f);
    }

    /** To a tenth of a pixel, without a fraction when whole. */
    private static String n(float value) {
        float rounded = Math.round(value * 10) / 10f;
        return rounded == (int) rounded ? Integer.toString((int) rounded) : Float.toString(rounded);
    }

    private static final class Vertex {
        final Set<String> elements = new HashSet<>();
        float x, y, u, v, nx, ny, nz;
        int color, u2, v2;
    }

    /** Keeps what the element wrote, each vertex moved by its pose to GUI pixels. */
    private static final class Recorder implements VertexConsumer {
        final List<Vertex> vertices = new ArrayList<>();

        private Recorder set(String element) {
            if (vertices.isEmpty() || !vertices.getLast().elements.add(element)) {
                throw new IllegalStateException(element + " written twice or before a vertex");
            }
            return this;
        }

        @Override
        public VertexConsumer addVertexWith2DPose(Matrix3x2fc pose, float x, float y) {
            Vector2f p = pose.transformPosition(x, y, new Vector2f());
            Vertex vertex = new Vertex();
            vertex.x = p.x;
            vertex.y = p.y;
            vertices.add(vertex);
            return set("Position");
        }

        @Override
        public VertexConsumer setColor(int argb) {
            vertices.getLast().color = argb;
            return set("Color");
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            vertices.getLast().u = u;
            vertices.getLast().v = v;
            return set("UV0");
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            return set("UV1");
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            vertices.getLast().u2 = u;
            vertices.getLast().v2 = v;
            return set("UV2");
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            Vertex vertex = vertices.getLast();
            vertex.nx = x;
            vertex.ny = y;
            vertex.nz = z;
            return set("Normal");
        }
    }
}
