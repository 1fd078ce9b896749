// Stand-in for Minecraft 1.21.1's ModelBlockRenderer: records each model drawn and its pose instead of rasterising it.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class ModelBlockRenderer {
    public final List<Drawn> drawn = new ArrayList<>();

    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                            float red, float green, float blue, int packedLight, int packedOverlay) {
        // Colour, overlay, state and consumer are ignored; the pose matrix is copied.
        drawn.add(new Drawn(new Matrix4f(pose.pose()), model, packedLight));
    }

    public record Drawn(Matrix4f pose, BakedModel model, int packedLight) {}
}
