/*
 * Holds one verse as loaded by Surah: the Arabic text, the other-language text, and the name of a
 * raw audio resource that Surah resolves with getIdentifier when the verse is played.
 */
package com.norlalia.tajweed.PracticeQuran;

public class Ayah {
    private String arabic;
    private String other;
    private String sound;

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
