/*
 * Shared base for the n-gram table classes: it holds their name, user flag, and the connection and
 * statement each subclass copies from DBMain in init.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase;

import java.sql.Connection;
import java.sql.Statement;

abstract class DBInterface {

    protected boolean isUser;
    protected String name;
    protected Connection con = null;
    protected Statement stmt = null;

    public String getName() {
        return name;
    }

    public void init() {
    }

}
