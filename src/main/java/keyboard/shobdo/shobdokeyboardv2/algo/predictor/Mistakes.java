/*
 * Maps each candidate word to the mistake type that produced it; adding a word again overwrites
 * its type, and an unknown word yields "-1".
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.HashMap;
import java.util.Map;

public class Mistakes
{
	private final Map<String, String> mistake = new HashMap<String, String>();

	Mistakes()
	{
	}

	public void addMistake(String word, String type)
	{
		mistake.put(word, type);
	}

	public void clear()
	{
		mistake.clear();
	}

	public String getMistakeType(String word)
	{
		if (mistake.containsKey(word))
		{
			return mistake.get(word);
		}

		return "-1";
	}

}
