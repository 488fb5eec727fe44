package io.github.velridex.glassflow;

/**
 * A damped spring integrated at a fixed step, with leftover time carried and {@link #update(float)}
 * returning the position blended between the last two steps rather than the last stepped one.
 */
public final class Spring {
	private static final float STEP = 1 / 240f;

	private final float stiffness;
	private final float damping;

	private float value;
	private float velocity;

	private float carry;
	private float previous;
	private long lastNanos = -1;

	public Spring(float stiffness, float dampingRatio, float initial) {
		this.stiffness = stiffness;
		// Critical damping times the ratio: c = 2ζ√k, with unit mass.
		this.damping = 2f * dampingRatio * (float) Math.sqrt(stiffness);
		this.value = initial;
		this.previous = initial;
	}

	/**
	 * Adds to the current velocity, so repeated presses stack.
	 */
	public void kick(float velocity) {
		this.velocity += velocity;
	}

	/**
	 * Resets position and velocity but leaves carry and the clock unchanged.
	 */
	public void snap(float value) {
		this.value = value;
		this.previous = value;
		this.velocity = 0f;
	}

	public float update(float target) {
		long now = System.nanoTime();
		/* Frame time capped at 50 ms; the first call advances nothing. */
		float dt = this.lastNanos < 0 ? 0f : Math.min((now - this.lastNanos) / 1e9f, 0.05f);
		this.lastNanos = now;

		// Semi-implicit Euler at a fixed 240 Hz, so the result does not depend on the frame rate;
		// any leftover under one step is carried.
		for (this.carry += dt; this.carry >= STEP; this.carry -= STEP) {
			this.previous = this.value;
			float force = this.stiffness * (target - this.value) - this.damping * this.velocity;
			this.velocity += force * STEP;
			this.value += this.velocity * STEP;
		}

		// carry / STEP lies in [0, 1), so the result is the value interpolated between the last
		// two steps, lagging at most one step.
		return this.previous + (this.value - this.previous) * (this.carry / STEP);
	}
}
