/*
 * Builds and maintains a table of typing-error patterns for Bangla typed in Latin letters: for
 * each mistyped fragment it keeps candidate corrections, and for each "fragment->correction" pair
 * it keeps a count that serves as a weight. The constructor fills a per-character neighbour table
 * from keyboard adjacency, Bangla confusions and mirrored hand positions. It expands that table
 * into one- and two-character entries, then adds fixed multi-character rules. Callers look up
 * candidates with getReps and score them with getWeight, while update and addEditData raise counts
 * as corrections are chosen or learned. copyData takes a snapshot, and getStatToWrite reports how
 * the counts grew since then.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorrectionDataBang {
	/**
	 * Maps a mistyped fragment to its candidate replacements in insertion order; lists are stored
	 * and handed out by reference, so addEditData and callers of getReps act on the same list
	 * object.
	 */
	private HashMap<String, List<String>> misData;
	/**
	 * Count per "key->value" string; each rule is seeded at 1, raised by addEditData and update,
	 * and divided by erTotal in getWeight.
	 */
	private HashMap<String, Integer> erFreq;
	private HashMap<String, Integer> erFreqCopy;
	/**
	 * Denominator for getWeight; Clear does not reset it, and oneChar's insertion entries do not
	 * add to it.
	 */
	private int erTotal;
	private int sugFound;
	private int sugNotFound;
	private int correctionSelected;
	private final int MAX = 130;
	/**
	 * Indexed directly by character code, so every indexed character (space and ASCII letters, the
	 * highest being 'z' at 122) must be below MAX; slots never assigned stay null.
	 */
	private final String replace[] = new String[MAX];
	String insertAlpha, spaceAlpha, lowerCases, upperCases, bangAlpha;
	
	public CorrectionDataBang() {
		misData = new HashMap<String, List<String>>();
		erFreq = new HashMap<String, Integer>();
		erFreqCopy = new HashMap<String, Integer>();
		erTotal = 0;
		sugFound = 0;
		sugNotFound = 0;
		correctionSelected = 1;
		// oneChar appends each of these characters after a letter to model an extra keystroke;
		// bangAlpha holds the 36 characters that get one- and two-character entries.
		this.insertAlpha = "aeiouEIOUwryhZ";
		this.spaceAlpha = "zxcvbnm";
		this.lowerCases = "abcdefghijklmnopqrstuvwxyz";
		this.upperCases = "ERTUIOSDZN";
		this.bangAlpha = this.lowerCases + this.upperCases;
		// Order matters: the keyboard table must assign its strings before the += lines of the
		// Bangla and hand tables, or those would append to null. initCorrectionData must follow
		// both, and the fixed rules come last because oneChar and twoChar overwrite whole keys
		// with put, which would drop rules such as "s"->"Sh" or "ng"->"NG" added earlier.
		initReplaceForKeyboard();
		initReplaceForBangla();
		initAndroidHandHomology();
		initCorrectionData();
		initParserReplaces();
		initLanguageReplaces();
	}

	/**
	* utility function for taking something in data structure
	*
	* @param  key the sequence of characters of mistyped word
	* @param  value the correct character corresponding to that sequence of mistyped word
	*/
	private void addtoKey(String key, String value) {
		// Appends to an existing list but does not check for duplicates, so a rule added twice,
		// such as "kh"->"d", appears twice and counts twice in erTotal, while its pair count is
		// reset to 1.
		List<String> newVals = new ArrayList<String>();
		if (misData.containsKey(key)) {
			newVals = misData.get(key);
		}
		newVals.add(value);
		misData.put(key, newVals);
		erFreq.put(key + "->" + value, 1);
		erTotal++;
	}
	/**
	* set the hand position which is common in android for Bangla
	*/
	private void initAndroidHandHomology(){
		// Appends mirrored partners to strings set by the earlier tables, e.g. 'a' gains 'l' and
		// 'l' gains 'a'.
		replace['a'] += "l";
		replace['b'] += "c";
		replace['c'] += "b";
		replace['d'] += "j";
		replace['e'] += "i";
		replace['f'] += "h";
		replace['h'] += "f";
		replace['i'] += "e";
		replace['j'] += "d";
		replace['k'] += "s";
		replace['l'] += "a";
		replace['m'] += "z";
		replace['n'] += "x";
		replace['o'] += "w";
		replace['p'] += "q";
		replace['q'] += "p";
		replace['r'] += "u";
		replace['s'] += "k";
		replace['u'] += "r";
		replace['w'] += "o";
		replace['x'] += "n";
		replace['z'] += "m";
	}

	/**
	* Initialization of the data structure
	*/
	private void initCorrectionData(){
		int i, j;
		// Single-character keys come first, then all 36 x 36 = 1296 ordered pairs of bangAlpha.
		for(i = 0; i < this.bangAlpha.length(); i++)
			oneChar(this.bangAlpha.charAt(i));

		for(i = 0; i < this.bangAlpha.length(); i++)
			for(j = 0; j < this.bangAlpha.length(); j++)
				twoChar(this.bangAlpha.charAt(i), this.bangAlpha.charAt(j));
	}

	/**
	* adding different types of mistakes during language conversions
	*/
	private void initLanguageReplaces(){
		addtoKey("s", "Sh");
		addtoKey("Sh", "s");
		addtoKey("nn", "nZ");
		addtoKey("mm", "mZ");
		addtoKey("tt", "tZ");
		addtoKey("tT", "TZ");
		addtoKey("TT", "TZ");
		addtoKey("tth", "thZ");
		addtoKey("ssh", "shZ");
		addtoKey("Ssh", "shZ");
		addtoKey("sSh", "shZ");
		addtoKey("SSh", "shZ");
		addtoKey("ss", "sZ");
		addtoKey("sh", "swi");
		addtoKey("s", "ch");
		addtoKey("ch", "s");
		addtoKey("kh", "d");
		addtoKey("kh", "kkh");
		addtoKey("d", "Dh");
		addtoKey("oi", "OI");
		addtoKey("Oi", "OI");
		addtoKey("oI", "OI");
		addtoKey("h", "kh");
		addtoKey("kh", "d");
	}

	/**
	* adding different types of mistakes related to parsing for randomly taken data
	*/
	private void initParserReplaces(){
		addtoKey("g", "gg");
		addtoKey("ng", "NG");
		addtoKey("N", "NG");
		addtoKey("Ng", "NG");
		addtoKey("nG", "NG");
		addtoKey("ng", "Ng");
		addtoKey("N", "Ng");
		addtoKey("NG", "Ng");
		addtoKey("nG", "Ng");
		addtoKey("t", "TH");
		addtoKey("th", "TH");
		addtoKey("T", "TH");
		addtoKey("q", "qq");
	}

	/**
	* set of characters in their individual place taking into consideration the mistakes during Bangla typing. 
	*/
	private void initReplaceForBangla() {
		// Uppercase entries are assigned fresh here, while the lowercase ones append to the
		// keyboard strings; e.g. 'd' starts as "serfcx", gains "D" and "T" here, and ends as
		// "serfcxDTj" after initAndroidHandHomology.
		replace['E'] = "SDRe";
		replace['R'] = "EDTr";
		replace['T'] = "Rt";
		replace['U'] = "Iu";
		replace['I'] = "UOi";
		replace['O'] = "Io";
		
		replace['S'] = "EDs";
		replace['D'] = "ESd";
		replace['Z'] = "Sz";
		replace['N'] = "";
		
		replace['d'] += "D";
		replace['e'] += "E";
		replace['i'] += "I";
		replace['n'] += "N";
		replace['o'] += "O";
		replace['s'] += "S";
		replace['t'] += "T";
		replace['u'] += "U";
		replace['z'] += "Z";
		replace['r'] += "R";
		replace['a'] += "e";
		replace['j'] += "z";
		replace['z'] += "j";
		replace['b'] += "v";
		replace['c'] += "ks";
		replace['d'] += "T";
		replace['e'] += "a";
		replace['g'] += "j";
		replace['s'] += "c";
		replace['o'] += "u";
		replace['y'] += "i";
		replace['i'] += "y";
		replace['u'] += "oO";
	}

	/**
	* set of characters in their individual place taking into consideration the mistakes during English typing. 
	*/
	private void initReplaceForKeyboard() {
		replace['a'] = "qwsxz";
		replace['b'] = "vghn";
		replace['c'] = "xsdfv";
		replace['d'] = "serfcx";
		replace['e'] = "wsdfr";
		replace['f'] = "rtgvcd";
		replace['g'] = "tyhbvf";
		replace['h'] = "gyujnb";
		replace['i'] = "ujko";
		replace['j'] = "huikmn";
		replace['k'] = "jiolmn";
		replace['l'] = "kop";
		replace['m'] = "nkl";
		replace['n'] = "bhjm";
		replace['o'] = "iklp";
		replace['p'] = "ol";
		replace['q'] = "aw";
		replace['r'] = "edft";
		replace['s'] = "awedxz";
		replace['t'] = "rfgy";
		replace['u'] = "yhji";
		replace['v'] = "cfgb";
		replace['w'] = "qase";
		replace['x'] = "zsdc";
		replace['y'] = "tghu";
		replace['z'] = "asx";
		// The space entry is not part of bangAlpha, so oneChar never expands it.
		replace[' '] = "zxcvbnm";
	}
	
	/**
	* separate added data structure with one character
	*/
	private void oneChar(char a) {
		int i;
		String sa = ""+a;
		List<String> newVals = new ArrayList<String>();
		String basket = "";
		// Each neighbour character becomes a substitution candidate, then the insertion candidates
		// follow. For 't' the table holds "rfgyT", giving r, f, g, y and T, then ta, te through
		// tZ, for 19 values. The closing put replaces any list already stored under the key.
		for(i = 0; i < replace[a].length(); i++) {
			basket = ""+replace[a].charAt(i);
			newVals.add(basket);
			erFreq.put(sa + "->" + basket, 1);
			erTotal++;
		}
		for(i = 0; i < this.insertAlpha.length(); i++) {
			basket = ""+a;
			basket += this.insertAlpha.charAt(i);
			newVals.add(basket);
			erFreq.put(sa + "->" + basket, 1);
		}
		misData.put(sa, newVals);
	}
	
	/**
	* separate added data structure with two characters
	*/
	private void twoChar(char a, char b) {
		List<String> newVals = new ArrayList<String>();
		String key = ""+a + b;
		String valA = "" + b + a;
		String valB = "" + a;
		// For key "ab" the candidates are the swap "ba" and the shortened "a". For a doubled pair
		// like "aa" only "a" is kept, since the swap would equal the key.
		if(a != b) {
			newVals.add(valA);
			erFreq.put(key + "->" + valA, 1);
			erTotal++;
		}
		newVals.add(valB);
		erFreq.put(key + "->" + valB, 1);
		erTotal++;
		misData.put(key, newVals);
	}
	
	/**
	* clear cache
	*/
	public void Clear() {
		// Only the maps are emptied; erTotal, the counters and the replace table remain, so
		// afterwards getReps returns empty lists and getWeight returns 0 until data is added
		// again.
		misData.clear();
		misData = new HashMap<String, List<String>>();
		erFreq.clear();
		erFreq = new HashMap<String, Integer>();
		erFreqCopy.clear();
		erFreqCopy = new HashMap<String, Integer>();
		System.out.println("CorrectionDataBang cleared");
	}
	
	/**
	* Add a mistake of the form "key->value" to existing data structure
	*/
	public void addEditData(String data, int n) {
		if(Settings.kill)
			return;
		
		int i, freq, pos;
		String key = "", val = "";
		// n is added both to erTotal and to the pair's count, which is keyed by data exactly as
		// given.
		erTotal += n;
		if(erFreq.containsKey(data))
			freq = n + erFreq.get(data);
		else
			freq = n;
		erFreq.put(data, freq);
		pos = 1;
		
		// Splits at the first '-' or '>': everything before it is the key, and every later
		// character except '-' and '>' is the value. So "ab->ba" gives key "ab" and value "ba"; a
		// string without either sign puts everything in the key and leaves the value empty.
		for(i = 0; i < data.length(); i++) {
			char ch = data.charAt(i);
			if(ch == '-' || ch == '>') {
				pos = 0;
				continue;
			}
			if(pos == 1)
				key += ch;
			else
				val += ch;
		}
		
		// The value is added only if it is absent, and it goes into the stored list itself when
		// the key already exists.
		boolean yes = true;
		List<String> newVals = new ArrayList<String>();
		if(misData.containsKey(key))
			newVals = misData.get(key);
		for(String s: newVals) {
			if(s.equals(val)) {
				yes = false;
				break;
			}
		}
		if(yes)
			newVals.add(val);
		misData.put(key, newVals);
	}
	
	/**
	* create a copy from existing data structure
	*/
	public void copyData() {
		String s;
		int n;
		erFreqCopy = new HashMap<String, Integer>();
		for (Map.Entry<String, Integer> entry : erFreq.entrySet()) {
		    s = entry.getKey();
		    n = entry.getValue().intValue();
		    erFreqCopy.put(s, n);
		}
	}
	
	/**
	* get probable list of corrected words based on already mistyped word
	*/
	public List<String> getReps(String key) {
		List<String> newData = new ArrayList<String>();
		
		// Known keys get the live stored list; unknown keys get a new empty list that is not
		// stored.
		if(misData.containsKey(key))
			newData = misData.get(key);
		return newData;
	}
	
	/**
	* Statistics of number of words found for a mistyped word.
	* and total number of words not found for a mistyped word
	*/
	public List<String> getStat() {
		List<String> stat = new ArrayList<String>();
		stat.add("Bangla Correction Data" + "\n");
		stat.add("Suggestion Found: " + sugFound + " " + "\n");
		stat.add("Suggestion Not Found: " + sugNotFound + " " + "\n");
		return stat;
	}
	
	/**
	 * Reports growth since the last copyData as "count key->value" lines after a placeholder first
	 * line. A count of 4 against a snapshot of 1 gives "3 ab->ba"; pairs absent from the snapshot
	 * report their full count, and unchanged pairs are skipped.
	 */
	public List<String> getStatToWrite() {
		List<String> stat = new ArrayList<String>();
		stat.add("garbage" + "\n");
		String s;
		int n, fr;
		for (Map.Entry<String, Integer> entry : erFreq.entrySet()) {
		    s = entry.getKey();
		    n = entry.getValue().intValue();
		    if(erFreqCopy.containsKey(s))
		    	fr = n - erFreqCopy.get(s).intValue();
		    else
		    	fr = n;
		    if(fr > 0) {
		    	stat.add(fr + " " + s + "\n");
		    }
		}
		return stat;
	}
	
	/**
	 * Returns the pair's count over erTotal, or 0 for unknown pairs; e.g. a count of 3 with
	 * erTotal 1500 gives 0.002.
	 */
	public double getWeight(String str) {
		double n = 0;
		if(erFreq.containsKey(str)) {
			n = (double) erFreq.get(str) / erTotal;
		}
		return n;
	}
	
	/**
	 * True only for the letters of spaceAlpha, the same set stored as the replacements for a
	 * space.
	 */
	public boolean isSpaceChar(char a) {
		for(int i = 0; i < this.spaceAlpha.length(); i++)
			if(a == this.spaceAlpha.charAt(i))
				return true;
		return false;
	}
	
	public void update(String str) {
		if(Settings.isTraining) {
			if(str.equals("-1")) {
				System.out.println("\t\tNot Found");
			} else {
				System.out.println(str);
			}
		}
		
		// "-1" marks a lookup with no suggestion and only bumps sugNotFound. Otherwise str is a
		// "key->value" pair whose count and erTotal rise by one, with an unknown pair starting at
		// 1. Unlike addEditData, it does not add the value to misData, so getReps offers nothing
		// new.
		if(str.equals("-1")) {
			sugNotFound++;
			return;
		}
		int raw = 0;
		
		if(this.erFreq.containsKey(str))
			raw = this.erFreq.get(str);
		this.erFreq.put(str, ++raw);
		this.erTotal++;
		
		sugFound++;
		correctionSelected++;
	}
}
