package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class copyDatabase {
    private static String DB_NAME = "shobdo.db";

    private boolean checkDataBase(String DB_PATH){

        String myPath = DB_PATH + DB_NAME;
        File dbFile = new File(myPath);
        return dbFile.exists();

    }

    void copyDataBase(Context context ) throws IOException {
        String DB_PATH = context.getFilesDir().getPath() + "/";

       // The asset is copied only when no file exists, so an existing database of any size is
       // never overwritten. The copy is written under a temporary name and renamed once whole, so
       // one that fails midway leaves no database and is made again on the next start.
       if(checkDataBase(DB_PATH)){
           System.out.println("_____DB EXISTS____");
       }
       else {
           String outFileName = DB_PATH + DB_NAME;
           try (InputStream myInput = context.getAssets().open(DB_NAME);
                OutputStream myOutput = new FileOutputStream(outFileName + ".tmp")) {
               byte[] buffer = new byte[1024];
               int length;
               // read returns -1 at end of stream, and the > 0 test also stops on a zero-length read.
               while ((length = myInput.read(buffer)) > 0) {
                   myOutput.write(buffer, 0, length);
               }
               myOutput.flush();
           }
           new File(outFileName + ".tmp").renameTo(new File(outFileName));
       }
    }
}
