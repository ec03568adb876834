/*
 * Payload carries three string fields and supports JSON reading and writing, conversion to a
 * string map, and in-place copying. fromJson and toJson go through the Gson instance from
 * GsonFactory.getGsonWithAdapters(). PayloadAdapter holds the streaming logic: reading keeps only
 * recognised keys, and writing emits every field in the same order each time.
 */
package app.wire.model;

import app.json.GsonFactory;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.strings.StringTable2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Payload {

    public String primary;
    public String secondary;
    public String tertiary;

    public static Payload fromJson(String jsonString) {
        return GsonFactory.getGsonWithAdapters().fromJson(jsonString, Payload.class);
    }

    public static String toJson(Payload object) {
        return GsonFactory.getGsonWithAdapters().toJson(object);
    }

    /**
     * Each call makes a new map, and a null argument gives an empty one. For a non-null argument
     * the map always has exactly three entries, some of which may hold null.
     */
    public static Map<String, String> toMap(Payload object) {
        Map<String, String> values = new HashMap<>();
        if (object != null) {
            values.put(StringTable2.get(-6240058564465262907L), object.primary);
            values.put(StringTable2.get(-6240058607414935867L), object.secondary);
            values.put(StringTable2.get(-6240058667544478011L), object.tertiary);
        }
        return values;
    }

    /**
     * Overwrites all three fields, nulls included, so no earlier value in the target survives; the
     * argument must be non-null.
     */
    public void copyFrom(Payload object) {
        this.primary = object.primary;
        this.secondary = object.secondary;
        this.tertiary = object.tertiary;
    }

    public static class PayloadAdapter extends TypeAdapter<Payload> {
        @Override
        public Payload read(JsonReader in) throws IOException {
            // A key absent from the input leaves its field null, and for a repeated key the last
            // occurrence wins.
            Payload instance = new Payload();
            in.beginObject();
            while (in.hasNext()) {
                JsonToken jsonToken = in.peek();
                if (jsonToken == JsonToken.END_OBJECT) {
                    break;
                }
                if (jsonToken == JsonToken.NAME) {
                    String s = in.nextName();
                    // Match the key by its hash first, then by the key itself
                    int field = -1;
                    // Only the field number chosen here matters below. A string that shares one of
                    // these hashes but not the exact text stays at -1 and is skipped.
                    switch (s.hashCode()) {
                        case 1948971308:
                            if (s.equals(StringTable2.get(-6240058384076636475L))) {
                                field = 0;
                            }
                            break;
                        case -243895754:
                            if (s.equals(StringTable2.get(-6240058427026309435L))) {
                                field = 1;
                            }
                            break;
                        case -1590448565:
                            if (s.equals(StringTable2.get(-6240058487155851579L))) {
                                field = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    // A null value is not consumed here; the next pass skips it
                    switch (field) {
                        case 0:
                            // nextString returns a JSON number as its text, while a boolean,
                            // object or array makes it throw IllegalStateException.
                            instance.primary = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case 1:
                            instance.secondary = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case 2:
                            instance.tertiary = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        default:
                            in.skipValue();
                            break;
                    }
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return instance;
        }
        @Override
        public void write(JsonWriter out, Payload instance) throws IOException {
            out.beginObject();
            // Names are written for all fields whether or not they are null. With serializeNulls
            // off in the writer, a null value drops its name as well, so the key disappears from
            // the output.
            out.name(StringTable2.get(-6240058203688010043L)).value(instance.primary);
            out.name(StringTable2.get(-6240058246637683003L)).value(instance.secondary);
            out.name(StringTable2.get(-6240058306767225147L)).value(instance.tertiary);
            out.endObject();
        }
    }
}
