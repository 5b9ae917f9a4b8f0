// Stand-in for blaze3d's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/**
 * part exists only in this stub, not in blaze3d.
 */
public interface VertexConsumer {
    /** A model part starts drawing its cubes. */
    void part(String name);

    /** One cube corner, in model units, under the given pose. */
    void vertex(Matrix4f pose, float x, float y, float z, int overlay);
}
