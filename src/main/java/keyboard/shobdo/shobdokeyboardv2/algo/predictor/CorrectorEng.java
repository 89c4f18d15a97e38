/*
 * Builds English spelling corrections for one typed word by generating candidates and scoring each
 * one. The candidates are the word itself, single- and double-character replacements from corDat,
 * apostrophe insertions, a capitalised form, two-word splits, prefix completions, expected words
 * that extend a candidate, and completions of candidates that scored zero. Every scored candidate
 * goes through addWordDirect: the score from wordValue is multiplied by a weight chosen from the
 * active stage flags and by MUL, then saved into the SuggestionSaver. The mistake type of each
 * scored candidate is recorded in Mistakes, so updateFeed can later pass the chosen word's type to
 * corDat. setup must run before Correction, because Clear and every scoring step use the saver and
 * Mistakes it installs.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CorrectorEng {
    /**
     * Word-to-mistake-type record for the latest Correction call; installed by setup.
     */
    Mistakes Mis;
    /**
     * Length of the shortest string passed to addWord since the last Clear. It is the lower bound
     * of the prefix loop in PredictedWords.
     */
    private int minPosLen;
    SuggestionSaver suggestion;
    private final boolean edit2 = false;
    private boolean isPrefixing = false;
    private boolean isSplitting = false;
    private boolean isPredicting = false;
    private boolean isCorPrefixing = false;
    private boolean basic = false;
    public boolean isFirstWord = false;


    public CorrectionDataEng corDat = new CorrectionDataEng();
    final int MUL = 100000;

    /**
     * Maps an expected word to its suggested value. The two-argument Correction replaces the
     * reference, and Clear never empties it, so the one-argument form reuses the last map given.
     */
    private Map<String, Double> expected = new HashMap<String, Double>();
    /**
     * Every string given to addWord, including ones that scored zero. PredictedWords matches the
     * prefixes of expected words against this set.
     */
    private final HashSet<String> possibles = new HashSet<String>();
    /**
     * Parallel to invalidTypes, index for index: zero-scored candidates and the mistake types that
     * produced them.
     */
    private final List<String> invalids = new ArrayList<String>();
    private final List<String> invalidTypes = new ArrayList<String>();

    /**
     * Running sum and count of the weights of basic and corrected-prefix candidates that scored
     * above zero. Prefix and PredictedWords average them.
     */
    private double sumw = 0,  avgw = 0, cntw = 0;
    private double avgwp = 0;
    /**
     * Number of lookups that found a word in expected. Each hit lowers avgwp.
     */
    private int expectCnt = 0;

    CorrectorEng()
    {
    }


    /**
     * Inserts an apostrophe before each of the last three characters, working from the end. For
     * "dont" this gives "don't", "do'nt" and "d'ont". No stage flag is set, so these candidates
     * get weight 1.
     */
    private void Apostrophe(String word)
    {
        int len = word.length() - 1;
        int j = 0;

        for (int i = len; (i >= 0) && (++j <= 3); i--)
        {
            String newWord = word.substring(0, i) + "'" + word.substring(i);

            String mistakeType = "apos";

            addWord(newWord, mistakeType);
        }
    }

    /**
     * Resets per-call state before a new word is corrected. minPosLen starts at MAX_VALUE so that
     * the first addWord sets it.
     */
    private void Clear()
    {
        expectCnt = 0;
        sumw = cntw = avgw = 0;
        suggestion.clear();
        Mis.clear();
        possibles.clear();
        invalids.clear();
        invalidTypes.clear();
        minPosLen = Integer.MAX_VALUE;
    }

    private void CorrectedPrefix()
    {
        isCorPrefixing = true;

        // Goes through the candidates that scored zero in all earlier stages. Because
        // isCorPrefixing is set, addWordDirect does not append new zero scores to the list while
        // the loop walks it. Each candidate is replaced by its global prefixed word and weighted
        // at half its mistake weight.
        for (int i = 0; i < invalids.size(); i++)
        {
            String word = invalids.get(i);
            String mistakeType = invalidTypes.get(i);
            word = PrefixedGlobalWord(word);

            addWordDirect(word, mistakeType);
        }

        isCorPrefixing = false;
    }

    private void PredictedWords()
    {
        // Average learned weight, shrunk by the expected-word hits. Example: sumw 3 over cntw 2 is
        // 1.5, and with expectCnt 2 that gives 0.5. With no learned weight counted it is 1.
        avgwp = cntw == 0 ? 1 : sumw / cntw;
        avgwp /= (expectCnt + 1);

        isPredicting = true;


        // For each expected word, tries its prefixes from full length down to minPosLen. The first
        // prefix longer than one character that is in possibles adds the whole word as "predict".
        // For example, if "hel" was a candidate, "hello" is added at weight avgwp.
        for (Iterator<Map.Entry<String, Double>> i = expected.entrySet().iterator(); i.hasNext();)
        {
            String k = i.next().getKey();

            for (int len = k.length(); len >= minPosLen; len--)
            {
                String word = k.substring(0, len);

                if (word.length() > 1 && possibles.contains(word))
                {
                    addWordDirect(k, "predict");
                    break;
                }
            }
        }

        isPredicting = false;
    }

    private void Prefix(String word)
    {
        Iterable<String> ters = Util.prefix.getSuggestions(word);

        // Prefix completions normally weigh at the average learned weight. While fewer than
        // CORRECTION_LIMIT suggestions exist, or no learned weight was counted, they get full weight 1.
        avgw = cntw == 0 ? 1 : sumw / cntw;

        if (suggestion.sugCount() < Settings.CORRECTION_LIMIT)
        {
            avgw = 1;
        }

        // The average is zero only when every counted weight was zero; the share 1/sugCount is
        // used instead, for example 0.25 when four suggestions exist.
        if (avgw == 0)
        {
            avgw = 1.0 / suggestion.sugCount();
        }

        isPrefixing = true;

        for (String p : ters)
        {
            addWordDirect(p, "prefix");
        }

        isPrefixing = false;
    }

    private String PrefixedGlobalWord(String word)
    {
        return Util.prefix.prefixedWord(word);
    }

    /**
     * Suggests two-word splits where the first part is an expected word and the second part has a
     * global prefixed form ("-1" means it has none). The first pass drops a separator character
     * inside the word. The second pass cuts the word at each inner position without dropping
     * anything, so "inthe" gives "in" and "the". Both parts must have a positive scaled global
     * value.
     */
    private void SplitIntoTwo(String word)
    {

        isSplitting = true;

        for (int i = 1; i < word.length() - 1; i++)
        {
            char ch = word.charAt(i);

            if (corDat.isSpaceChar(ch))
            {
                String A = word.substring(0, i),
                        B = word.substring(i + 1);

                if (expected.containsKey(A))
                {
                    String B2 = PrefixedGlobalWord(B);

                    if (!B2.equals("-1"))
                    {
                        double valA = getGlobalValue(A),
                                valB = getGlobalValue(B2);

                        valA *= Settings.globPercent;
                        valB *= Settings.globPercent;

                        if (valA > 0 && valB > 0)
                        {
                            String addWord = A + " " + B2;

                            // Added directly, so splits never enter Mistakes. Example: scaled
                            // values 0.2 and 0.4 give MUL * 0.6 / 4 = 15000.
                            suggestion.addSuggestion(addWord, MUL * ((valA + valB) / 4));
                        }
                    }
                }
            }
        }

        // The cut runs from 1 to length-2, so both parts are non-empty and the second part has at
        // least two characters.
        for (int i = 1; i < word.length() - 1; i++)
        {
            String A = word.substring(0, i),
                    B = word.substring(i);

            if (expected.containsKey(A))
            {
                String B2 = PrefixedGlobalWord(B);

                if (!B2.equals("-1"))
                {
                    double valA = getGlobalValue(A),
                            valB = getGlobalValue(B2);

                    valA *= Settings.globPercent;
                    valB *= Settings.globPercent;

                    if (valA > 0 && valB > 0)
                    {
                        String addWord = A + " " + B2;

                        suggestion.addSuggestion(addWord, MUL * ((valA + valB) / 4));
                    }
                }
            }
        }

        isSplitting = false;
    }

    /**
     * Only an ASCII lowercase first letter is raised, for example "hello" becomes "Hello" with
     * type "h->H". With basic set, the weight comes from corDat and counts toward the learned
     * average.
     */
    private void UpperCase(String word)
    {


        if (word.length() == 0)
        {
            return;
        }

        char ch = word.charAt(0);


        if (('a' <= ch && ch <= 'z'))
        {
            basic = true;
            char cha = Character.toUpperCase(ch);
            String newWord = cha + word.substring(1);
            String mistakeType = ch + "->" + cha;


            addWord(newWord, mistakeType);

            basic = false;
        }

    }

    private void addMistake(String word, String mistakeType)
    {
        Mis.addMistake(word, mistakeType);
    }

    /**
     * Registers the candidate for prediction matching even when it later scores zero.
     */
    private void addWord(String word, String mistakeType)
    {
        possibles.add(word);
        minPosLen = Math.min(minPosLen, word.length());

        addWordDirect(word, mistakeType);
    }

    /**
     * Scores and stores one candidate. A zero value is never suggested and is remembered for
     * CorrectedPrefix unless that stage is running. Otherwise a weight d is chosen from the flags
     * set, with later checks overriding earlier ones.
     */
    private void addWordDirect(String word, String mistakeType)
    {
        double prob = wordValue(word);

        if (prob == 0)
        {
            if (!isCorPrefixing)
            {
                invalids.add(word);
                invalidTypes.add(mistakeType);
            }

            return;
        }

        double d = 1.0;


        if (isPrefixing)
        {
            d = avgw;
        }

        if (isPredicting)
        {
            d = avgwp;
        }

        if (isCorPrefixing)
        {
            d = corDat.getWeight(mistakeType);
            d *= 0.5;
        }

        if (basic)
        {
            d = corDat.getWeight(mistakeType);
        }

        // For the first word, a type of four characters whose last character is the uppercase of
        // its first, such as "h->H", has its weight multiplied by 100.
        if (isFirstWord && mistakeType.length() == 4 && ('a' <= mistakeType.charAt(0) && mistakeType.charAt(0) <= 'z')) {
            char ch = Character.toUpperCase(mistakeType.charAt(0));

            if (ch == mistakeType.charAt(mistakeType.length() - 1))
            {
                d *= 100;
            }
        }

        // Only learned mistake weights feed the average that Prefix and PredictedWords use.
        if (basic || isCorPrefixing)
        {
            sumw += d;
            cntw += 1;
        }


        // Example: a value of 0.3 with weight 0.5 gives 0.3 * 0.5 * 100000 = 15000.
        prob *= d * MUL;


        suggestion.addSuggestion(word, prob);
        // A word that is produced again overwrites its earlier mistake type.
        addMistake(word, mistakeType);
    }

    private double getGlobalValue(String word)
    {
        return Util.globalSqliteDB.WordValue(word);
    }

    /**
     * Each hit increments expectCnt, so the hits from all stages before PredictedWords lower
     * avgwp.
     */
    private double getSuggestedValue(String word)
    {
        if (expected.containsKey(word))
        {
            expectCnt++;
            return expected.get(word);
        }

        return 0;
    }

    private boolean inputIsValid(String word)
    {
        if (Util.globalSqliteDB.WordValue(word) == 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Replaces each single character with every replacement corDat lists for it. For example, if
     * 'c' maps to "k", "cat" becomes "kat" with type "c->k".
     */
    private void oneCharCorrection(String word)
    {
        basic = true;

        for (int i = 0; i < word.length(); i++)
        {
            String oneWord = word.charAt(i) + "";
            for (String replacement : corDat.getReps(oneWord))
            {
                String mistakeType = oneWord + "->" + replacement;

                addWord(word.substring(0, i) + replacement + word.substring(i + 1), mistakeType);
            }
        }

        basic = false;
    }

    /**
     * Replaces each adjacent character pair with its corDat replacements. For example, pair "or"
     * replaced by "ro" turns "form" into "from" with type "or->ro".
     */
    private void twoCharCorrection(String word)
    {
        basic = true;

        for (int i = 1; i < word.length(); i++)
        {
            String oneWord = word.charAt(i - 1) + "" + word.charAt(i);
            for (String replacement : corDat.getReps(oneWord))
            {
                String mistakeType = oneWord + "->" + replacement;

                addWord(word.substring(0, i - 1) + replacement + word.substring(i + 1), mistakeType);
            }
        }

        basic = false;
    }

    /**
     * Example: sugPercent 0.5 with expected value 0.4, plus globPercent 0.5 with global value 0.2,
     * gives 0.2 + 0.1 = 0.3. While predicting, the expected part is halved.
     */
    private double wordValue(String word)
    {
        double prob = 0;

        if (isPredicting)
        {
            prob += 0.5 * Settings.sugPercent * getSuggestedValue(word);
        }
        else
        {
            prob += Settings.sugPercent * getSuggestedValue(word);
        }

        prob += Settings.globPercent * getGlobalValue(word);

        return prob;
    }

    public List<String> Correction(String word)
    {
        Clear();

        addWord(word, "input");

        oneCharCorrection(word);
        twoCharCorrection(word);
        Apostrophe(word);

        UpperCase(word);


        SplitIntoTwo(word);

        // This order is needed. Prefix reads the sum, count and suggestion count built by the
        // edits. PredictedWords needs possibles and minPosLen from every addWord call.
        // CorrectedPrefix runs last so it sees the zero-scored candidates of all stages.
        Prefix(word);
        PredictedWords();
        CorrectedPrefix();


        return suggestion.getWordList(Settings.CORRECTION_LIMIT);
    }

    public List<String> Correction(String word, Map<String, Double> expectedList)
    {
        expected = expectedList;
        return Correction(word);
    }

    /**
     * Must be called before Correction, since Clear uses both objects.
     */
    public void setup(SuggestionSaver s, Mistakes m)
    {
        suggestion = s;
        Mis = m;
    }

    /**
     * Looks up the mistake type recorded for the chosen word in the last Correction. A word that
     * was not a candidate gives "-1", which is still passed to corDat.update.
     */
    public void updateFeed(String word)
    {
        String s = Mis.getMistakeType(word);

        corDat.update(s);
    }


}
