/*
 * Turns the last word of typed text into correction candidates for the active language.
 * CorrectionFromSentence asks for the two context tokens before the word and fetches a suggestion
 * map only when that context changed. It then cuts the trailing letter run, normalizes its case
 * per language, and hands it to the Bangla or English corrector. Both correctors share the static
 * SuggestionSaver and Mistakes built in the constructor. updateFeed reports the chosen word back
 * to the active corrector.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Corrector
{
    /**
     * Static, so each new Corrector replaces these for every reader.
     */
    public static CorrectorEng correctorEng;
    public static CorrectorBang correctorBang;
    public static Mistakes Mis;
    public static SuggestionSaver sSaver;
    /**
     * When false, the corrector is called without a map; CorrectorBang then keeps the map it was
     * last given, which matches the cached context in cprev and ccur.
     */
    private boolean giveMap;
    String cprev,ccur;
    Map<String,Double> suggested;

    public Corrector()
    {
        cprev="";
        ccur="";
        suggested=new HashMap<String,Double>();

        sSaver =new SuggestionSaver();
        Mis=new Mistakes();
        correctorEng=new CorrectorEng();
        correctorBang=new CorrectorBang();

        // Both correctors get the same saver and mistake record, so they work on one store.
        correctorBang.setup(sSaver,Mis);
        correctorEng.setup(sSaver,Mis);
    }

    private List<String> CorrectionPhaseThree(String input)
    {
        List<String> emptyList = new ArrayList<String>();

        // Words of 16 or more characters get no candidates.
        if(input.length() >=16 )
        {
            System.out.println("LengthTooLong:NoCorrection");
            return emptyList;
        }

        if(Settings.isBangla)
        {
            // Capitals are lowered except E, R, T, U, I, O, S, D, Z and N, which stay capital.
            input=FilterPhonetic(input);
            if (giveMap)
                return correctorBang.Correction(input,suggested);
            else
                return correctorBang.Correction(input);
        }
        else if(Settings.isEnglish)
        {
            // All but the first character are lowered, so an initial capital survives.
            input=FilterCase(input);
            // The English corrector is told the word starts a sentence when the current context
            // token is the English start marker.
            if(ccur.equals("<estart>"))
                correctorEng.isFirstWord=true;
            else
                correctorEng.isFirstWord=false;

            if (giveMap)
                return correctorEng.Correction(input,suggested);
            else
                return correctorEng.Correction(input);
        }

        return emptyList;
    }

    //process data to give only correctable string
    private List<String> CorrectionPhaseTwo(String input)
    {
        // Collects letters walking back from the end until the first non-letter, then reverses
        // them: "ami2bhat" gives "bhat", and input ending in a digit or space gives "".
        String ans="";
        String lastcharpart="";
        for(int i=input.length()-1;i>=0;i--)
        {
            if(!isLetter(input.charAt(i)))
            {
                break;
            }
            lastcharpart+=input.charAt(i);
        }

        for(int i=lastcharpart.length()-1;i>=0;i--)
        {
            ans+=lastcharpart.charAt(i);
        }

        if(!Settings.isTraining)
            System.out.println("corrector input: "+ ans);

        return CorrectionPhaseThree(ans);
    }

    private String FilterCase(String input)
    {
        String ret="";
        for(int i=0;i<input.length();i++)
        {
            if(i==0)
            {
                ret+=input.charAt(i);
                continue;
            }
            char ch=input.charAt(i);
            if('A'<=ch && ch<= 'Z')
            {
                ch=Character.toLowerCase(ch);
            }
            ret+=ch;
        }

        return ret;
    }

    private String FilterPhonetic(String input)
    {
        String ret="";
        for(int i=0;i<input.length();i++)
        {
            char ch=input.charAt(i);
            if('A'<=ch && ch<= 'Z')
            {
                boolean found=false;
                for(int j=0;j< "ERTUIOSDZN".length();j++)
                {
                    if(ch=="ERTUIOSDZN".charAt(j))
                    {
                        found=true;
                    }
                }
                if(!found)
                    ch=Character.toLowerCase(ch);
            }
            ret+=ch;
        }
        return ret;
    }

    private boolean isLetter(char ch)
    {
        // ASCII letters only.
        if('a'<=ch && ch<= 'z')
        {
            return true;
        }
        else if('A'<=ch && ch<= 'Z')
        {
            return true;
        }
        return false;
    }

    public List<String> CorrectionFromSentence(String incorrectWord, String sentence)
    {
        // In training, one correction runs first without a map and its result is dropped, before
        // the normal run below.
        if(Settings.isTraining)
        {
            giveMap = false;
            CorrectionPhaseTwo(incorrectWord);
        }

        String starter="<estart>";
        if(Settings.isBangla)
        {
            starter="<bstart>";
        }

        // Prefixes the start marker and cuts at the last space, dropping the word being typed:
        // "ami bhat kh" becomes "<bstart> ami bhat " with a trailing space. The space after the
        // marker means a space is always found.
        String newSentence=starter+" "+sentence;
        int lastSpace=-10;
        for(int i=newSentence.length()-1;i>=0;i--)
        {
            if(newSentence.charAt(i)==' ')
            {
                lastSpace=i;
                break;
            }
        }
        if(lastSpace<0) lastSpace=0;

        newSentence=newSentence.substring(0,lastSpace);
        newSentence+=" ";
        if(!Settings.isTraining)
            System.out.print("psentence: "+newSentence+" -- ");

        List<String> strs=Util.predictorMysql.getPrevCur(newSentence);
        String prev=strs.get(0);
        String cur=strs.get(1);

        // Same context as the last call, so the lookup is skipped and the earlier map is reused.
        if(prev.equals(cprev) && cur.equals(ccur))
        {
            giveMap=false;
        }
        else
        {
            giveMap=true;
            suggested= Util.predictorMysql.getSuggestionMap(prev,cur);
        }

        cprev=prev;
        ccur=cur;
        return CorrectionPhaseTwo(incorrectWord);
    }

    public void givePrevCur(String cprev,String ccur)
    {
        // Sets the cached context directly; if the next sentence yields the same pair, no map is
        // fetched.
        this.cprev=cprev;
        this.ccur=ccur;
    }

    public void updateFeed(String cur)
    {
        // Only the enabled language's corrector is told, or both if both flags are set.
        if(Settings.isBangla)
        {
            correctorBang.updateFeed(cur);
        }
        if(Settings.isEnglish)
        {
            correctorEng.updateFeed(cur);
        }
    }
}
