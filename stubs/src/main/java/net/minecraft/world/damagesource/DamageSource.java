// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity entity;

    /**
     * Takes a single entity, unlike Minecraft, where a source has a direct entity and a separate
     * causing entity.
     */
    public DamageSource(Holder<DamageType> type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public Entity m_7639_() {
        return entity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.is(tag);
    }

    /** death.attack.MSG_ID with the victim, and the attacker when there is one. */
    public Component getLocalizedDeathMessage(LivingEntity victim) {
        String key = "death.attack." + type.value().msgId();
        return entity == null ? Component.m_237110_(key, victim.m_5446_())
                : Component.m_237110_(key, victim.m_5446_(), entity.m_5446_());
    }
}
