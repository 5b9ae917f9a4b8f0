// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ =
            Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0F, 0F).m_20712_("lightning_bolt");
    public static final EntityType<ItemEntity> ITEM =
            Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<Player> PLAYER =
            Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    static {
        PLAYER.attributes = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.1).m_22265_();
    }

    /**
     * Attributes sit on the type here and must be set before any LivingEntity of it is built;
     * Minecraft keeps them in a separate registry.
     */
    public AttributeSupplier attributes;
    private final Builder<T> builder;
    private final String name;

    private EntityType(Builder<T> builder, String name) {
        this.builder = builder;
        this.name = name;
    }

    public T m_20615_(Level level) {
        return builder.factory.create(this, level);
    }

    public EntityDimensions getDimensions() {
        return builder.dimensions;
    }

    public ResourceLocation getId() {
        ResourceLocation id = DeferredRegister.IDS.get(this);
        return id != null ? id : new ResourceLocation(name);
    }

    @Override
    public String toString() {
        return "entity type " + builder.dimensions.width + " x " + builder.dimensions.f_20378_ + (builder.fireImmune ? ", fire immune" : "");
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped in this stub, unlike Minecraft, where the builder stores it on
         * the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = new EntityDimensions(width, height);
            return this;
        }

        /**
         * The argument is ignored here, unlike Minecraft, where the builder stores it on the type.
         */
        public Builder<T> m_20702_(int chunks) {
            return this;
        }

        public Builder<T> m_20717_(int ticks) {
            return this;
        }

        public Builder<T> m_20719_() {
            fireImmune = true;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this, name);
        }
    }
}
