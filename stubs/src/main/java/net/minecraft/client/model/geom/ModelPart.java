// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class ModelPart {
    public float x;
    public float f_104201_;
    public float z;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final String name;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    /** Each cube is {minX, minY, minZ, maxX, maxY, maxZ} in pixels. */
    public ModelPart(String name, List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.name = name;
        this.cubes = cubes;
        this.children = children;
        x = pose.x();
        f_104201_ = pose.y();
        // Minecraft also copies the pose's rotation, but this pose has none, so the angles start
        // at zero.
        z = pose.z();
    }

    public ModelPart m_171324_(String child) {
        ModelPart part = children.get(child);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + child);
        }
        return part;
    }

    /** A hidden part hides its children too; each cube gives its eight corners. */
    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        if (!f_104207_) {
            return;
        }
        pose.m_85836_();
        pose.m_85837_(x / 16F, f_104201_ / 16F, z / 16F);
        pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (!name.isEmpty()) {
            consumer.part(name);
        }
        // Minecraft sends lit, textured vertices for each face, but this sends only the cube
        // corners.
        for (float[] cube : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                consumer.vertex(pose.last(), cube[(corner & 1) * 3] / 16F, cube[1 + (corner >> 1 & 1) * 3] / 16F,
                        cube[2 + (corner >> 2 & 1) * 3] / 16F, overlay);
            }
        }
        children.values().forEach(child -> child.render(pose, consumer, light, overlay));
        pose.m_85849_();
    }
}
