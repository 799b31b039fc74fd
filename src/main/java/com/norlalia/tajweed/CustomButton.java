package com.norlalia.tajweed;

/**
 * Plain holder for one grid button: a main menu entry (labels, button text in letter, the activity
 * to open in className), a letter sound button (letter, pronunciation, sound) or a prolongation
 * type (labels and jsonName). image names the button's picture as given by its asset.
 */
public class CustomButton {
    private String arabicLabel;
    private String secondLanguageLabel;
    private String letter;
    private String className;
    private String pronunciation;
    private String sound;
    private String jsonName;
    private String image;

    public String getArabicLabel() {
        return arabicLabel;
    }

    public void setArabicLabel(String arabicLabel) {
        this.arabicLabel = arabicLabel;
    }

    public String getSecondLanguageLabel() {
        return secondLanguageLabel;
    }

    public void setSecondLanguageLabel(String secondLanguageLabel) {
        this.secondLanguageLabel = secondLanguageLabel;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
