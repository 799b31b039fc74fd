package com.norlalia.tajweed.MeemSakinah;

/**
 * Plain holder for one rule of meem sakinah: meem (the rule's name), explanation and example
 * are HTML shown through Html.fromHtml; sound is the raw resource name of the example.
 */
public class Meem {
    private String meem;
    private String explanation;
    private String example;
    private String sound;

    public String getMeem() {
        return meem;
    }

    public void setMeem(String meem) {
        this.meem = meem;
    }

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
