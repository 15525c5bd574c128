package com.nortaren.genie.arabic;

/**
 * Gives each Arabic letter of a word the presentation form (Unicode's Arabic Presentation
 * Forms-B) that its neighbours call for. Logical order is kept.
 */
public class ArabicReshaper {

    private static final int ISOLATED = 1, FINAL = 2, INITIAL = 3, MEDIAL = 4;
    private static final char LAM = '\u0644';

    /**
     * One row per letter: the letter, then its isolated, final, initial and medial forms. Letters
     * that join only to the right have two forms; hamza, which joins to neither side, has one.
     * Tatweel joins both sides and keeps its own shape.
     */
    static char[][] ARABIC_GLPHIES = {
            {'\u0621', '\uFE80'},
            {'\u0622', '\uFE81', '\uFE82'},
            {'\u0623', '\uFE83', '\uFE84'},
            {'\u0624', '\uFE85', '\uFE86'},
            {'\u0625', '\uFE87', '\uFE88'},
            {'\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C'},
            {'\u0627', '\uFE8D', '\uFE8E'},
            {'\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92'},
            {'\u0629', '\uFE93', '\uFE94'},
            {'\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98'},
            {'\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C'},
            {'\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0'},
            {'\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4'},
            {'\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8'},
            {'\u062F', '\uFEA9', '\uFEAA'},
            {'\u0630', '\uFEAB', '\uFEAC'},
            {'\u0631', '\uFEAD', '\uFEAE'},
            {'\u0632', '\uFEAF', '\uFEB0'},
            {'\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4'},
            {'\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8'},
            {'\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC'},
            {'\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0'},
            {'\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4'},
            {'\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8'},
            {'\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC'},
            {'\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0'},
            {'\u0640', '\u0640', '\u0640', '\u0640', '\u0640'},
            {'\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4'},
            {'\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8'},
            {'\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC'},
            {'\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0'},
            {'\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4'},
            {'\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8'},
            {'\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC'},
            {'\u0648', '\uFEED', '\uFEEE'},
            {'\u0649', '\uFEEF', '\uFEF0'},
            {'\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4'},
    };

    /**
     * Lam followed by an alef: the alef, then the ligature's isolated and final forms.
     */
    private static final char[][] LAM_ALEF = {
            {'\u0622', '\uFEF5', '\uFEF6'},
            {'\u0623', '\uFEF7', '\uFEF8'},
            {'\u0625', '\uFEF9', '\uFEFA'},
            {'\u0627', '\uFEFB', '\uFEFC'},
    };

    /**
     * Marks written above or below a letter; they don't break the joining of the letters around
     * them.
     */
    static char[] HARAKATE = {
            '\u064B', '\u064C', '\u064D', '\u064E', '\u064F', '\u0650', '\u0651', '\u0652',
            '\u0653', '\u0654', '\u0655', '\u0656', '\u0657', '\u0658', '\u0670',
    };

    private final String reshapedWord;

    public ArabicReshaper(String word) {
        StringBuilder result = new StringBuilder(word.length());
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            char[] row = glyphRow(ch);
            if (row == null) {
                result.append(ch);
                continue;
            }
            int next = nextLetter(word, i);
            boolean joinsPrevious = row.length > FINAL && joinsLeft(glyphRow(previousLetter(word, i)));
            char[] ligature = ch == LAM && next >= 0 ? row(LAM_ALEF, word.charAt(next)) : null;
            if (ligature != null) {
                result.append(ligature[joinsPrevious ? FINAL : ISOLATED]);
                // The marks between lam and alef stay after the ligature.
                result.append(word, i + 1, next);
                i = next;
                continue;
            }
            char[] nextRow = next >= 0 ? glyphRow(word.charAt(next)) : null;
            boolean joinsNext = joinsLeft(row) && nextRow != null && nextRow.length > FINAL;
            int form = joinsPrevious ? (joinsNext ? MEDIAL : FINAL) : (joinsNext ? INITIAL : ISOLATED);
            result.append(row[form]);
        }
        reshapedWord = result.toString();
    }

    public String getReshapedWord() {
        return reshapedWord;
    }

    private static boolean joinsLeft(char[] row) {
        return row != null && row.length > MEDIAL;
    }

    private static char[] glyphRow(int ch) {
        return row(ARABIC_GLPHIES, ch);
    }

    private static char[] row(char[][] table, int ch) {
        for (char[] row : table)
            if (row[0] == ch)
                return row;
        return null;
    }

    private static boolean isHaraka(char ch) {
        for (char haraka : HARAKATE)
            if (haraka == ch)
                return true;
        return false;
    }

    /** The letter before position i, marks skipped; -1 when there is none. */
    private static int previousLetter(String word, int i) {
        for (int j = i - 1; j >= 0; j--)
            if (!isHaraka(word.charAt(j)))
                return word.charAt(j);
        return -1;
    }

    /** The index of the first character after position i that is not a mark; -1 at the end. */
    private static int nextLetter(String word, int i) {
        for (int j = i + 1; j < word.length(); j++)
            if (!isHaraka(word.charAt(j)))
                return j;
        return -1;
    }
}
