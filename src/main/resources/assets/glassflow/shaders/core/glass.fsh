#version 330
// Glass panel: tinted blur with rim light, refraction and dispersion, or the opaque/flat/ring styles, plus a soft shadow.

uniform sampler2D Sampler0; // sharp full-size screen copy
uniform sampler2D Sampler1; // blurred level
layout(std140) uniform Globals { ivec3 CameraBlockPos; vec3 CameraOffset; vec2 ScreenSize; float GlintAlpha; float GameTime; int MenuBlurRadius; int UseRgss; };

in vec4 tint;
in vec2 local;
flat in vec2 glowPos;
flat in vec2 halfSize;
flat in vec2 shape;
flat in int flags;

out vec4 fragColor;

// Signed distance to the rounded rect in panel px, negative inside.
float box(vec2 p, float r) {
    vec2 q = abs(p) - halfSize + r;
    return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;
}

void main() {
    float r = shape.x * min(halfSize.x, halfSize.y);
    float d = box(local, r);
    vec2 q = abs(local) - halfSize + r;
    vec2 n = sign(local) * (max(q.x, q.y) > 0.0 ? normalize(max(q, 0.0)) : step(q.yx, q.xy)); // outward normal
    mat2 toPanel = mat2(dFdx(local), dFdy(local)); // framebuffer px -> panel px
    float aa = max(fwidth(d), 1e-3);
    float cover = clamp(0.5 - d / aa, 0.0, 1.0);

    if ((flags & 16) != 0) { // ring: stroke press * 4 px wide just inside the edge
        fragColor = vec4(tint.rgb, tint.a * (cover - clamp(0.5 - (d + shape.y * 4.0) / aa, 0.0, 1.0)));
        return;
    }
    if ((flags & 8) != 0) { // flat fill
        fragColor = vec4(tint.rgb, tint.a * cover);
        return;
    }

    float rim = 1.0 - smoothstep(0.0, 2.0, -d);
    vec3 col;
    if ((flags & 4) != 0) { // opaque: the tint, a touch darker toward the bottom
        col = tint.rgb * (0.96 - 0.04 * local.y / max(halfSize.y, 1.0));
    } else {
        vec2 uv = gl_FragCoord.xy / ScreenSize;
        mat2 toScreen = mat2(1.0 / ScreenSize.x, 0.0, 0.0, 1.0 / ScreenSize.y) * inverse(toPanel); // panel px -> uv
        float bend = 1.0 - smoothstep(0.0, 6.0, -d);
        uv += toScreen * (-n * 3.0 * bend * bend); // refraction: pull the sample inward near the edge
        col = texture(Sampler1, uv).rgb;
        // Sharp backdrop at the rim, channels split along the normal unless dispersion is off.
        vec2 k = (flags & 2) != 0 ? vec2(0.0) : toScreen * (n * 1.5 * bend);
        vec3 sharp = vec3(texture(Sampler0, uv + k).r, texture(Sampler0, uv).g, texture(Sampler0, uv - k).b);
        col = mix(col, sharp, 0.5 * rim);
        col = mix(col, tint.rgb, (flags & 1) != 0 ? 0.6 : 0.2);
        // Press brightens the glass, most around the glow point.
        float near = 1.0 - smoothstep(0.0, max(halfSize.x, halfSize.y), length(local - glowPos));
        col = mix(col, vec3(1.0), shape.y * (0.12 + 0.25 * near));
    }
    // Rim highlight, strongest toward the top-left and bottom-right.
    col = mix(col, vec3(1.0), 0.45 * rim * (0.3 + 0.7 * abs(dot(n, vec2(-0.6, -0.8)))));

    // Black shadow, 1 px lower, fading over the 5 px margin, composited under the shape.
    float shadow = 0.25 * tint.a * (1.0 - cover) * pow(1.0 - smoothstep(0.0, 5.0, box(local - vec2(0.0, 1.0), r)), 2.0);
    float a = tint.a * cover;
    float outA = a + shadow * (1.0 - a);
    fragColor = vec4(col * a / max(outA, 1e-4), outA);
}
