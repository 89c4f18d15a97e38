/*
 * Generates ranked Bangla candidates from a Latin phonetic word. Correction clears shared state,
 * then runs its stages in a fixed order: the input itself, one-, two- and three-character edits
 * from corDat, splits into two words, prefix completion of zero-score candidates, a direct
 * Banglish lookup, prefix completion of the input, and context words whose start matches a
 * candidate. Each stage sets a flag that addWordDirect reads to pick the weight. Weights from the
 * edit stages feed the averages used by the later stages, so the order can't change freely. Scores
 * go to the shared SuggestionSaver and edit types to Mistakes, and updateFeed passes the chosen
 * word's type back to corDat.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

//This is Database dependent correction algorithm

public class CorrectorBang
{
    /**
     * Stage flags read by addWordDirect; each stage sets its flag on entry and clears it on exit.
     */
    private boolean edit2,isPrefixing,isSplitting,isPredicting,isBanglish,isCorPrefixing;
    private boolean basic;
    private int genInvPrefix,genInvalid,genPredict,genPrefix,genWord,genTotal;
    private int minPosLen;
    public CorrectionDataBang corDat;
    /**
     * Scale applied to every score before it goes to the saver.
     */
    final int MUL=1000;

    /**
     * Context word scores keyed by Bangla word; only Correction(in, map) replaces it, so the
     * one-argument Correction reuses the last map.
     */
    private Map<String,Double> expected;

    /**
     * Bangla forms of the edit candidates, used by PredictedWords to match context words by
     * prefix.
     */
    private final HashSet<String> possibles;
    /**
     * Zero-score candidates and their edit types, kept in step by index for CorrectedPrefix.
     */
    private final List<String> invalids,invalidTypes;

    SuggestionSaver suggestion;
    Mistakes Mis;
    /**
     * sumw and cntw sum the weights used in the edit stages; avgw and avgwp are the weights given
     * to prefix and predicted words.
     */
    private double sumw,avgw,cntw,avgwp;
    private int expectCnt,addCount;

    CorrectorBang()
    {
        basic=false;
        edit2=false;
        isPrefixing=false;
        isSplitting=false;
        isPredicting=false;
        isBanglish=false;
        isCorPrefixing=false;

        corDat=new CorrectionDataBang();
        expected=new HashMap<String,Double>();
        possibles =new HashSet<String>();
        invalids=new ArrayList<String>();
        invalidTypes=new ArrayList<String>();

        sumw=0;
        avgw=0;
        cntw=0;
        avgwp=0;
        expectCnt=0;
        addCount=0;
    }

    //add banglish word directly
    private void BanglishMap(String x)
    {
        if(Util.banglish.hasWord(x))
        {
            // isBanglish forces weight 1 on the mapped word.
            isBanglish = true;
            String banglish = Util.banglish.getBangla(x);
            addWordDirect(banglish, "banglish");
            isBanglish = false;
        }
    }

    private void BanglishMapInput(String x)
    {
        if(Util.banglish.hasWord(x))
        {
            String banglish=Util.banglish.getBangla(x);
            // Fixed score of MUL*100 (100000) whatever the dictionary value, added straight to the
            // saver with no mistake type.
            suggestion.addSuggestion(banglish,MUL*100);
        }
    }

    private void Clear()
    {
        addCount=0;
        expectCnt=0;
        avgw=sumw=cntw=0;
        // The saver and mistake record are shared with the English corrector, so this empties them
        // for both.
        suggestion.clear();
        Mis.clear();
        possibles.clear();
        invalids.clear();
        invalidTypes.clear();
        // Starts at Integer.MAX_VALUE so that the first addWord sets it.
        minPosLen =Integer.MAX_VALUE;
    }

    private void CorrectedPrefix()
    {
        // isCorPrefixing stops addWordDirect from listing these words as invalid again while the
        // list is being read.
        isCorPrefixing =true;
        for(int i=0;i<invalids.size();i++)
        {
            String cur= invalids.get(i);
            String type= invalidTypes.get(i);
            String word=PrefixedGlobalWord(cur);
            addWordDirect(word,type);
        }
        isCorPrefixing =false;
    }

    private void PredictedWords()
    {
        // E.g. sumw 0.02 over cntw 10 gives 0.002; with expectCnt 3, avgwp is 0.0005. With no
        // edit weight counted, the average is 1.
        avgwp=cntw==0 ? 1 : sumw/cntw;
        avgwp/=(expectCnt+1);
        isPredicting =true;
        for(Map.Entry<String,Double> entry : expected.entrySet())
        {
            String key=entry.getKey(); // bangla
            // Tries the key's prefixes longest first down to minPosLen, skipping length 1, and the
            // first match adds the whole key once. E.g. key "abcd" with "ab" in possibles and
            // minPosLen 2 checks "abcd" and "abc", then matches "ab".
            for(int len= key.length();len>= minPosLen;len--)
            {
                String buf=key.substring(0,len);

                if(buf.length()<=1)
                    continue;

                if(possibles.contains(buf))
                {
                    addWordDirect(key,"predict");
                    break;
                }
            }
        }
        isPredicting =false;
    }

    private void Prefix(String input)
    {
        // The Latin input is converted to Bangla before asking for completions.
        String banglish=Util.parser.toBangla(input);
        Iterable<String> itr=Util.prefix.getSuggestions(banglish);
        // Prefix completions use the average edit weight so far. The weight is 1 while fewer than
        // CORRECTION_LIMIT suggestions exist or no edit weight was counted, and 1/count when the
        // average is 0.
        avgw=cntw==0 ? 1 : sumw/cntw;
        if(suggestion.sugCount()<Settings.CORRECTION_LIMIT)
        {
            avgw=1;
        }
        if(avgw==0)
            avgw=1.0/suggestion.sugCount();
        isPrefixing =true;
        for(String word:itr)
        {
            addWordDirect(word,"prefix");
        }
        isPrefixing =false;
    }

    private String PrefixedGlobalWord(String current)
    {
        return Util.prefix.prefixedWord(current);
    }

    private void SplitIntoTwo(String current)
    {
        isSplitting =true;
        // First pass: a character at positions 1 to length−2 that corDat reports as a space
        // character is treated as a mistyped space and dropped, so both halves are non-empty. The
        // second pass splits at the same positions without dropping anything.
        for(int i=1;i<current.length()-1;i++)
        {
            char ch = current.charAt(i);
            if(this.corDat.isSpaceChar(ch))
            {
                String a = current.substring(0,i);
                String b = current.substring(i+1);
                String ab=Util.parser.toBangla(a);
                String bb=Util.parser.toBangla(b);
                // The left half must be a context word; the right half is completed by
                // PrefixedGlobalWord, with "-1" meaning no completion.
                if(expected.containsKey(ab))
                {
                    bb=PrefixedGlobalWord(bb);
                    if(bb.equals("-1"))
                        continue;
                    double va=Settings.globPercent*getGlobalValue(ab);
                    double vb=Settings.globPercent*getGlobalValue(bb);
                    if(va>0 && vb>0)
                    {
                        String word=ab+" "+bb;
                        // Half the mean of the two global values: va 0.4 and vb 0.2 give 0.15,
                        // stored as 150. Split pairs go only to the saver, with no mistake type.
                        double pr=(va+vb)/4.0;
                        suggestion.addSuggestion(word,pr*MUL);
                    }
                }
            }
        }

        for(int i=1;i<current.length()-1;i++)
        {
            String a = current.substring(0,i);
            String b = current.substring(i);
            String ab=Util.parser.toBangla(a);
            String bb=Util.parser.toBangla(b);
            if(expected.containsKey(ab))
            {
                bb=PrefixedGlobalWord(bb);
                if(bb.equals("-1"))
                    continue;
                double va=Settings.globPercent*getGlobalValue(ab);
                double vb=Settings.globPercent*getGlobalValue(bb);
                if(va>0 && vb>0)
                {
                    String word=ab+" "+bb;
                    double pr=(va+vb)/4.0;
                    suggestion.addSuggestion(word,pr*MUL);
                }
            }
        }
        isSplitting =false;
    }

    private void addMistake(String word, String t)
    {
        Mis.addMistake(word,t);
    }

    private void addWord(String last, String t)
    {
        // Candidates are built in Latin and scored in Bangla; possibles and minPosLen take the
        // Bangla form, while the Banglish lookup takes the Latin one.
        String current=Util.parser.toBangla(last);
        if(!edit2)
        {
            possibles.add(current);
        }
        minPosLen =Math.min(minPosLen,current.length());

        addWordDirect(current,t);
        BanglishMap(last);
    }

    private void addWordDirect(String current, String type)
    {
        double avwt=1;

        ++addCount;
        ++genTotal;
        double val=wordValue(current);
        // A zero score means neither the context nor the dictionary knows the word; it is kept for
        // CorrectedPrefix instead of being added.
        if(val==0)
        {
            ++genInvalid;
            if(edit2)
            {
                return;
            }
            if(!isCorPrefixing)
            {
                invalids.add(current);
                invalidTypes.add(type);
            }
            return;
        }

        // Later checks override earlier ones, so a Banglish word gets weight 1 and a
        // corrected-prefix word gets half its edit weight even if other flags are set.
        if(isPrefixing)
            avwt= avgw;

        if(isPredicting)
            avwt=avgwp;

        if(basic)
        {
            avwt= corDat.getWeight(type);
        }

        if(isCorPrefixing)
        {
            avwt= corDat.getWeight(type)*.5;
        }

        if(isBanglish)
        {
            avwt=1;
        }

        // Only edit-stage and corrected-prefix weights enter sumw and cntw, which later set avgw
        // and avgwp.
        if(basic || isCorPrefixing)
        {
            sumw+=avwt;
            ++cntw;
        }

        // E.g. weight 0.002 and value 0.5 give 0.002 × 1000 × 0.5 = 1.
        val=avwt*(MUL*val);
        suggestion.addSuggestion(current,val);

        addMistake(current, type);
    }

    private double getGlobalValue(String a)
    {
        return Util.globalSqliteDB.WordValue(a);
    }

    private double getSuggestedValue(String a)
    {
        if(expected.containsKey(a))
        {
            // Each context hit counts in expectCnt, which divides avgwp in PredictedWords.
            ++expectCnt;
            return expected.get(a);
        }
        return 0;
    }

    private boolean inputIsValid(String in)
    {
        // Valid when the Bangla form has a nonzero global value.
        String aa= Util.parser.toBangla(in);
        double val= Util.globalSqliteDB.WordValue(aa);
        if(val==0)
        {
            return false;
        }
        return true;
    }

    private void oneCharCorrection(String current)
    {
        basic=true;
        // Each position is replaced by every string corDat lists for that character. E.g. if "b"
        // listed "v", "bhat" would yield "vhat" with type "b->v".
        for(int i=0;i<current.length();i++)
        {
            char ch = current.charAt(i);
            String one = "" + ch;
            List<String> k = corDat.getReps(one);
            for(String r:k)
            {
                String type = one + "->" + r;
                String res = current.substring(0, i) + r + current.substring(i + 1);
                addWord(res, type);
            }
        }
        basic=false;
    }

    private void threeCharCorrection(String current)
    {
        basic=true;
        // Windows of three consecutive characters are replaced as a unit, so a word under three
        // characters gets none.
        for(int i=2;i<current.length();i++)
        {
            String one=""+current.charAt(i-2)+current.charAt(i-1)+current.charAt(i);
            List<String> k= corDat.getReps(one);
            for(String r:k)
            {
                String type=one+"->"+r;
                String c=current.substring(0,i-2)+r+current.substring(i+1);
                addWord(c,type);
            }
        }
        basic=false;
    }

    private void twoCharCorrection(String current)
    {
        basic=true;
        // Windows of two consecutive characters are replaced as a unit, so a one-character word
        // gets none.
        for(int i=1;i<current.length();i++)
        {
            String one=""+current.charAt(i-1)+current.charAt(i);
            List<String> k= corDat.getReps(one);
            for(String r:k)
            {
                String type=one+"->"+r;
                String c=current.substring(0,i-1)+r+current.substring(i+1);
                addWord(c,type);
            }
        }
        basic=false;
    }

    private double wordValue(String current)
    {
        double ans=0;
        // The context share is halved while predicting; the global share is added in every stage.
        if(isPredicting)
        {
            ans+=Settings.sugPercent*.5*getSuggestedValue(current);
        }
        else
        {
            ans+=Settings.sugPercent*getSuggestedValue(current);
        }
        ans+=Settings.globPercent*getGlobalValue(current);
        return ans;
    }

    public List<String> Correction(String current)
    {
        // Result is the saver's top CORRECTION_LIMIT words after all stages.
        Clear();
        addWord(current,"input");
        oneCharCorrection(current);
        twoCharCorrection(current);
        threeCharCorrection(current);
        SplitIntoTwo(current);
        CorrectedPrefix();
        BanglishMapInput(current);
        Prefix(current);
        PredictedWords();

        return suggestion.getWordList(Settings.CORRECTION_LIMIT);
    }

    public List<String> Correction(String in, Map<String,Double> map)
    {
        this.expected=map;
        return Correction(in);
    }

    public void setup(SuggestionSaver sSaver, Mistakes mis)
    {
        suggestion=sSaver;
        Mis=mis;
    }

    public void updateFeed(String cur)
    {
        // Looks up which edit produced the chosen word and passes that type to corDat.update.
        String type=Mis.getMistakeType(cur);
        corDat.update(type);
    }
}
