/*
 * Holds two text values and eleven int counters, and converts them to and from JSON and to a flat
 * string map. fromJson and toJson go through the Gson instance supplied by GsonFactory, while the
 * nested adapter writes and reads the object by hand. Every key, in write, read and toMap alike,
 * comes from StringTable2.decodeString given a long constant, never from a literal. write emits
 * all thirteen keys in declaration order. read accepts them in any order, maps each one to an
 * index from 0 to 12 that follows that same order, and fills the matching field.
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
 * A new instance has null text fields and zero counters, and read leaves any field whose key is
 * absent at those values. So a counter read back as 0 may have been 0 in the JSON, or missing from
 * it.
 */
public class NumericRecord {
    public String text01;
    public int count01;
    public String text02;
    public int count02;
    public int count03;
    public int count04;
    public int count05;
    public int count06;
    public int count07;
    public int count08;
    public int count09;
    public int count10;
    public int count11;

    /**
     * Parses through the Gson from GsonFactory.getGsonWithAdapters. Gson returns null for a null
     * argument, and malformed JSON raises a Gson exception instead of yielding a partial record.
     */
    public static NumericRecord fromJson(String json) {
        return GsonFactory.getGsonWithAdapters().fromJson(json, NumericRecord.class);
    }

    /**
     * Uses the same Gson instance as fromJson, so both directions follow whatever adapters that
     * factory registers for this class.
     */
    public static String toJson(NumericRecord record) {
        return GsonFactory.getGsonWithAdapters().toJson(record);
    }

    /**
     * Builds a new map on every call, and a null record gives an empty map rather than an
     * exception. Its keys come from a separate set of constants from the ones the adapter uses for
     * JSON.
     */
    public static Map<String, String> toMap(NumericRecord record) {
        Map<String, String> map = new HashMap<>();
        if (record != null) {
            // Text fields are passed as they are, possibly null; whether a null or empty text gets
            // an entry is left to MapUtils.putIfNotEmpty.
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038614342172987L), record.text01);
            // Counters go through String.valueOf and so are never null: a counter of 0 becomes "0"
            // and a counter of -5 becomes "-5", and each is offered to putIfNotEmpty like any
            // other string.
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038652996878651L), String.valueOf(record.count01));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038691651584315L), record.text02);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038730306289979L), String.valueOf(record.count02));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038764666028347L), String.valueOf(record.count03));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038811910668603L), String.valueOf(record.count04));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038876335178043L), String.valueOf(record.count05));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038940759687483L), String.valueOf(record.count06));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240038992299295035L), String.valueOf(record.count07));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240039061018771771L), String.valueOf(record.count08));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240039129738248507L), String.valueOf(record.count09));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240039181277856059L), String.valueOf(record.count10));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240039249997332795L), String.valueOf(record.count11));
        }
        // The result is a HashMap, so its iteration order does not follow the order of the put
        // calls above.
        return map;
    }

    /**
     * Streams NumericRecord field by field with JsonWriter and JsonReader instead of reflection. A
     * field added to the class is therefore not serialized until it gets a line in write and a
     * name-and-index case in read.
     */
    public static class NumericRecordAdapter extends TypeAdapter<NumericRecord> {
        @Override
        public void write(JsonWriter out, NumericRecord record) throws IOException {
            // record must not be null, since every following line reads one of its fields
            // directly.
            out.beginObject();
            // A null text field goes through JsonWriter.value(String), which treats null as a JSON
            // null. Counters go through the numeric value overload and are always written as
            // numbers.
            out.name(StringTable2.decodeString(-6240037205592899899L)).value(record.text01);
            out.name(StringTable2.decodeString(-6240037244247605563L)).value(record.count01);
            out.name(StringTable2.decodeString(-6240037282902311227L)).value(record.text02);
            out.name(StringTable2.decodeString(-6240037321557016891L)).value(record.count02);
            out.name(StringTable2.decodeString(-6240037355916755259L)).value(record.count03);
            out.name(StringTable2.decodeString(-6240037403161395515L)).value(record.count04);
            out.name(StringTable2.decodeString(-6240037467585904955L)).value(record.count05);
            out.name(StringTable2.decodeString(-6240037532010414395L)).value(record.count06);
            out.name(StringTable2.decodeString(-6240037583550021947L)).value(record.count07);
            out.name(StringTable2.decodeString(-6240037652269498683L)).value(record.count08);
            out.name(StringTable2.decodeString(-6240037720988975419L)).value(record.count09);
            out.name(StringTable2.decodeString(-6240037772528582971L)).value(record.count10);
            out.name(StringTable2.decodeString(-6240037841248059707L)).value(record.count11);
            // Must stay the last call, after all thirteen fields, pairing with out.beginObject() above.
            out.endObject();
        }

        @Override
        public NumericRecord read(JsonReader in) throws IOException {
            // Start from defaults, so keys missing from the input leave null text and zero
            // counters. A key that appears twice ends with the last value read.
            NumericRecord record = new NumericRecord();
            in.beginObject();
            // hasNext turns false at the closing brace, so each pass handles one key with its
            // value, or one token left over from an earlier pass.
            while (in.hasNext()) {
                JsonToken token = in.peek();
                switch (token) {
                    case NAME:
                        String name = in.nextName();
                        // Keys are decoded at runtime, so the name is matched by its hash first.
                        int field = -1;
                        // The hash switch only narrows the candidates, and the equals check
                        // decides: a name with the same hash but different text leaves field at -1
                        // and is skipped. Cases are sorted by hash, not by field, so the indices
                        // they set appear out of order.
                        switch (name.hashCode()) {
                            // Indices follow declaration order: 0 is text01, 1 is count01, 2 is
                            // text02, and 3 to 12 are count02 to count11. So the 11 set here
                            // selects count10.
                            case -1987193587:
                                if (name.equals(StringTable2.decodeString(-6240038476903219515L))) {
                                    field = 11;
                                }
                                break;
                            case -1987182264:
                                if (name.equals(StringTable2.decodeString(-6240038545622696251L))) {
                                    field = 12;
                                }
                                break;
                            case -1738586082:
                                if (name.equals(StringTable2.decodeString(-6240038060291391803L))) {
                                    field = 4;
                                }
                                break;
                            case -1361560974:
                                if (name.equals(StringTable2.decodeString(-6240037948622242107L))) {
                                    field = 1;
                                }
                                break;
                            case -1361010320:
                                if (name.equals(StringTable2.decodeString(-6240037909967536443L))) {
                                    field = 0;
                                }
                                break;
                            case -1360484715:
                                if (name.equals(StringTable2.decodeString(-6240037987276947771L))) {
                                    field = 2;
                                }
                                break;
                            case -1152698953:
                                if (name.equals(StringTable2.decodeString(-6240038025931653435L))) {
                                    field = 3;
                                }
                                break;
                            case -633585562:
                                if (name.equals(StringTable2.decodeString(-6240038287924658491L))) {
                                    field = 8;
                                }
                                break;
                            case -633574239:
                                if (name.equals(StringTable2.decodeString(-6240038356644135227L))) {
                                    field = 9;
                                }
                                break;
                            case 1229894272:
                                if (name.equals(StringTable2.decodeString(-6240038107536032059L))) {
                                    field = 5;
                                }
                                break;
                            case 1229905595:
                                if (name.equals(StringTable2.decodeString(-6240038171960541499L))) {
                                    field = 6;
                                }
                                break;
                            case 1348188420:
                                if (name.equals(StringTable2.decodeString(-6240038236385050939L))) {
                                    field = 7;
                                }
                                break;
                            case 1938274603:
                                if (name.equals(StringTable2.decodeString(-6240038425363611963L))) {
                                    field = 10;
                                }
                                break;
                            default:
                                break;
                        }
                        // A value is read only when it is not JSON null. A null is left
                        // unconsumed: the loop comes round, peek returns NULL and the outer
                        // default skips it. Example: for "key": null on a counter, this pass
                        // stores 0 and the next pass consumes the null.
                        switch (field) {
                            case 0:
                                // nextString also accepts a number token and returns its text. Any
                                // other non-null token, such as a boolean or an object, makes it
                                // throw IllegalStateException.
                                record.text01 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 1:
                                // nextInt also accepts a quoted string that parses as an int. It
                                // throws NumberFormatException for a value like 1.5, or for one
                                // outside the int range.
                                record.count01 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 2:
                                record.text02 = (in.peek() != JsonToken.NULL ? in.nextString() : null);
                                break;
                            case 3:
                                record.count02 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 4:
                                record.count03 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 5:
                                record.count04 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 6:
                                record.count05 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 7:
                                record.count06 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 8:
                                record.count07 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 9:
                                record.count08 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 10:
                                record.count09 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 11:
                                record.count10 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            case 12:
                                record.count11 = (in.peek() != JsonToken.NULL ? in.nextInt() : 0);
                                break;
                            default:
                            {
                                // skipValue discards the whole value, nested objects and arrays
                                // included, so the next token is again a name.
                                in.skipValue();
                            }
                        }
                        break;
                    // Both exits call in.endObject() once before returning the record.
                    case END_OBJECT:
                        in.endObject();
                        return record;
                    default:
                    {
                        // Reached for a JSON null left in place by the field switch above, and for
                        // any other token that is not a name.
                        in.skipValue();
                    }
                }
            }
            // Consumes the closing brace once hasNext reports no more members, leaving the reader
            // positioned just after this object for the caller.
            in.endObject();
            return record;
        }
    }
}
