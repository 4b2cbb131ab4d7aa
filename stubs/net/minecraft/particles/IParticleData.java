// Stand-in for Minecraft: a kind of particle.
package net.minecraft.particles;

public interface IParticleData {
}
