/*
 * Keeps a blurred copy of the main game framebuffer for glass panels to sample. request() checks
 * that the feature is usable, sizes the render targets to the main target, sets a per-frame flag
 * and returns the sharp copy and the blurred result as a texture pair. beforeGuiDraw() later
 * consumes that flag and records a copy pass, four downsample passes and three upsample passes.
 * All state is static and shared: failed stays set after any setup or pass error until a resource
 * reload clears it, and cacheValid lets a paused game skip rebuilding. With the glassflow.timing
 * system property set, GPU timestamps and CPU time are gathered and logged about every five
 * seconds.
 */
package io.github.velridex.glassflow;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.GpuFormat;
import com.mojang.renderpearl.api.commands.CommandEncoder;
import com.mojang.renderpearl.api.commands.GpuQueryPool;
import com.mojang.renderpearl.api.commands.RenderPass;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import java.util.Optional;
import java.util.OptionalLong;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.reloader.SimpleReloadListener;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GlassBackdrop {
    /**
     * Also used by the config class for its load and save warnings.
     */
    static final Logger LOG = LoggerFactory.getLogger("GlassFlow");
    /**
     * Read once when the class loads; when false, no query pool is created and nothing is timed or
     * logged.
     */
    private static final boolean TIMING = Boolean.getBoolean("glassflow.timing");

    /**
     * Level i is the screen size shifted right by i + 1, so a 1920x1080 screen gives DOWN sizes
     * 960x540, 480x270, 240x135 and 120x67.
     */
    private static final int LEVELS = 4;
    private static final TextureTarget[] DOWN = new TextureTarget[LEVELS];
    /** UP[i] has the same size as DOWN[i]; UP[0] is the deliverable. */
    private static final TextureTarget[] UP = new TextureTarget[LEVELS - 1];
    /**
     * Full-resolution copy of the main target, and the sharp texture handed to the panel shader;
     * null until the first resize.
     */
    private static @Nullable TextureTarget full;

    /**
     * Set by request() while the GUI is being built and cleared by beforeGuiDraw(), so the pyramid
     * is built only on frames where a panel asked for it.
     */
    private static boolean requested;
    /**
     * Once true, ready() and request() bail out until the reload listener resets it.
     */
    private static boolean failed;
    /**
     * True only when the last build ran while paused and every frame since has requested the
     * pyramid without a resize, so its contents can be shown again.
     */
    private static boolean cacheValid;
    private static boolean pipelinesChecked;
    /**
     * Size of the main target at the last resize; a mismatch in request() triggers another resize.
     */
    private static int width;
    private static int height;

    /**
     * Created lazily with eight timestamp slots: a start and an end slot for each of four frames
     * in a ring.
     */
    private static @Nullable GpuQueryPool queryPool;
    private static int frame;
    private static long lastLogNanos = System.nanoTime();
    /**
     * gpuTicks, cpuNanos, samples and buildsSinceLog are reset after each log line; gpuReads,
     * gpuValid, built and reused are never reset, so they count since startup.
     */
    private static long gpuTicks;
    private static long cpuNanos;
    private static int samples;
    private static int gpuReads;
    private static int gpuValid;
    private static int built;
    private static int reused;
    private static int buildsSinceLog;

    private GlassBackdrop() {
    }

    /**
     * On each client resource reload this rereads the config and clears failed, pipelinesChecked
     * and cacheValid, so a pipeline that did not compile is checked again on the next ready()
     * call.
     */
    public static void registerReloadListener() {
        ResourceLoader.get(PackType.CLIENT_RESOURCES).registerReloadListener(
                GlassPipelines.id("backdrop"),
                new SimpleReloadListener<Void>() {
                    @Override
                    protected Void prepare(final PreparableReloadListener.SharedState state) {
                        // Nothing is prepared off the render thread; all work happens in apply.
                        return null;
                    }

                    @Override
                    protected void apply(final Void prepared, final PreparableReloadListener.SharedState state) {
                        GlassFlowConfig.load();
                        failed = false;
                        pipelinesChecked = false;
                        cacheValid = false;
                    }
                });
    }

    /**
     * Ensures the pyramid, marks the blur to build, and returns the
     * deliverable views for the panel shader. Null means "fall back to the
     * flat tint"; the reason is logged whenever setup fails.
     */
    public static @Nullable TextureSetup request() {
        if (!ready()) {
            return null;
        }
        try {
            final RenderTarget main = Minecraft.getInstance().gameRenderer.mainRenderTarget();
            // Resizes on the first call, while full is still null, and whenever the window size
            // changes.
            if (main.width != width || main.height != height || full == null) {
                resize(main.width, main.height);
            }
            if (full == null || UP[0] == null) {
                return null;
            }
            // The views returned below hold the previous build until beforeGuiDraw() runs the
            // build this flag asks for.
            requested = true;
            final GpuSampler linear = RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
            // The first texture is the sharp full-size copy, the second the half-size blur in
            // UP[0], both sampled with linear filtering and edge clamping.
            return TextureSetup.doubleTexture(full.getColorTextureView(), linear, UP[0].getColorTextureView(), linear);
        } catch (final Throwable t) {
            // Any throwable disables the effect and returns null, so the caller uses the flat
            // tint.
            return fail("setup failed", t);
        }
    }

    public static boolean ready() {
        // The enabled flag is read on every call, so toggling it takes effect on the next frame.
        if (failed || !GlassFlowConfig.get().enabled) {
            return false;
        }
        try {
            if (!pipelinesChecked) {
                // Set before the loop so a failed check is not repeated every frame; only a reload
                // clears it.
                pipelinesChecked = true;
                for (final RenderPipeline pipeline : new RenderPipeline[]{
                        GlassPipelines.PANEL,
                        GlassPipelines.COPY,
                        GlassPipelines.KAWASE_DOWN,
                        GlassPipelines.KAWASE_UP
                }) {
                    if (RenderSystem.getCompiledPipelineNullable(pipeline) == null) {
                        fail("pipeline " + pipeline.getLocation() + " did not compile", null);
                        return false;
                    }
                }
            }
            return true;
        } catch (final Throwable t) {
            fail("setup failed", t);
            return false;
        }
    }

    /**
     * Builds the blur pyramid if it was requested this frame.
     *
     * While the game is paused the previous frame's pyramid is reused.
     * Everything else rebuilds.
     */
    public static void beforeGuiDraw() {
        // A frame with no request invalidates the cache, so the next request rebuilds even if the
        // game is paused.
        if (!requested) {
            cacheValid = false;
            return;
        }
        requested = false;
        final Minecraft minecraft = Minecraft.getInstance();
        // Reuse needs both a paused game now and a build that was itself made while paused.
        if (cacheValid && minecraft.isPaused()) {
            reused++;
            return;
        }
        // Cleared before building so an exception leaves no reusable pyramid.
        cacheValid = false;
        try {
            build(minecraft.gameRenderer.mainRenderTarget());
            // Only a build made while paused is kept for reuse.
            cacheValid = minecraft.isPaused();
        } catch (final Throwable t) {
            fail("blur pass failed", t);
        }
    }

    /**
     * Records the passes on a new command encoder; full and every pyramid target must already
     * exist, which the resize in request() ensures.
     */
    private static void build(final RenderTarget main) {
        final long cpuStart = System.nanoTime();
        final CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        int slot = -1;
        if (TIMING) {
            if (queryPool == null) {
                queryPool = RenderSystem.getDevice().createTimestampQueryPool(8);
            }
            // Slot pairs cycle 0, 2, 4, 6 and back to 0; from frame 4 on, the pair about to be
            // overwritten holds the start and end written four builds earlier, which are read
            // first.
            slot = (frame & 3) * 2;
            if (frame >= 4) {
                final OptionalLong[] previous = queryPool.getValues(slot, 2);
                gpuReads++;
                if (previous[0].isPresent() && previous[1].isPresent()) {
                    final long ticks = previous[1].getAsLong() - previous[0].getAsLong();
                    // Only a positive difference counts as a sample; the log below divides by one
                    // million to print milliseconds.
                    if (ticks > 0) {
                        gpuTicks += ticks;
                        samples++;
                        gpuValid++;
                    }
                }
            }
            frame++;
            encoder.writeTimestamp(queryPool, slot);
        }

        final GpuSampler linear = RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
        // The copy comes first so the blur reads a stable snapshot rather than the target being
        // drawn into.
        pass(encoder, GlassPipelines.COPY, main.getColorTextureView(), linear, full, "GlassFlow copy");
        GpuTextureView input = full.getColorTextureView();
        // Each down pass reads the previous result: full into DOWN[0], DOWN[0] into DOWN[1], and
        // so on to DOWN[3].
        for (int i = 0; i < LEVELS; i++) {
            pass(encoder, GlassPipelines.KAWASE_DOWN, input, linear, DOWN[i], "GlassFlow down " + i);
            input = DOWN[i].getColorTextureView();
        }
        // The up passes start from DOWN[3] and write UP[2], UP[1], then UP[0]; UP[i] matches
        // DOWN[i] in size, so each step doubles the resolution.
        for (int i = LEVELS - 2; i >= 0; i--) {
            pass(encoder, GlassPipelines.KAWASE_UP, input, linear, UP[i], "GlassFlow up " + i);
            input = UP[i].getColorTextureView();
        }
        built++;
        buildsSinceLog++;

        if (TIMING) {
            encoder.writeTimestamp(queryPool, slot + 1);
            // CPU time covers only recording the passes, not GPU execution.
            cpuNanos += System.nanoTime() - cpuStart;
            final long now = System.nanoTime();
            // Logging happens only on frames that build, at most once per five seconds.
            if (now - lastLogNanos > 5_000_000_000L) {
                lastLogNanos = now;
                final String gpu;
                if (gpuValid > 0) {
                    // Only the samples that landed inside this window count;
                    // every tick here was already read exactly once above.
                    gpu = samples > 0
                            ? String.format("GPU %.3f ms avg over %d samples", gpuTicks / (double) samples / 1_000_000.0, samples)
                            : "GPU no new samples";
                } else {
                    // After 16 reads with no valid pair, timestamps are reported as unavailable
                    // rather than pending.
                    gpu = gpuReads >= 16 ? "GPU timing unavailable on this backend" : "GPU timing pending";
                }
                LOG.info("backdrop {}x{}: {}, CPU {} ms avg, built {}, reused while paused {}",
                        width, height, gpu,
                        String.format("%.3f", cpuNanos / (double) Math.max(1, buildsSinceLog) / 1_000_000.0),
                        built, reused);
                gpuTicks = 0;
                cpuNanos = 0;
                buildsSinceLog = 0;
                samples = 0;
            }
        }
    }

    /**
     * Draws one full-target pass from input into output with no depth attachment; the label names
     * the pass for GPU debuggers.
     */
    private static void pass(
            final CommandEncoder encoder,
            final RenderPipeline pipeline,
            final GpuTextureView input,
            final GpuSampler sampler,
            final TextureTarget output,
            final String label) {
        try (RenderPass pass = encoder.createRenderPass(() -> label, output.getColorTextureView(), Optional.empty())) {
            pass.setPipeline(RenderSystem.getCompiledPipeline(pipeline));
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("InSampler", input, sampler);
            // Three vertices and one instance with no vertex buffer bound; positions come from the
            // pipeline's vertex shader.
            pass.draw(3, 1, 0, 0);
        }
    }

    /**
     * Reuses existing targets by resizing them in place and invalidates the cache, since old
     * contents no longer match the new size.
     */
    private static void resize(final int w, final int h) {
        width = w;
        height = h;
        cacheValid = false;
        full = resized(full, "GlassFlow full", w, h);
        for (int i = 0; i < LEVELS; i++) {
            // Math.max keeps every level at least one pixel: a width of 10 at level 3 gives 10 >>
            // 4 = 0, raised to 1.
            final int lw = Math.max(1, w >> (i + 1));
            final int lh = Math.max(1, h >> (i + 1));
            DOWN[i] = resized(DOWN[i], "GlassFlow down " + i, lw, lh);
            // There is no up target at the smallest level, because DOWN[3] itself is the input to
            // the first up pass.
            if (i < LEVELS - 1) {
                UP[i] = resized(UP[i], "GlassFlow up " + i, lw, lh);
            }
        }
    }

    private static TextureTarget resized(final @Nullable TextureTarget target, final String label, final int w, final int h) {
        if (target == null) {
            // Created on first use; later calls resize the same target.
            return new TextureTarget(label, w, h, GpuFormat.RGBA8_UNORM, null);
        }
        target.resize(w, h);
        return target;
    }

    /**
     * Besides latching failed, this clears requested so beforeGuiDraw() does not build with a
     * partly set-up pyramid, and returns null so callers can return its result directly; t may be
     * null when no exception is involved.
     */
    private static @Nullable TextureSetup fail(final String reason, final @Nullable Throwable t) {
        failed = true;
        requested = false;
        LOG.error("GlassFlow disabled: {}", reason, t);
        return null;
    }
}
