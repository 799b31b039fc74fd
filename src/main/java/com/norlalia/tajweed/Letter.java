package com.norlalia.tajweed;

/**
 * Plain holder for one letter or vowel: the letter and its pronunciation (HTML) for display, and
 * jsonName, the key of its entry in letters.json.
 */
public class Letter {
    private String letter;
    private String pronunciation;
    private String jsonName;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }
}
