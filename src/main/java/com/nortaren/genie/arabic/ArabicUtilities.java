/*
 * Prepares text containing Arabic for display. Input is split into lines, each line into
 * whitespace-separated words, and words are reshaped with ArabicReshaper, while words without
 * Arabic characters pass through unchanged. Words that mix Arabic and other characters are first
 * cut into runs of a single kind, and each run is reshaped separately. Arabic detection uses the
 * first column of ArabicReshaper's glyph table and its HARAKATE list. A TextView helper applies a
 * right-aligned font that is loaded once and shared through a static field.
 */
package com.nortaren.genie.arabic;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArabicUtilities {
    private static final String FONTS_LOCATION_PATH = "fonts/DejaVuSans.ttf";

    /**
     * Loaded on first use by getArabicEnabledTextView and then reused for every later TextView.
     */
    static Typeface face;


    private static boolean isArabicCharacter(char ch) {
        for (int i = 0; i < ArabicReshaper.ARABIC_GLPHIES.length; i++)
            if (ArabicReshaper.ARABIC_GLPHIES[i][0] == ch)
                return true;
        for (int i = 0; i < ArabicReshaper.HARAKATE.length; i++)
            if (ArabicReshaper.HARAKATE[i] == ch)
                return true;
        return false;
    }

    /**
     * Splits on each single whitespace character, so two adjacent spaces yield an empty word
     * between them; null gives an empty array.
     */
    private static String[] getWords(String sentence) {
        if (sentence != null)
            return sentence.split("\\s");
        return new String[]{};
    }

    public static boolean hasArabicLetters(String word) {
        for (int i = 0; i < word.length(); i++) {
            if (isArabicCharacter(word.charAt(i)))
                return true;
        }
        return false;
    }

    /**
     * An empty string counts as Arabic here, which is why getWordsFromMixedWord checks for empty
     * before calling it.
     */
    public static boolean isArabicWord(String word) {
        for (int i = 0; i < word.length(); i++) {
            if (!isArabicCharacter(word.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Cuts the word wherever it switches between Arabic and non-Arabic characters; e.g. two Latin
     * letters, three Arabic letters and a digit give three parts in that order. The current run is
     * kept in tempWord and flushed when a character of the other kind arrives.
     */
    private static String[] getWordsFromMixedWord(String word) {
        List<String> wordList = new ArrayList<>();
        String tempWord = "";
        for (int i = 0; i < word.length(); i++) {
            if (isArabicCharacter(word.charAt(i))) {
                if (!tempWord.equals("") && !isArabicWord(tempWord)) {
                    wordList.add(tempWord);
                    tempWord = "" + word.charAt(i);
                } else
                    tempWord += word.charAt(i);
            } else {
                if (!tempWord.equals("") && isArabicWord(tempWord)) {
                    wordList.add(tempWord);
                    tempWord = "" + word.charAt(i);
                } else
                    tempWord += word.charAt(i);
            }
        }
        // Flushes the last run, which the loop itself never adds.
        if (!tempWord.equals("")) {
            wordList.add(tempWord);
        }


        String[] result = new String[wordList.size()];
        result = wordList.toArray(result);
        return result;
    }

    public static String reshape(String text) {
        if (text != null) {
            StringBuffer sentences = new StringBuffer();
            // split drops trailing empty strings, so trailing newlines are not reproduced in the
            // result, while blank lines in the middle survive as empty parts.
            String[] parts = text.split("\n");
            for (int i = 0; i < parts.length; i++) {
                sentences.append(reshapeSentence(parts[i]));
                // return character
                if (i < parts.length - 1)
                    sentences.append("\n");
            }
            return sentences.toString();
        } else {
            return null;
        }
    }

    /**
     * Reshapes the Arabic words of a single sentence, keeping other words as they are.
     */
    public static String reshapeSentence(String sentence) {
        String[] words = getWords(sentence);
        StringBuffer result = new StringBuffer("");
        for (int w = 0; w < words.length; w++) {
            // check if the word has arabic
            if (hasArabicLetters(words[w])) {
                // check if arabic separated word
                if (isArabicWord(words[w])) {
                    ArabicReshaper reshaper = new ArabicReshaper(words[w]);
                    result.append(reshaper.getReshapedWord());
                } else {
                    String[] wordParts = getWordsFromMixedWord(words[w]);
                    for (int p = 0; p < wordParts.length; p++) {
                        ArabicReshaper arabicReshaper = new ArabicReshaper(wordParts[p]);
                        result.append(arabicReshaper.getReshapedWord());
                    }
                }
            } else { // no arabic at all, simply append
                result.append(words[w]);
            }
            // append space after word
            if (w < words.length - 1) {
                result.append(" ");
            }
        }
        return result.toString();
    }

    public static void main(String[] args) {
    }

    public static TextView getArabicEnabledTextView(Context context, TextView tv) {
        if (face == null)
            face = Typeface.createFromAsset(context.getAssets(), FONTS_LOCATION_PATH);

        tv.setTypeface(face);
        tv.setGravity(Gravity.RIGHT);
        return tv;
    }
}
