// Stand-in for Minecraft: a pool of GPU timestamp queries; a written slot holds System.nanoTime().
package com.mojang.renderpearl.api.commands;

import java.util.OptionalLong;

public final class GpuQueryPool {
    final long[] values;
    final boolean[] written;

    public GpuQueryPool(int size) {
        values = new long[size];
        written = new boolean[size];
    }

    public OptionalLong[] getValues(int index, int count) {
        OptionalLong[] result = new OptionalLong[count];
        for (int i = 0; i < count; i++) {
            result[i] = written[index + i] ? OptionalLong.of(values[index + i]) : OptionalLong.empty();
        }
        return result;
    }
}
