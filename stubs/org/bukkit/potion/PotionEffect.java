// Stand-in for the Bukkit API's PotionEffect: a type, its duration in ticks (counted down by the server) and amplifier.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    /**
     * Counts down here, while Bukkit's PotionEffect never changes.
     */
    private int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One server tick passes; true while the effect lasts. */
    public boolean tick() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        return type + " " + amplifier + " (" + duration + " ticks)";
    }
}
