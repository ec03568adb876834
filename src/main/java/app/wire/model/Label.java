/*
 * Label holds three string fields and converts them to and from JSON, to a flat string map, and by
 * copying from another Label. LabelAdapter reads an object key by key, maps each recognised key to
 * one field and skips the rest. It writes all three fields in a fixed order.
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

public class Label {

    public String text;
    public String color;
    public String hint;

    public static Label fromJson(String jsonString) {
        return GsonFactory.getGsonWithAdapters().fromJson(jsonString, Label.class);
    }

    public static String toJson(Label object) {
        return GsonFactory.getGsonWithAdapters().toJson(object);
    }

    /**
     * A null argument yields an empty map. Otherwise all three keys are always present, and a null
     * field is stored as a null value, which HashMap allows.
     */
    public static Map<String, String> toMap(Label object) {
        Map<String, String> values = new HashMap<>();
        if (object != null) {
            values.put(StringTable2.get(-6240061695496421691L), object.text);
            values.put(StringTable2.get(-6240061738446094651L), object.color);
            values.put(StringTable2.get(-6240061798575636795L), object.hint);
        }
        return values;
    }

    /**
     * A shallow copy, which is enough because Strings are immutable; the argument must be
     * non-null.
     */
    public void copyFrom(Label object) {
        this.text = object.text;
        this.color = object.color;
        this.hint = object.hint;
    }

    public static class LabelAdapter extends TypeAdapter<Label> {
        @Override
        public Label read(JsonReader in) throws IOException {
            // Fields whose keys never appear stay null, and if a key repeats, the later value
            // overwrites the earlier one.
            Label instance = new Label();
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
                    // A key whose hash matches but whose text differs leaves field at -1 and falls
                    // through to skipValue below.
                    switch (s.hashCode()) {
                        case 1948971308:
                            if (s.equals(StringTable2.get(-6240061515107795259L))) {
                                field = 0;
                            }
                            break;
                        case -243895754:
                            if (s.equals(StringTable2.get(-6240061558057468219L))) {
                                field = 1;
                            }
                            break;
                        case -1590448565:
                            if (s.equals(StringTable2.get(-6240061618187010363L))) {
                                field = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    // A null value is not consumed here; the next pass skips it
                    switch (field) {
                        case 0:
                            // nextString also returns a JSON number as its text, but throws
                            // IllegalStateException for a boolean, object or array value.
                            instance.text = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case 1:
                            instance.color = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case 2:
                            instance.hint = in.peek() == JsonToken.NULL ? null : in.nextString();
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
        public void write(JsonWriter out, Label instance) throws IOException {
            out.beginObject();
            // All three names are written even for null fields. Whether a null appears in the
            // output, or is dropped along with its name, depends on the writer's serializeNulls
            // setting.
            out.name(StringTable2.get(-6240061334719168827L)).value(instance.text);
            out.name(StringTable2.get(-6240061377668841787L)).value(instance.color);
            out.name(StringTable2.get(-6240061437798383931L)).value(instance.hint);
            out.endObject();
        }
    }
}
