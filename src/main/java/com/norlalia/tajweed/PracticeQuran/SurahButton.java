/*
 * Carries one menu entry parsed by PracticeQuran: the surah's Arabic and other-language names for
 * display, and jsonName, the key of that surah's array in quran_surahs.json, which Surah uses to
 * load its verses.
 */
package com.norlalia.tajweed.PracticeQuran;

public class SurahButton {
    private String surahArabic;
    private String surahOther;
    private String jsonName;

    public String getSurahArabic() {
        return surahArabic;
    }

    public void setSurahArabic(String surahArabic) {
        this.surahArabic = surahArabic;
    }

    public String getSurahOther() {
        return surahOther;
    }

    public void setSurahOther(String surahOther) {
        this.surahOther = surahOther;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }
}
