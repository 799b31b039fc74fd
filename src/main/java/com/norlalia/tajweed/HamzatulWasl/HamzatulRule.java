package com.norlalia.tajweed.HamzatulWasl;

/**
 * Plain holder for one rule of hamzatul wasl: explanation and example are HTML shown through
 * Html.fromHtml; sound is the raw resource name of the example.
 */
public class HamzatulRule {
    private String explanation;
    private String example;
    private String sound;

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
