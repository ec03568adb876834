/*
 * Maps a long key to a string by passing it, with a zero-length static table, to
 * StringDecryptor.decrypt.
 */
package app.strings;

public class LongKeyLookupThree {
    private static final String[] table;
    
    public static String lookup(long key) {
        return StringDecryptor.decrypt(key, table);
    }
    
    static {
        
        table = new String[0];
        
    }
    
}
