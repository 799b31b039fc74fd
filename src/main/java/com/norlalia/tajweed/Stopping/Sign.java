/*
 * Plain data holder for one stopping-sign row: the sign text, its explanation, up to two example
 * texts and the raw audio resource names that go with them. The loader fills it through setters
 * while parsing JSON, and the adapter reads it back through the getters.
 */
package com.norlalia.tajweed.Stopping;

public class Sign {
    private String sign;
    private String example;
    /**
     * The loader sets this to an empty string when the entry has no second sound, and the adapter
     * hides the second example button when it is null or blank.
     */
    private String secondExample;
    private String explanation;
    private String sound;
    private String secondSound;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getSecondExample() {
        return secondExample;
    }

    public void setSecondExample(String secondExample) {
        this.secondExample = secondExample;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSecondSound(String secondSound) {
        this.secondSound = secondSound;
    }

    public String getSecondSound() {
        return secondSound;
    }
}
