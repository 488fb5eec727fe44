#version 330
// Dual-filter (Kawase) upsample: eight-tap tent (four axis taps x1, four diagonal taps x2), /12.

uniform sampler2D InSampler;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 h = 0.5 / vec2(textureSize(InSampler, 0));
    vec4 sum = texture(InSampler, texCoord + vec2(-2.0 * h.x, 0.0));
    sum += texture(InSampler, texCoord + vec2( 2.0 * h.x, 0.0));
    sum += texture(InSampler, texCoord + vec2(0.0, -2.0 * h.y));
    sum += texture(InSampler, texCoord + vec2(0.0,  2.0 * h.y));
    sum += texture(InSampler, texCoord + vec2(-h.x, -h.y)) * 2.0;
    sum += texture(InSampler, texCoord + vec2( h.x, -h.y)) * 2.0;
    sum += texture(InSampler, texCoord + vec2(-h.x,  h.y)) * 2.0;
    sum += texture(InSampler, texCoord + vec2( h.x,  h.y)) * 2.0;
    fragColor = sum / 12.0;
}
