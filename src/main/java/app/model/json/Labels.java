/*
 * Holds five optional label strings and converts them to and from JSON text and to a flat string
 * map. fromJson and toJson use the Gson instance from GsonFactory.getGsonWithAdapters.
 * LabelsAdapter streams the object by hand, matching names on read and writing all five names in a
 * fixed order. toMap gives a key/value view, and every name and key comes from
 * StringTable2.decodeString at run time.
 */
package app.model.json;

import app.json.GsonFactory;
import app.json.MapUtils;
import app.strings.StringTable2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Labels {

    public String primary;
    public String secondary;
    public String tertiary;
    public String hint;
    public String caption;

    public static Labels fromJson(String json) {
        return GsonFactory.getGsonWithAdapters().fromJson(json, Labels.class);
    }

    public static String toJson(Labels labels) {
        return GsonFactory.getGsonWithAdapters().toJson(labels);
    }

    /**
     * Returns a new map on each call, and an empty one for a null argument. MapUtils.putIfNotEmpty
     * decides which of the five values are left out.
     */
    public static Map<String, String> toMap(Labels labels) {
        Map<String, String> map = new HashMap<>();

        if (null != labels) {
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026627088449851L), labels.primary);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026682923024699L), labels.secondary);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026743052566843L), labels.tertiary);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026786002239803L), labels.hint);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026820361978171L), labels.caption);
        }

        return map;
    }

    public static class LabelsAdapter extends TypeAdapter<Labels> {

        @Override
        public Labels read(JsonReader jsonReader) throws IOException {
            Labels instance = new Labels();

            // Throws IllegalStateException unless the next token starts an object.
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                JsonToken token = jsonReader.peek();

                if (token == JsonToken.NAME) {
                    String fieldName = jsonReader.nextName();

                    // A JSON null sets the field to null without consuming the token; the last
                    // else branch skips that token on the next pass. A repeated name overwrites
                    // the earlier value.
                    if (fieldName.equals(StringTable2.decodeString(-6240026395160215867L))) {
                        instance.primary = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240026450994790715L))) {
                        instance.secondary = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240026511124332859L))) {
                        instance.tertiary = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240026554074005819L))) {
                        instance.hint = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240026588433744187L))) {
                        instance.caption = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else {
                        // Unknown names have their whole value skipped, nested structures
                        // included.
                        jsonReader.skipValue();
                    }
                } else if (token == JsonToken.END_OBJECT) {
                    break;
                } else {
                    jsonReader.skipValue();
                }
            }

            jsonReader.endObject();

            return instance;
        }

        /**
         * value must be non-null. A null label is written as null or has its name dropped,
         * depending on the writer's serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, Labels value) throws IOException {
            jsonWriter.beginObject();

            jsonWriter.name(StringTable2.decodeString(-6240026163231981883L)).value(value.primary);
            jsonWriter.name(StringTable2.decodeString(-6240026219066556731L)).value(value.secondary);
            jsonWriter.name(StringTable2.decodeString(-6240026279196098875L)).value(value.tertiary);
            jsonWriter.name(StringTable2.decodeString(-6240026322145771835L)).value(value.hint);
            jsonWriter.name(StringTable2.decodeString(-6240026356505510203L)).value(value.caption);
            jsonWriter.endObject();
        }
    }
}
