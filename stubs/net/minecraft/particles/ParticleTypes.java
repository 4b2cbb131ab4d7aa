// Stand-in for Minecraft: the particle types.
package net.minecraft.particles;

public class ParticleTypes {
    /** HAPPY_VILLAGER */
    public static final IParticleData field_197632_y = new IParticleData() {
    };
}
