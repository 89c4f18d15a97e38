/*
 * Builds and keeps English edit statistics for the corrector: which strings may replace a typed
 * character or character pair, and how often each edit "old->new" has been chosen. The constructor
 * fills the replace table first, then derives the misData lists and a count of 1 in erFreq for
 * each one. getReps hands out the lists, and getWeight turns a count into a share of erTotal.
 * update and addEditData add counts as corrections are accepted or loaded, and copyData takes a
 * snapshot so that getStatToWrite can emit only the counts gained since then.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorrectionDataEng
{
    /**
     * Maps a typed string of one or two characters to the strings that may replace it; getReps
     * returns these lists themselves, so changes made through them show up here.
     */
    private HashMap<String, List<String>> misData;
    /**
     * Count for each edit key of the form "old->new"; erTotal is the running sum used as the
     * denominator in getWeight.
     */
    private HashMap<String, Integer> erFreq;
    /**
     * Snapshot of erFreq taken by copyData and subtracted in getStatToWrite.
     */
    private HashMap<String, Integer> erFreqCopy;
    private int erTotal,sugFound,sugNotFound,correctionSelected;
    private final int MAX;

    /**
     * Indexed directly by a char code, so only characters below MAX (130) can be looked up;
     * lowercase entries hold neighbouring keys and uppercase entries stay empty.
     */
    private final String replace[];

    String spaceAlpha;

    public CorrectionDataEng()
    {
        misData=new HashMap<String, List<String>>();
        erFreq=new HashMap<String, Integer>();
        erFreqCopy=new HashMap<String, Integer>();
        MAX=130;
        replace=new String[MAX];
        erTotal=0;
        spaceAlpha="zxcvbnm";

        sugFound=0;
        sugNotFound=0;
        correctionSelected=1;
        // The order matters: initReplaceForKeyboard must give each entry a string before
        // initAndroidHandHomology appends with +=, since += on a null element yields a string
        // starting with "null"; initCorrectionData then reads the finished table.
        initReplaceForKeyboard();
        initAndroidHandHomology();
        initCorrectionData();
    }

    private void initAndroidHandHomology()
    {
        // Appends one more character to lowercase entries on top of the keyboard neighbours; 'g',
        // 't', 'v' and 'y' get none.
        replace['a']+="l";
        replace['b']+="c";
        replace['c']+="b";
        replace['d']+="j";
        replace['e']+="i";
        replace['f']+="h";
        replace['h']+="f";
        replace['i']+="e";
        replace['j']+="d";
        replace['k']+="s";
        replace['l']+="a";
        replace['m']+="z";
        replace['n']+="x";
        replace['o']+="w";
        replace['p']+="q";
        replace['q']+="p";
        replace['r']+="u";
        replace['s']+="k";
        replace['u']+="r";
        replace['w']+="o";
        replace['x']+="n";
        replace['z']+="m";
    }

    private void initCorrectionData()
    {
        // Single-character lists are built for every letter in both cases, but pair lists only for
        // lowercase-lowercase and uppercase-lowercase pairs, so a pair such as "aB" gets no list.
        for(int i=0;i<26;i++)
        {
            oneChar((char)(i+97));
            oneChar((char)(i+65));
        }

        for(int i=0;i<26;i++)
        {
            for(int j=0;j<26;j++)
            {
                twoChar((char)(i+97),(char)(j+97));
                twoChar((char)(i+65),(char)(j+97));
            }
        }

        erFreq.put("apos", 1);
        erTotal++;
    }

    private void initReplaceForKeyboard()
    {
        for(int i=0;i<26;i++)
        {
            // Every letter is blanked first so uppercase lookups in oneChar find an empty string
            // rather than null.
            replace[(char)(i+97)]="";
            replace[(char)(i+65)]="";
        }

        replace['a']="qwsxz";
        replace['b']="vghn";
        replace['c']="xsdfv";
        replace['d']="serfcx";
        replace['e']="wsdfr";
        replace['f']="rtgvcd";
        replace['g']="tyhbvf";
        replace['h']="gyujnb";
        replace['i']="ujko";
        replace['j']="huikmn";
        replace['k']="jiolmn";
        replace['l']="kop";
        replace['m']="nkl";
        replace['n']="bhjm";
        replace['o']="iklp";
        replace['p']="ol";
        replace['q']="aw";
        replace['r']="edft";
        replace['s']="awedxz";
        replace['t']="rfgy";
        replace['u']="yhji";
        replace['v']="cfgb";
        replace['w']="qase";
        replace['x']="zsdc";
        replace['y']="tghu";
        replace['z']="asx";

        // The space entry matches spaceAlpha; initCorrectionData never reads it, since it builds
        // lists only for letters.
        replace[' ']="zxcvbnm";
    }

    /**
     * Each candidate gets count 1 and one erTotal step. For 'p' the entry is "ol" plus "q", giving
     * "o", "l", "q", then "P", then "pa" to "pu": nine candidates. For 'P' the same entry is
     * uppercased to "O", "L", "Q", the case swap is skipped, and the vowel insertions are "Pa" to
     * "Pu": eight.
     */
    private void oneChar(char tch)
    {
        String one = "" + tch;
        char ch = Character.toLowerCase(tch);

        List<String> list = new ArrayList<String>();
        for(int i=0;i<replace[ch].length();i++)
        {
            char repCharacter = replace[ch].charAt(i);
            if('A'<=tch && tch<='Z')
            {
                repCharacter = Character.toUpperCase(repCharacter);
            }
            String cur=""+repCharacter;
            list.add(cur);
            erFreq.put(one+"->"+cur,1);
            erTotal++;
        }

        if('a'<=tch && tch<='z')
        {
            char op = Character.toUpperCase(tch);
            erFreq.put(tch+"->"+op,1);
            erTotal++;
            list.add(""+op);
        }

        for(int i=0;i<"aeiou".length();i++)
        {
            String cur=""+tch+"aeiou".charAt(i);
            list.add(cur);
            erFreq.put(one+"->"+cur,1);
            erTotal++;
        }

        misData.put(one,list);
    }

    /**
     * A pair yields its swap, unless both characters match, and its first character alone. "ab"
     * gives ["ba", "a"], while "aa" gives only ["a"]; each gets count 1.
     */
    private void twoChar(char fch, char sch)
    {
        List<String> list = new ArrayList<String>();
        String two = ""+fch+sch;
        String rep = ""+sch+fch;
        String one = ""+fch;
        if(fch!=sch)
        {
            list.add(rep);
            erFreq.put(two + "->" + rep, 1);
            erTotal++;
        }

        list.add(one);
        erFreq.put(two + "->" + one, 1);
        erTotal++;
        misData.put(two,list);
    }

    /**
     * Replaces all three maps with empty ones, while erTotal and the found and not-found counters
     * keep their values.
     */
    public void Clear()
    {
        misData.clear();
        misData=new HashMap<String, List<String>>();
        erFreq.clear();
        erFreq=new HashMap<String, Integer>();
        erFreqCopy.clear();
        erFreqCopy=new HashMap<String, Integer>();

        System.out.println("CorrectionDataEng cleared");
    }

    // old->new
    public void addEditData(String edt, int amount)
    {
        // While Settings.kill is set nothing changes. Otherwise amount is added to erTotal and to
        // the key's existing count, or it becomes the count of a new key.
        if(Settings.kill)
        {
            return;
        }
        erTotal+=amount;
        if(erFreq.containsKey(edt))
        {
            amount+=erFreq.get(edt);
        }
        erFreq.put(edt,amount);

        String oldW="";
        String newW="";

        boolean editBool=true;

        // Every '-' and '>' is dropped, and the first one switches from the old part to the new
        // part, so "ab->ba" splits into "ab" and "ba".
        for(int i=0;i<edt.length();i++)
        {
            char cur=edt.charAt(i);
            if(cur=='-' || cur=='>')
            {
                editBool=false;
                continue;
            }
            if(editBool)
            {
                oldW+= cur;
            }
            else
            {
                newW+= cur;
            }
        }

        List<String> newList= new ArrayList<String>();

        List<String> list;

        // An existing list is appended to in place; a new list is created only when oldW has none.
        // A replacement already listed is not added twice.
        if(misData.containsKey(oldW))
        {
            list=misData.get(oldW);
        }
        else
        {
            list=newList;
        }

        boolean exists=false;
        for(String l:list)
        {
            if(l.equals(newW))
            {
                exists=true;
                break;
            }
        }
        if(!exists)
        {
            list.add(newW);
        }

        misData.put(oldW,list);
    }

    /**
     * Copies entry by entry so that later changes to erFreq don't alter the snapshot; call it
     * before new counts arrive so that getStatToWrite reports only the gain.
     */
    public void copyData()
    {
        erFreqCopy=new HashMap<String, Integer>();
        for(Map.Entry<String,Integer> entry : erFreq.entrySet())
        {
            String c=entry.getKey();
            int val=entry.getValue();
            erFreqCopy.put(c,val);
        }
    }

    public List<String> getReps(String one)
    {
        List<String> list=new ArrayList<String>();
        if(misData.containsKey(one))
        {
            list=misData.get(one);
        }
        return list;
    }

    public List<String> getStat()
    {
        List<String> ans=new ArrayList<String>();

        ans.add("English Correction Data\n");
        ans.add("Suggestion Found: "+sugFound+" \n");
        ans.add("Suggestion Not Found: "+sugNotFound+" \n");

        return ans;
    }

    /**
     * After a first "garbage" line, writes "count key" for each key whose count rose since
     * copyData; keys missing from the snapshot count in full. E.g. 5 now against 3 in the snapshot
     * gives "2 a->s".
     */
    public List<String> getStatToWrite()
    {
        List<String> ans=new ArrayList<String>();
        ans.add("garbage\n");

        for(Map.Entry<String,Integer> entry : erFreq.entrySet())
        {
            String c=entry.getKey();
            int val=entry.getValue();
            int org=0;

            if(erFreqCopy.containsKey(c))
            {
                org=erFreqCopy.get(c);
            }
            val-=org;

            if(val>0)
            {
                ans.add(val+" "+c+"\n");
            }
        }

        return ans;
    }

    /**
     * Share of all counted edits held by this key, and 0 for unknown keys: a key counted 3 times
     * out of an erTotal of 1500 weighs 0.002.
     */
    public double getWeight(String cur)
    {
        int curWeight=0;
        if(erFreq.containsKey(cur))
        {
            curWeight=erFreq.get(cur);
        }
        return (double)curWeight/erTotal;
    }

    /**
     * True only for characters in spaceAlpha.
     */
    public boolean isSpaceChar(char ch)
    {
        for(int i=0;i< spaceAlpha.length();i++)
        {
            if(ch==spaceAlpha.charAt(i))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * "-1" marks a correction that matched no suggestion and only bumps sugNotFound. Any other
     * string is treated as an edit key and gains one count, and erTotal, sugFound and
     * correctionSelected each rise by one.
     */
    public void update(String cur)
    {
        if(Settings.isTraining)
        {
            if(cur.equals("-1"))
            {
                System.out.println("\t\tNot Found");
            }
            else
            {
                System.out.println(cur);
            }
        }

        if(cur.equals("-1"))
        {
            sugNotFound++;
            return;
        }

        int curCount=0;
        if(erFreq.containsKey(cur))
        {
            curCount=erFreq.get(cur);
        }
        curCount++;
        erFreq.put(cur,curCount);
        erTotal++;
        sugFound++;
        correctionSelected++;
    }
}
