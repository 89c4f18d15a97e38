/*
 * Holds one shared Util, built from Android resources and context by mainTaskStarter.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import android.content.Context;
import android.content.res.Resources;

public class Main {
	
	public static Util util;
	
	public static void mainTaskStarter(Resources res, Context context){
		
		util = new Util(res, context);
		
	}
	
}
