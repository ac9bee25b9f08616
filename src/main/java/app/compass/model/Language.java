/*
 * Pairs a display name with a language code and a flag drawable resource id; AdHelper.languages
 * holds the fixed list of them.
 */
package app.compass.model;

public class Language {
    public String name, code;
    public int flagResource;

    public Language(String name, String code, int flagResource) {
        this.name = name;
        this.code = code;
        this.flagResource = flagResource;
    }

    public int getFlagResource() {
        return flagResource;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
