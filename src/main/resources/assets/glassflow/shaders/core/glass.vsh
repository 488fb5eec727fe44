#version 330
// Glass panel vertex stage: places the quad and passes the panel geometry and style on, in pixels.

layout(std140) uniform DynamicTransforms { mat4 ModelViewMat; vec4 ColorModulator; vec3 ModelOffset; mat4 TextureMat; };
layout(std140) uniform Projection { mat4 ProjMat; };

in vec3 Position;
in vec4 Color;
in vec2 UV0;   // offset from the panel centre, px
in ivec2 UV1;  // glow point, 1/8 px
in ivec2 UV2;  // half-size, 1/8 px
in vec3 Normal; // corner fraction, (flags + 0.5) / 127, press

out vec4 tint;
out vec2 local;
flat out vec2 glowPos;
flat out vec2 halfSize;
flat out vec2 shape; // corner fraction, press
flat out int flags;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    tint = Color * ColorModulator;
    local = UV0;
    // Shorts may arrive zero-extended; fold them back to signed before scaling.
    glowPos = vec2(UV1 - 65536 * ivec2(greaterThan(UV1, ivec2(32767)))) / 8.0;
    halfSize = vec2(UV2) / 8.0;
    shape = vec2(clamp(Normal.x, 0.0, 1.0), Normal.z);
    // +0.25 then floor recovers the flags whether the normal arrives as float or as a signed byte.
    flags = int(floor(Normal.y * 127.0 + 0.25));
}
