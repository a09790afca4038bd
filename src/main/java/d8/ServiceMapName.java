package d8;

import java.util.List;

/**
 * A service map's name in the languages valrinex.json gives it:
 * {"translations": [{"language": "en", "text": "Metro network"}, ...]}.
 */
public class ServiceMapName {

    List<Translation> translations;

    /**
     * Null when there is no name in that language.
     */
    public Translation getTranslation(String language) {
        // The first entry in the language wins; translations must be set before this is called.
        for (Translation translation : translations) {
            // The match is exact and case-sensitive: "EN" does not find "en".
            if (translation.language.equals(language)) {
                return translation;
            }
        }
        return null;
    }

    public static class Translation {

        String language;
        String text;

        public String getText() {
            return text;
        }
    }
}
