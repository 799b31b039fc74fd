/*
 * Plain holder for one Kalkalah list row. It carries the letter, the explanation and two example
 * texts, and KalkalahAdapter passes the explanation and the examples through Html.fromHtml. It
 * also carries two sound names, which are resolved as raw resources when the matching example
 * button is tapped.
 */
package com.norlalia.tajweed.Kalkalah;

public class KalkalahLetter {

    private String letter;
    private String explanation;
    private String firstExample;
    private String secondExample;
    /**
     * Resource names looked up under "raw" by KalkalahAdapter.playSound, one for each example
     * button.
     */
    private String firstSound;
    private String secondSound;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getFirstExample() {
        return firstExample;
    }

    public void setFirstExample(String firstExample) {
        this.firstExample = firstExample;
    }

    public String getSecondExample() {
        return secondExample;
    }

    public void setSecondExample(String secondExample) {
        this.secondExample = secondExample;
    }

    public String getFirstSound() {
        return firstSound;
    }

    public void setFirstSound(String firstSound) {
        this.firstSound = firstSound;
    }

    public String getSecondSound() {
        return secondSound;
    }

    public void setSecondSound(String secondSound) {
        this.secondSound = secondSound;
    }
}
