/*
 * Maps a long key to a string by passing it, with a one-entry static table, to
 * StringDecryptor.decrypt.
 */
package app.strings;

public class LongKeyLookupFive {
    private static final String[] table;
    
    public static String lookup(long key) {
        return StringDecryptor.decrypt(key, table);
    }
    
    static {
    
        table = new String[1];
        
        table[0] = "";
    }
    
}
