// Stand-in for Minecraft's PartDefinition.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<float[]> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<float[]> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.cubes, pose);
        // Replacing a child drops its children here, while Minecraft moves them onto the new
        // child.
        children.put(name, child);
        return child;
    }

    public PartDefinition m_171597_(String name) {
        return children.get(name);
    }

    ModelPart bake(String name) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((childName, child) -> parts.put(childName, child.bake(childName)));
        return new ModelPart(name, cubes, parts, pose);
    }
}
