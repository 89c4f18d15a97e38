/*
 * Scores next-word candidates after a two-word context using interpolated modified Kneser-Ney
 * smoothing over trigram, bigram and unigram counts keyed by word id. doAlgo runs the steps in a
 * fixed order. clear seeds the counters, collectMap fetches the context's count maps, and
 * calculateBigN counts the context's count-of-counts, totals and candidate ids. calculateSmalln
 * reads the global count-of-counts, and calculateY, calculateD and calculateLambda derive
 * discounts and backoff weights from them. Each candidate is then scored by triPKN, which backs
 * off through biPKN to uniPKN, and the score is added to the shared SuggestionSaver.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.WordDB;

public class MKNmysql {
	
	/**
	 * Word id to count of that word after the two-word context; gbigram is the same after only the
	 * previous word.
	 */
	HashMap<Integer, Integer> gtrigram;
	HashMap<Integer, Integer> gbigram;
	
	double tSum;
	double bSum;
	double uSum;
	
	/**
	 * Number of candidates seen once, twice, or three or more times in this context, each starting
	 * from 1e-4.
	 */
	double tN1, tN2, tN3;
	double bN1, bN2, bN3;
	
	/**
	 * Union of the ids in both context maps; these are the only words scored.
	 */
	HashSet<Integer> possibles = new HashSet<Integer>();
	
	/**
	 * Multiplies both terms of the trigram-level score by 1000.
	 */
	double con = 1e3;
	
	SuggestionSaver suggestion;
	
	MKNmysql(SuggestionSaver suggestion){
		
		this.suggestion = suggestion;
		
	}
	
	/**
	 * Picks the discount for a count: 0 gives no discount, 1 and 2 give D1 and D2, and any other
	 * count gives D3. biD and triD do the same at their own order.
	 */
	double uniD(int x){
		
		switch(x){
		
			case 0:{
				return 0;
			}
			case 1:{
				return uD1;
			}
			case 2:{
				return uD2;
			}
			default:{
				return uD3;
			}

		}
	}
	
	double biD(int x){
			
			switch(x){
			
				case 0:{
					return 0;
				}
				case 1:{
					return bD1;
				}
				case 2:{
					return bD2;
				}
				default:{
					return bD3;
				}

			}

	}
	
	double triD(int x){
		switch(x){
		
		case 0:{
			return 0;
		}
		case 1:{
			return tD1;
		}
		case 2:{
			return tD2;
		}
		default:{
			return tD3;
		}

	}
	}
	
	double uD1, uD2, uD3;
	double bD1, bD2, bD3;
	double tD1, tD2, tD3;
	
	/**
	 * D_k = k - (k+1) * Y * n(k+1) / n(k). Example: n1 = 100 and n2 = 50 give Y = 0.5, so D1 = 1 -
	 * 2 * 0.5 * 50 / 100 = 0.5. Y must be computed first.
	 */
	void calculateD(){
		uD1 = 1 - 2 * uY * un2 / un1;
		uD2 = 2 - 3 * uY * un3 / un2;
		uD3 = 3 - 4 * uY * un4 / un3;
		
		bD1 = 1 - 2 * bY * bn2 / bn1;
		bD2 = 2 - 3 * bY * bn3 / bn2;
		bD3 = 3 - 4 * bY * bn4 / bn3;
		
		tD1 = 1 - 2 * tY * tn2 / tn1;
		tD2 = 2 - 3 * tY * tn3 / tn2;
		tD3 = 3 - 4 * tY * tn4 / tn3;
	}
	
	double uY, bY, tY;
	
	/**
	 * Y = n1 / (n1 + 2 * n2), from the global count-of-counts.
	 */
	void calculateY(){
		uY = un1 / (un1 + 2 * un2);
		bY = bn1 / (bn1 + 2 * bn2);
		tY = tn1 / (tn1 + 2 * tn2);
	}
	
	
	double bLambda;
	double tLambda;
		
	/**
	 * Backoff weight: the total discount taken from the context's counts, divided by the context
	 * total. Example: bD1 0.5 with bN1 4 and bD2 1 with bN2 1 contribute 3, which over bSum 10
	 * gives 0.3 plus the D3 share.
	 */
	void calculateLambda(){
		
		bLambda = (bD1 * bN1 + bD2 * bN2 + bD3 * bN3) / bSum;
		tLambda = (tD1 * tN1 + tD2 * tN2 + tD3 * tN3) / tSum;
		
	}
	
	int trigramCount(int id){
		
		int count = 0;
		
		if(gtrigram.containsKey(id)){
			count += gtrigram.get(id);
		}
		
		return count;
	}
	
	int bigramCount(int id){
		
		int count = 0;
		
		if(gbigram.containsKey(id)){
			count += gbigram.get(id);
		}
		
		return count;
	}
	
	/**
	 * Global frequency minus its discount, divided by the total word count only when positive. A
	 * zero or negative value is returned unscaled.
	 */
	double uniPKN(int id){
		
	    int freq = Util.globalSqliteDB.getFreq(id);
		double value = freq - uniD(freq);
		
		if(value > 0){
			value /= uSum;
		}
		
		return value;
	}
	
	double biPKN(int id){
		
		// no bigram data collected: fall back to unigram
		if(bSum == 1e-4){
			return uniPKN(id);
		}
		
		int count = bigramCount(id);
		
		// A count of 0 has no discount, so only the weighted unigram term remains. Example: count
		// 3 with bD3 1.2 and bSum 10 gives 0.18 plus bLambda times the unigram score.
		return (count - biD(count)) / bSum
				+ bLambda * uniPKN(id);
	}
	
	double triPKN(int id){	
		// no trigram data collected: fall back to bigram
		if(tSum == 1e-4){
			return biPKN(id);
		}
		
		int count = trigramCount(id);
		
		return (count - triD(count)) * con / tSum
				+ con * tLambda * biPKN(id) ;
	}
	
	/**
	 * An id with no word, given as "-1", is skipped.
	 */
	void calculateWordValue(int id){
		
		String word = WordDB.getWordFromId(id);
		
		if(word.equals("-1")){
			return;
		}
		
		// When predictLineEnd is off, the listed token, "?" and "!" are never suggested.
		if(!Settings.predictLineEnd && (word.equals("\u00e0\u00a5\u00a4") || word.equals("?") || word.equals("!"))){
			return;
		}
		
		suggestion.addSuggestion(word, triPKN(id));
		
	}
	

	
	double un1, un2, un3, un4;
	double bn1, bn2, bn3, bn4;
	double tn1, tn2, tn3, tn4;
	
	/**
	 * Copies the global count-of-counts for each order; calculateY and calculateD divide by these.
	 */
	void calculateSmalln(){
	
		un1 = Util.globalSqliteDB.wordN1;
		un2 = Util.globalSqliteDB.wordN2;
		un3 = Util.globalSqliteDB.wordN3;
		un4 = Util.globalSqliteDB.wordN4;
		
		bn1 = Util.globalBiSqliteDB.bigramN1;
		bn2 = Util.globalBiSqliteDB.bigramN2;
		bn3 = Util.globalBiSqliteDB.bigramN3;
		bn4 = Util.globalBiSqliteDB.bigramN4;
		
		tn1 = Util.globalTriSqliteDB.trigramN1;
		tn2 = Util.globalTriSqliteDB.trigramN2;
		tn3 = Util.globalTriSqliteDB.trigramN3;
		tn4 = Util.globalTriSqliteDB.trigramN4;
	}
	
	/**
	 * Sums each context map and buckets its counts into N1, N2 and N3+. If a map changes during
	 * iteration, the exception ends that loop and the counts gathered so far stand.
	 */
	void calculateBigN(){
	
		try{
			for(Map.Entry<Integer,Integer> i : gtrigram.entrySet()){

				int x = i.getKey();
				possibles.add(x);

				int value = i.getValue();

				if(value == 1) tN1++;
				else if(value == 2) tN2++;
				else if(value >= 3) tN3++;

				tSum += value;
			}
		}catch(ConcurrentModificationException e) {
			
		}
		
		
		try{
			for(Map.Entry<Integer,Integer> i : gbigram.entrySet()){

				int x = i.getKey();
				possibles.add(x);

				int value = i.getValue();

				if(value == 1) bN1++;
				else if(value == 2) bN2++;
				else if(value >= 3) bN3++;

				bSum += value;
			}
		}catch(ConcurrentModificationException e){
			
		}
		

		uSum = Util.globalSqliteDB.totalWord;
		
	}

	
	/**
	 * Seeding with 1e-4 keeps the divisions in calculateLambda away from zero. A sum still exactly
	 * at 1e-4 afterwards marks an empty map, which biPKN and triPKN test for.
	 */
	void clear(){
		bN1 = bN2 = bN3 = 1e-4;
		tN1 = tN2 = tN3 = 1e-4;
		
		tSum = bSum = 1e-4;
	}
	
	/**
	 * pre2 is the word two back and pre1 the previous word. possibles is emptied here, not in
	 * clear.
	 */
	void collectMap(String pre2, String pre1){
		System.out.println("Search key: #" + pre2 + "# -- #" + pre1 + "#");
				
		possibles.clear();
		
		gtrigram = Util.globalTriSqliteDB.getTriGramMap(pre2, pre1);
		gbigram = Util.globalBiSqliteDB.getBiGramMap(pre1);
	}
	
	/**
	 * s1 is the word two back and s2 the previous word; each step needs the values computed by the
	 * steps before it.
	 */
	public void doAlgo(String s1, String s2)
	{
		clear();
		
		collectMap(s1, s2);
		
		calculateBigN();
		calculateSmalln();
		calculateY();
		calculateD();
		calculateLambda();
		
		System.out.println("bSUm = " + (int)bSum + " ::: tSUm = " + (int)tSum);
		
		
		Iterator<Integer> iterator = possibles.iterator();
		while(iterator.hasNext()){
			calculateWordValue(iterator.next());
		}
	}
	
	
}
