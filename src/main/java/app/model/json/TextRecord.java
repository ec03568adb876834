/*
 * Holds twenty-five optional text values and converts them to and from JSON and to a flat string
 * map. fromJson and toJson hand the work to the Gson instance from GsonFactory, while the nested
 * adapter writes and reads the object by hand with JsonWriter and JsonReader. Each key is produced
 * by StringTable2.decodeString from a long constant. read recognizes a key through a hash switch
 * followed by an equals check. It then turns the key into an index from 0 to 24 that matches the
 * declaration order, and stores the value in the field at that index.
 */
package app.model.json;

import app.json.GsonFactory;
import app.json.MapUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.strings.StringTable2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a nullable String with no initializer, so a new instance is all nulls. read
 * leaves any field whose key is absent from the input at null, so an explicit JSON null and a
 * missing key give the same result.
 */
public class TextRecord {
    /**
     * Fields are numbered 01 to 25 in declaration order, and read refers to them by index from 0
     * to 24. The index is always one below the field's number, so index 0 is text01 and index 24
     * is text25.
     */
    public String text01;
    public String text02;
    public String text03;
    public String text04;
    public String text05;
    public String text06;
    public String text07;
    public String text08;
    public String text09;
    public String text10;
    public String text11;
    public String text12;
    public String text13;
    public String text14;
    public String text15;
    public String text16;
    public String text17;
    public String text18;
    public String text19;
    public String text20;
    public String text21;
    public String text22;
    public String text23;
    public String text24;
    public String text25;

    /**
     * Parses with the Gson from GsonFactory.getGsonWithAdapters. A null argument gives null back,
     * as Gson does for null input, and malformed JSON ends in a Gson exception rather than a
     * half-filled record.
     */
    public static TextRecord fromJson(String json) {
        return GsonFactory.getGsonWithAdapters().fromJson(json, TextRecord.class);
    }

    /**
     * Serializes with the same Gson instance that fromJson uses, so the key set and the null
     * handling depend on what that factory registers for TextRecord.
     */
    public static String toJson(TextRecord record) {
        return GsonFactory.getGsonWithAdapters().toJson(record);
    }

    /**
     * Returns a new map on each call and never null; a null record gives an empty map. The map
     * keys are decoded from their own constants, not from the ones the adapter writes, so JSON
     * keys and map keys are kept in two separate lists.
     */
    public static Map<String, String> toMap(TextRecord record) {
        Map<String, String> map = new HashMap<>();
        if (record != null) {
            // Each field goes in as it is, null included, and putIfNotEmpty decides whether a null
            // or empty value produces an entry.
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240035792548659515L), record.text01);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240035848383234363L), record.text02);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240035908512776507L), record.text03);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240035977232253243L), record.text04);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036037361795387L), record.text05);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036114671206715L), record.text06);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036179095716155L), record.text07);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036243520225595L), record.text08);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036312239702331L), record.text09);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036398139048251L), record.text10);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036471153492283L), record.text11);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036561347805499L), record.text12);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036582822641979L), record.text13);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036604297478459L), record.text14);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036651542118715L), record.text15);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036668721987899L), record.text16);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036715966628155L), record.text17);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036741736431931L), record.text18);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036754621333819L), record.text19);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036793276039483L), record.text20);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036849110614331L), record.text21);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036930714992955L), record.text22);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240036995139502395L), record.text23);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240037050974077243L), record.text24);
            // This is the last entry, text25. A field added to the class needs its own line here,
            // in write, and in both switches of read before it appears in any output.
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240037128283488571L), record.text25);
        }
        // The result is a HashMap, so its iteration order is not the order in which the entries
        // were put.
        return map;
    }

    /**
     * Field keys appear in three places: the constants written in write, the constants in the equals
     * checks in read, and the hash numbers in read. For a field to survive a round trip, its write and
     * read constants must decode to the same string, and its hash case must equal that string's
     * hashCode().
     */
    public static class TextRecordAdapter extends TypeAdapter<TextRecord> {
        @Override
        public void write(JsonWriter out, TextRecord record) throws IOException {
            // record must be non-null, because each following line reads its fields directly. Keys
            // are emitted in declaration order, text01 first.
            out.beginObject();
            // JsonWriter.value(String) treats a null field as a JSON null, so a record that is
            // entirely null still produces an object rather than failing.
            out.name(StringTable2.decodeString(-6240032966460178747L)).value(record.text01);
            out.name(StringTable2.decodeString(-6240033022294753595L)).value(record.text02);
            out.name(StringTable2.decodeString(-6240033082424295739L)).value(record.text03);
            out.name(StringTable2.decodeString(-6240033151143772475L)).value(record.text04);
            out.name(StringTable2.decodeString(-6240033211273314619L)).value(record.text05);
            out.name(StringTable2.decodeString(-6240033288582725947L)).value(record.text06);
            out.name(StringTable2.decodeString(-6240033353007235387L)).value(record.text07);
            out.name(StringTable2.decodeString(-6240033417431744827L)).value(record.text08);
            out.name(StringTable2.decodeString(-6240033486151221563L)).value(record.text09);
            out.name(StringTable2.decodeString(-6240033572050567483L)).value(record.text10);
            out.name(StringTable2.decodeString(-6240033645065011515L)).value(record.text11);
            out.name(StringTable2.decodeString(-6240033735259324731L)).value(record.text12);
            out.name(StringTable2.decodeString(-6240033756734161211L)).value(record.text13);
            out.name(StringTable2.decodeString(-6240033778208997691L)).value(record.text14);
            out.name(StringTable2.decodeString(-6240033825453637947L)).value(record.text15);
            out.name(StringTable2.decodeString(-6240033842633507131L)).value(record.text16);
            out.name(StringTable2.decodeString(-6240033889878147387L)).value(record.text17);
            out.name(StringTable2.decodeString(-6240033915647951163L)).value(record.text18);
            out.name(StringTable2.decodeString(-6240033928532853051L)).value(record.text19);
            out.name(StringTable2.decodeString(-6240033967187558715L)).value(record.text20);
            out.name(StringTable2.decodeString(-6240034023022133563L)).value(record.text21);
            out.name(StringTable2.decodeString(-6240034104626512187L)).value(record.text22);
            out.name(StringTable2.decodeString(-6240034169051021627L)).value(record.text23);
            out.name(StringTable2.decodeString(-6240034224885596475L)).value(record.text24);
            // text25 is written last; on the read side its constant sits in the hash case that
            // sets index 24.
            out.name(StringTable2.decodeString(-6240034302195007803L)).value(record.text25);
            // Must stay the last call, after all 25 fields, pairing with out.beginObject() above.
            out.endObject();
        }

        @Override
        public TextRecord read(JsonReader in) throws IOException {
            // Start with every field null, so keys missing from the input stay null. When a key
            // repeats, the later value overwrites the earlier one.
            TextRecord record = new TextRecord();
            // beginObject throws IllegalStateException when the input is not an object, for
            // instance an array or a bare string, before any field is touched.
            in.beginObject();
            // hasNext becomes false at the closing brace, so each pass handles one key, or one
            // token left behind by an earlier pass.
            while (in.hasNext()) {
                JsonToken token = in.peek();
                // The switch is on the token kind: names go through key matching, and anything
                // else is skipped as a whole value.
                switch (token) {
                    case NAME:
                        // nextName consumes only the key. The value after it is still pending and
                        // must be read or skipped before the next name can be reached.
                        String name = in.nextName();
                        // Keys are decoded at runtime, so the name is matched by its hash first.
                        int field = -1;
                        // The hash only picks a candidate, and equals confirms it. A different
                        // name that shares one of these hashes fails equals, keeps field at -1,
                        // and has its value skipped, never stored in the wrong field. Cases run in
                        // ascending hash order, so the indices they assign jump around.
                        switch (name.hashCode()) {
                            // Example: a name whose hashCode is -2008243954 and that equals this
                            // constant sets index 3, which the field switch stores into text04.
                            case -2008243954:
                                if (name.equals(StringTable2.decodeString(-6240034564188012859L))) {
                                    field = 3;
                                }
                                break;
                            case -1912246035:
                                if (name.equals(StringTable2.decodeString(-6240034766051475771L))) {
                                    field = 6;
                                }
                                break;
                            case -1877165340:
                                if (name.equals(StringTable2.decodeString(-6240034379504419131L))) {
                                    field = 0;
                                }
                                break;
                            case -1430655860:
                                if (name.equals(StringTable2.decodeString(-6240035341577093435L))) {
                                    field = 18;
                                }
                                break;
                            case -1331158388:
                                if (name.equals(StringTable2.decodeString(-6240034985094807867L))) {
                                    field = 9;
                                }
                                break;
                            case -991843749:
                                if (name.equals(StringTable2.decodeString(-6240035380231799099L))) {
                                    field = 19;
                                }
                                break;
                            case -742524614:
                                if (name.equals(StringTable2.decodeString(-6240035715239248187L))) {
                                    field = 24;
                                }
                                break;
                            case -734392002:
                                if (name.equals(StringTable2.decodeString(-6240035637929836859L))) {
                                    field = 23;
                                }
                                break;
                            case -157468524:
                                if (name.equals(StringTable2.decodeString(-6240034899195461947L))) {
                                    field = 8;
                                }
                                break;
                            // Index 17 here goes to text18; in every case the target field's
                            // number is the index plus one.
                            case 3367:
                                if (name.equals(StringTable2.decodeString(-6240035328692191547L))) {
                                    field = 17;
                                }
                                break;
                            case 107855:
                                if (name.equals(StringTable2.decodeString(-6240035238497878331L))) {
                                    field = 14;
                                }
                                break;
                            case 3236040:
                                if (name.equals(StringTable2.decodeString(-6240035169778401595L))) {
                                    field = 12;
                                }
                                break;
                            case 3403373:
                                if (name.equals(StringTable2.decodeString(-6240035148303565115L))) {
                                    field = 11;
                                }
                                break;
                            case 61395275:
                                if (name.equals(StringTable2.decodeString(-6240035058109251899L))) {
                                    field = 10;
                                }
                                break;
                            case 104069929:
                                if (name.equals(StringTable2.decodeString(-6240035302922387771L))) {
                                    field = 16;
                                }
                                break;
                            case 633331319:
                                if (name.equals(StringTable2.decodeString(-6240034495468536123L))) {
                                    field = 2;
                                }
                                break;
                            case 722989291:
                                if (name.equals(StringTable2.decodeString(-6240035191253238075L))) {
                                    field = 13;
                                }
                                break;
                            case 914200149:
                                if (name.equals(StringTable2.decodeString(-6240034830475985211L))) {
                                    field = 7;
                                }
                                break;
                            case 981850277:
                                if (name.equals(StringTable2.decodeString(-6240035436066373947L))) {
                                    field = 20;
                                }
                                break;
                            case 1634401674:
                                if (name.equals(StringTable2.decodeString(-6240034624317555003L))) {
                                    field = 4;
                                }
                                break;
                            case 1738589122:
                                if (name.equals(StringTable2.decodeString(-6240034435338993979L))) {
                                    field = 1;
                                }
                                break;
                            case 1789301779:
                                if (name.equals(StringTable2.decodeString(-6240035517670752571L))) {
                                    field = 21;
                                }
                                break;
                            case 1917799825:
                                if (name.equals(StringTable2.decodeString(-6240035255677747515L))) {
                                    field = 15;
                                }
                                break;
                            case 2046423140:
                                if (name.equals(StringTable2.decodeString(-6240034701626966331L))) {
                                    field = 5;
                                }
                                break;
                            case 2124769909:
                                if (name.equals(StringTable2.decodeString(-6240035582095262011L))) {
                                    field = 22;
                                }
                                break;
                            // A name whose hash is not among the 25 cases leaves field at -1
                            // without any equals call.
                            default:
                                break;
                        }
                        // A value is stored only when the token is not JSON null. For a null, the
                        // field keeps its default and the null token is left unread; the loop then
                        // sees NULL, takes the outer default branch, and skips it. Trace for "k":
                        // null with k matching index 5: this pass leaves text06 null, the next
                        // pass consumes the null, and the pass after that reads the next name.
                        switch (field) {
                            case 0:
                                // nextString returns string tokens as they are and number tokens
                                // as their text, so 42 in the JSON becomes "42". A boolean, array
                                // or object here makes it throw IllegalStateException.
                                record.text01 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 1:
                                record.text02 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 2:
                                record.text03 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 3:
                                record.text04 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 4:
                                record.text05 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 5:
                                record.text06 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 6:
                                record.text07 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 7:
                                record.text08 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 8:
                                record.text09 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 9:
                                record.text10 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 10:
                                record.text11 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 11:
                                record.text12 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 12:
                                record.text13 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 13:
                                record.text14 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 14:
                                record.text15 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 15:
                                record.text16 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 16:
                                record.text17 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 17:
                                record.text18 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 18:
                                record.text19 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 19:
                                record.text20 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 20:
                                record.text21 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 21:
                                record.text22 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 22:
                                record.text23 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 23:
                                record.text24 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 24:
                                record.text25 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            default:
                            {
                                // skipValue drops the whole value, nested arrays and objects
                                // included, and keeps the reader on the next name. Unknown keys
                                // are therefore ignored without error.
                                in.skipValue();
                            }
                        }
                        // This break leaves only the token switch; the loop then checks hasNext
                        // for the next member.
                        break;
                    // Both exits call in.endObject() once before returning the record.
                    case END_OBJECT:
                        in.endObject();
                        return record;
                    default:
                    {
                        // Covers the JSON null that the field switch leaves unread, and any other
                        // token that is not a name, by skipping one whole value.
                        in.skipValue();
                    }
                }
            }
            // Consumes the closing brace after hasNext reports no more members, leaving the reader
            // just past this object for whatever encloses it.
            in.endObject();
            return record;
        }
    }
}
