/*
 * Renders a slash by drawing three baked models in turn into one translucent buffer bound to the
 * block atlas, always at full brightness. The pose is pushed, turned by the entity's yaw and
 * pitch, shifted to centre the model, and popped before the base class adds its extras, such as a
 * name tag.
 */
package prilerel;

import com.ixsaren.Ziyangsitems;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the three standalone models registered in ZiyangsitemsClient, turned so that their +Y axis
 * points along the slash's flight.
 */
public class PrilerelSlashRenderer extends EntityRenderer<PrilerelSlashEntity> {

    /**
     * The standalone variant names models loaded outside any blockstate; if one isn't registered
     * as an extra model, getModel returns the missing model.
     */
    private static final ModelResourceLocation[] MODELS = {
            new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath(Ziyangsitems.MODID, "item/prilerel_sword_base"), "standalone"),
            new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath(Ziyangsitems.MODID, "item/prilerel_sword_white"), "standalone"),
            new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath(Ziyangsitems.MODID, "item/prilerel_sword_black"), "standalone")
    };

    public PrilerelSlashRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(PrilerelSlashEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // Yaw turns +Z onto the flight's heading, then tipping +Y by (90 - pitch) lays it along the flight.
        poseStack.mulPose(Axis.YP.rotationDegrees(-entity.getYRot()));
        // Take level flight due south (yaw 0, pitch 0): the 90° X turn takes +Y to +Z, which is
        // the heading.
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F - entity.getXRot()));
        // 模型以方块中心为轴
        poseStack.translate(-0.5D, -0.5D, -0.5D);

        Minecraft minecraft = Minecraft.getInstance();
        // The block atlas texture holds the sprites of the baked models.
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityTranslucent(this.getTextureLocation(entity)));
        for (ModelResourceLocation model : MODELS) {
            // FULL_BRIGHT replaces packedLight, so world light never dims the slash; the white
            // tint keeps the model's own colours.
            minecraft.getBlockRenderer().getModelRenderer().renderModel(poseStack.last(), consumer, null,
                    minecraft.getModelManager().getModel(model), 1.0F, 1.0F, 1.0F, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(PrilerelSlashEntity entity) {
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
