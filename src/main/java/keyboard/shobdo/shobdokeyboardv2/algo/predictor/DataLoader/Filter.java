/*
 * Splits raw typed text into tokens for the predictor. It reads up to the first sentence-ending
 * character, keeps that character as a token and drops the rest. Punctuation becomes spaces, and
 * capitals inside a word are lowercased. In English mode, "Hello WOrld. Hi" gives [<estart>,
 * Hello, World, .]. A start marker chosen by Settings.isBangla always comes first.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader;

import java.util.ArrayList;
import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;

public class Filter
{
    /**
     * The start marker is added before splitting, so it is always the first token even when s is
     * empty.
     */
    private List<String> FilterWord(String s)
    {
        s = " "+s;
        
        if(Settings.isBangla)
        {
            s = "<bstart> "+s;
        }
        else
        {
            s = "<estart> "+s;
        }
        
        String a[] = s.split(" ");
        List<String> list = new ArrayList<String>();
        for(int i = 0; i < a.length; i ++)
        {
            if(a[i] == null || a[i].length() == 0) continue;
            list.add(a[i]);
        }
        
        return list;
    }
    
    /**
     * In Bangla mode '.' does not end a sentence; the escaped character, '?', '!' and newline do.
     */
    private boolean isLineEnd(char e)
    {
        if(Settings.isBangla)
            return (e=='\u09f7' || e=='?' || e=='!' || e=='\n');
        else
            return (e=='?' || e=='!' || e=='.' || e=='\n');
    }
    
    /**
     * The apostrophe counts as punctuation only in Bangla mode. In English it stays inside words
     * such as "don't". '.' is in the set, but in English mode isLineEnd sees it first.
     */
    private boolean isPunc(char e)
    {
        String puncSymbol = "-+*%(){}[\u00e2\u2013\u00a0\u00e2\u20ac\u00a8\u00e2\u20ac\u00a8\u00e2\u20ac\u00a8\u00e2\u20ac\u201d\u00c3\u00b8\u00e2\u20ac\u00a6]:;\"|.,>@$<#*\u00e2\u20ac\u02dc=\u00e2\u20ac\u201c/\\&\u00e2\u20ac\u2122\u00e2\u20ac\u0153\u00e2\u20ac\ufffd";
        
        if(Settings.isBangla) puncSymbol += "'";
        
        for(int i = 0; i < puncSymbol.length(); i ++)
        {
            if(e == puncSymbol.charAt(i))
            {
                return true;
            }
        }
        
        return false;
    }
    
    public List<String> FilterSentence(String s)
    {
        String tmp = "";
        for(int i = 0; i < s.length(); i ++)
        {
            char e = s.charAt(i);
            // Only ASCII capitals that follow a non-space character are lowercased. A capital at
            // the start of the text or after a space is kept.
            if('A' <= e && e <= 'Z')
            {
                char prv = ' ';
                if(i > 0) prv = s.charAt(i-1);
                if(prv != ' ')
                {
                    e = Character.toLowerCase(e);
                }
            }
            
            if(isLineEnd(e))
            {
                return FilterWord(tmp+" "+e+" ");
            }
            else
            {
                if(isPunc(e))
                {
                    tmp = tmp + " ";
                }
                else
                {
                    tmp = tmp + e;
                }
            }
        }
        
        return FilterWord(tmp);
    }
}
