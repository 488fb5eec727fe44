package io.github.velridex.glassflow;

import io.github.velridex.glassflow.mixin.GuiGraphicsExtractorAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.util.ARGB;

import org.joml.Matrix3x2f;
import org.jspecify.annotations.Nullable;

/**
 * One frosted disc: the background blur plus a rim, drawn as a single shape element.
 *
 * <p>Appearance, hover, press squash and press glow are spring-driven, so the tint eases in and
 * hover lifts rather than switching. Hover is passed into {@link #submit} by the caller.
 *
 * <p>Coords are gui-space; the current pose is recorded with the shape.
 */
public final class GlassWidget {
	/** Rest tint: a small cool step away from white, so the glass has a hue instead of going milky. */
	private static final int TINT_RGB = 0xD9E3EF;
	/**
	 * Hover target tint; the hover spring's value blends from the rest tint to this in sRGB.
	 */
	private static final int TINT_HOVER_RGB = 0xFFFFFF;

	/** The container well's mode. */
	public static final int STYLE_OPAQUE = 1 << 2;

	/**
	 * The blur-free slab, for tiles that sit beside the glass.
	 */
	public static final int STYLE_FLAT = 1 << 3;

	/** A blur-free ring, for outlines a surface shouldn't carry. */
	public static final int STYLE_RING = 1 << 4;

	/**
	 * Lazily built by opaqueTextures() and rebuilt once its first texture reports closed.
	 */
	private static @Nullable TextureSetup opaqueTextures;

	/**
	 * Appear eases from 0 toward 1 on every submit; at this damping ratio it overshoots slightly
	 * before settling.
	 */
	private final Spring appear = new Spring(260f, 0.62f, 0f);
	/**
	 * Damping ratio below 1, so hover lifts with a small overshoot.
	 */
	private final Spring hover = new Spring(420f, 0.55f, 0f);
	/** Forward value is the per-axis squash; the pose applies it. */
	private final Spring squash = new Spring(520f, 0.32f, 0f);
	/** Forward value is the press brightening, clamped to [0,1]. */
	private final Spring glow = new Spring(90f, 1.0f, 0f);

	/**
	 * Presses the disc: kicks the squash and glow springs, which then decay back to 0.
	 * Does nothing when reduced motion is on.
	 */
	public void press() {
		// Under reduced motion the squash and glow springs never move, so submit reads them as 0.
		if (!GlassFlowConfig.get().reduceMotion) {
			squash.kick(30f);
			glow.kick(26f);
		}
	}

	/**
	 * Queues one disc, centred on its rect (which it also fills).
	 *
	 * @param cornerFraction corner radius as a fraction of the shorter side.
	 * @param hovered target for the hover spring.
	 * @param active false dims the disc, for toggle buttons that are switched off.
	 * @param alpha 0..1 overall, for panels that fade.
	 * @return whether a disc was queued; false when the backdrop has no textures to offer, in which
	 *     case callers draw the disc themselves.
	 */
	public boolean submit(GuiGraphicsExtractor graphics, float x0, float y0, float x1, float y1,
			float cornerFraction, boolean hovered, boolean active, float alpha) {
		TextureSetup textures = GlassBackdrop.request();
		if (textures == null) {
			return false;
		}

		GlassFlowConfig config = GlassFlowConfig.get();

		// The appear spring is always updated, even under reduced motion, so opacity still fades
		// in.
		float appearValue = this.appear.update(1f);
		// Reduced motion skips the spring and jumps straight to 0 or 1; the hover spring then
		// keeps its old state.
		float hoverValue = config.reduceMotion ? (hovered ? 1f : 0f) : this.hover.update(hovered ? 1f : 0f);
		float squashValue = config.reduceMotion ? 0f : this.squash.update(0f);
		// Glow can overshoot 1 after a kick of 26, so it is clamped before being sent as the press
		// value.
		float glowValue = config.reduceMotion ? 0f : Math.clamp(this.glow.update(0f), 0f, 1f);

		// Grows from 0.88 to 1.0 as the disc appears, and up to a further 3.5% on hover; at full
		// appear and hover this is 1.035.
		float scale = (config.reduceMotion ? 1f : (0.88f + 0.12f * appearValue) * (1f + 0.035f * hoverValue));
		// An inactive disc at full appear and alpha 1 gets an opacity of 0.55, which becomes alpha
		// 140.
		float opacity = Math.clamp(appearValue, 0f, 1f) * alpha * (active ? 1f : 0.55f);

		float cx = (x0 + x1) * 0.5f;
		float cy = (y0 + y1) * 0.5f;
		// Copies the current pose so scaling about the centre does not change the caller's pose;
		// squash widens x and narrows y by the same 5% step.
		Matrix3x2f pose = new Matrix3x2f(graphics.pose())
				.translate(cx, cy)
				.scale(scale * (1f + 0.05f * squashValue), scale * (1f - 0.05f * squashValue))
				.translate(-cx, -cy);

		int tint = ARGB.srgbLerp(Math.clamp(hoverValue, 0f, 1f), TINT_RGB, TINT_HOVER_RGB);
		int color = ARGB.color(Math.round(opacity * 255f), tint);

		addShape(graphics, pose, x0, y0, x1, y1, color, cornerFraction, glowValue, styleFlags(config), textures);
		return true;
	}

	/**
	 * Queues the container-well treatment: a full-alpha tinted shape in the opaque style, with a
	 * dummy texture bound instead of the blurred backdrop.
	 *
	 * @return false until the backdrop is ready; callers keep their solid panel underneath.
	 */
	public static boolean submitOpaque(GuiGraphicsExtractor graphics, float x0, float y0, float x1, float y1, float cornerFraction) {
		// ready() is checked instead of request(), because these styles bind the dummy textures,
		// not the blur.
		if (!GlassBackdrop.ready()) {
			return false;
		}
		addShape(graphics, new Matrix3x2f(graphics.pose()), x0, y0, x1, y1,
				ARGB.color(255, TINT_RGB), cornerFraction, 0f, STYLE_OPAQUE, opaqueTextures());
		return true;
	}

	/**
	 * Queues a flat filled rounded rect in the given colour, without blur.
	 *
	 * @param radius corner radius in pixels; converted to a fraction of the shorter half-side, capped at 1.
	 */
	public static boolean submitFlat(GuiGraphicsExtractor graphics, float x0, float y0, float x1, float y1, float radius, int argb) {
		if (!GlassBackdrop.ready()) {
			return false;
		}
		// A 4 px radius on a 23 px tile gives 4 / 11.5 ≈ 0.35; a zero-width or zero-height rect
		// divides by zero, which the min does not catch for NaN.
		float cornerFraction = Math.min(1f, radius / (0.5f * Math.min(x1 - x0, y1 - y0)));
		addShape(graphics, new Matrix3x2f(graphics.pose()), x0, y0, x1, y1, argb, cornerFraction, 0f, STYLE_FLAT, opaqueTextures());
		return true;
	}

	/**
	 * Queues a blur-free ring, for an outline a surface draws over itself.
	 *
	 * @param widthPx stroke width in pixels, capped at 4.
	 */
	public static boolean submitRing(GuiGraphicsExtractor graphics, float x0, float y0, float x1, float y1,
			float cornerFraction, int argb, float widthPx) {
		if (!GlassBackdrop.ready()) {
			return false;
		}
		// The stroke width rides in the press slot as 0..1, so 1.5 px sends 0.375 and anything at
		// or above 4 px sends 1.
		addShape(graphics, new Matrix3x2f(graphics.pose()), x0, y0, x1, y1, argb,
				cornerFraction, Math.min(widthPx, 4f) / 4f, STYLE_RING, opaqueTextures());
		return true;
	}

	/**
	 * The focus ring: a pulsing outline slightly outside the rect.
	 *
	 * <p>Shown only when the ring is enabled, the widget is focused and the last input came from the
	 * keyboard.
	 */
	public static void focusRing(GuiGraphicsExtractor graphics, boolean focused, float x0, float y0, float x1, float y1,
			float cornerFraction, float alpha) {
		GlassFlowConfig config = GlassFlowConfig.get();
		// Mouse users never see the ring, even on a focused widget.
		if (!config.focusRing || !focused || !Minecraft.getInstance().getLastInputType().isKeyboard()) {
			return;
		}

		/* Pulses between 0.55 and 0.9 with a 1.6 s period; fixed at 0.8 under reduced motion. */
		float pulse = config.reduceMotion ? 0.8f : 0.725f + 0.175f * (float) Math.sin(System.nanoTime() * 1e-9 * 3.9269908169872414);
		float grow = config.reduceMotion ? 0f : 0.0175f;

		float halfW = (x1 - x0) * 0.5f;
		float halfH = (y1 - y0) * 0.5f;
		float cx = (x0 + x1) * 0.5f;
		float cy = (y0 + y1) * 0.5f;
		float offset = 2.75f;
		// Outset of 2.75 px plus a 3.5% growth of each half-side; growth is 0 under reduced
		// motion.
		float outerW = halfW * (1f + 2f * grow) + offset;
		float outerH = halfH * (1f + 2f * grow) + offset;
		float radius = cornerFraction * Math.min(halfW, halfH) * (1f + 2f * grow) + offset;
		/* Normalised by the expanded rect's shorter half-side, so the rounding follows the outset. */
		float fraction = Math.min(1f, radius / Math.min(outerW, outerH));

		submitRing(graphics, cx - outerW, cy - outerH, cx + outerW, cy + outerH, fraction,
				ARGB.color(Math.round(pulse * alpha * 255f), 0xFFFFFF), 1.5f);
	}

	/** A glass shape at rest, no spring: white when lit, the rest tint otherwise. */
	public static boolean submitStatic(GuiGraphicsExtractor graphics, float x0, float y0, float x1, float y1,
			float cornerFraction, boolean lit) {
		TextureSetup textures = GlassBackdrop.request();
		if (textures == null) {
			return false;
		}
		addShape(graphics, new Matrix3x2f(graphics.pose()), x0, y0, x1, y1,
				ARGB.color(255, lit ? TINT_HOVER_RGB : TINT_RGB), cornerFraction, 0f, styleFlags(GlassFlowConfig.get()), textures);
		return true;
	}

	/** The dummy texture pair bound for the blur-free styles, rebuilt when the cached one was closed. */
	private static TextureSetup opaqueTextures() {
		TextureSetup cached = opaqueTextures;
		// A texture pair whose first texture has been closed, for example after a resource reload,
		// must not be bound again.
		if (cached != null && !cached.texure0().isClosed()) {
			return cached;
		}
		AbstractTexture missing = Minecraft.getInstance().getTextureManager().getTexture(MissingTextureAtlasSprite.getLocation());
		opaqueTextures = cached = TextureSetup.doubleTexture(
				missing.getTextureView(), missing.getSampler(),
				missing.getTextureView(), missing.getSampler());
		return cached;
	}

	private static void addShape(GuiGraphicsExtractor graphics, Matrix3x2f pose, float x0, float y0, float x1, float y1, int color, float cornerFraction,
			float press, int styleFlags, TextureSetup textures) {
		// Takes the scissor that text rendering currently uses, so the shape is clipped to the
		// same area.
		ScreenRectangle scissor = graphics.textRenderer().defaultParameters().scissor();
		((GuiGraphicsExtractorAccessor) graphics).glassflow$guiRenderState().addGuiElement(
				GlassPanelState.create(pose, x0, y0, x1, y1, color, cornerFraction, 0f, 0f, press, styleFlags, textures, scissor));
	}

	/** The shader style bits from the config: 1 for reduced transparency, 2 when dispersion is off. */
	public static int styleFlags(GlassFlowConfig config) {
		// Bit 1 is reduced transparency and bit 2 means dispersion is off; the STYLE_ constants
		// start at bit 4 so they don't collide with these.
		return (config.reduceTransparency ? 1 : 0)
				| (config.dispersion ? 0 : 2);
	}
}
