/*
 * Holds a label string and seven int counters and converts them to and from JSON text and to a
 * flat string map. fromJson and toJson delegate to the Gson instance from
 * GsonFactory.getGsonWithAdapters. MetricsAdapter reads one object by matching names and writes
 * all eight names in a fixed order. toMap turns every counter into decimal text, and all names and
 * keys come from StringTable2.decodeString at run time.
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

public class Metrics {

    public String label;
    /**
     * The counters are primitives that default to 0, so a missing JSON field, a JSON null and a
     * real zero all read back as 0 and cannot be told apart.
     */
    public int views;
    public int clicks;
    public int hits;
    public int misses;
    public int errors;
    public int retries;
    public int timeouts;

    public static Metrics fromJson(String json) {
        return GsonFactory.getGsonWithAdapters().fromJson(json, Metrics.class);
    }

    public static String toJson(Metrics metrics) {
        return GsonFactory.getGsonWithAdapters().toJson(metrics);
    }

    /**
     * Returns a new map on each call, and an empty one for a null argument.
     */
    public static Map<String, String> toMap(Metrics metrics) {
        Map<String, String> map = new HashMap<>();

        if (null != metrics) {
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240023891194282299L), metrics.label);
            // String.valueOf never yields null or empty text for an int: views = 0 becomes "0" and
            // -3 becomes "-3". Unlike label, the counters therefore always reach putIfNotEmpty as
            // non-empty strings.
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240023929848987963L), String.valueOf(metrics.views));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240023968503693627L), String.valueOf(metrics.clicks));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240024015748333883L), String.valueOf(metrics.hits));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240024080172843323L), String.valueOf(metrics.misses));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240024144597352763L), String.valueOf(metrics.errors));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240024196136960315L), String.valueOf(metrics.retries));
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240024264856437051L), String.valueOf(metrics.timeouts));
        }

        return map;
    }

    public static class MetricsAdapter extends TypeAdapter<Metrics> {

        @Override
        public Metrics read(JsonReader jsonReader) throws IOException {
            Metrics instance = new Metrics();

            // Throws IllegalStateException unless the next token starts an object.
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                JsonToken token = jsonReader.peek();

                if (token == JsonToken.NAME) {
                    String fieldName = jsonReader.nextName();

                    if (fieldName.equals(StringTable2.decodeString(-6240023448812650811L))) {
                        // A JSON null leaves label null and the token unconsumed; the last else
                        // branch skips that token on the next pass.
                        instance.label = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240023487467356475L))) {
                        // A JSON null gives 0 and is skipped on the next pass, as with label.
                        // nextInt also parses quoted numbers such as "12", but throws
                        // NumberFormatException for 1.5 or for values outside the int range.
                        instance.views = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240023526122062139L))) {
                        instance.clicks = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240023573366702395L))) {
                        instance.hits = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240023637791211835L))) {
                        instance.misses = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240023702215721275L))) {
                        instance.errors = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240023753755328827L))) {
                        instance.retries = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240023822474805563L))) {
                        instance.timeouts = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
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
         * value must be non-null. The counters are always written as numbers, while a null label
         * is written as null or dropped, depending on the writer's serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, Metrics value) throws IOException {
            jsonWriter.beginObject();

            jsonWriter.name(StringTable2.decodeString(-6240023006431019323L)).value(value.label);
            jsonWriter.name(StringTable2.decodeString(-6240023045085724987L)).value(value.views);
            jsonWriter.name(StringTable2.decodeString(-6240023083740430651L)).value(value.clicks);
            jsonWriter.name(StringTable2.decodeString(-6240023130985070907L)).value(value.hits);
            jsonWriter.name(StringTable2.decodeString(-6240023195409580347L)).value(value.misses);
            jsonWriter.name(StringTable2.decodeString(-6240023259834089787L)).value(value.errors);
            jsonWriter.name(StringTable2.decodeString(-6240023311373697339L)).value(value.retries);
            jsonWriter.name(StringTable2.decodeString(-6240023380093174075L)).value(value.timeouts);
            jsonWriter.endObject();
        }
    }
}
