#version 330
// Dual-filter (Kawase) downsample: centre x4 plus four diagonal half-texel taps, /8.

uniform sampler2D InSampler;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 h = 0.5 / vec2(textureSize(InSampler, 0));
    vec4 sum = texture(InSampler, texCoord) * 4.0;
    sum += texture(InSampler, texCoord + vec2(-h.x, -h.y));
    sum += texture(InSampler, texCoord + vec2( h.x, -h.y));
    sum += texture(InSampler, texCoord + vec2(-h.x,  h.y));
    sum += texture(InSampler, texCoord + vec2( h.x,  h.y));
    fragColor = sum / 8.0;
}
