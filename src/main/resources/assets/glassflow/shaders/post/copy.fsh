#version 330
// Copies InSampler unchanged (the sharp full-size snapshot of the screen).

uniform sampler2D InSampler;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    fragColor = texture(InSampler, texCoord);
}
