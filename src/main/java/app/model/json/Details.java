/*
 * Holds twelve optional string fields and converts them between JSON text, a streamed Gson form
 * and a flat string map. fromJson and toJson pass the work to the Gson instance returned by
 * GsonFactory.getGsonWithAdapters. DetailsAdapter does the streaming by hand: read walks one JSON
 * object and assigns the fields whose names match, and write emits a name for every field in a
 * fixed order. toMap builds a separate key/value view for callers that do not want JSON. Every
 * JSON name and map key is obtained at run time from StringTable2.decodeString rather than written
 * as a literal.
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

public class Details {

    public String host;
    public String path;
    public String query;
    public String fragment;
    public String userAgent;
    public String referer;
    public String accept;
    public String language;
    public String encoding;
    public String mimeType;
    public String charset;
    public String cookie;

    /**
     * Which adapter parses the text depends on what GsonFactory.getGsonWithAdapters registers for
     * Details. Malformed input surfaces as Gson's syntax exception, not as a null result.
     */
    public static Details fromJson(String json) {
        return GsonFactory.getGsonWithAdapters().fromJson(json, Details.class);
    }

    public static String toJson(Details details) {
        return GsonFactory.getGsonWithAdapters().toJson(details);
    }

    /**
     * A new map is built on each call. A null argument yields an empty map rather than null, so
     * callers can iterate without a check.
     */
    public static Map<String, String> toMap(Details details) {
        Map<String, String> map = new HashMap<>();

        if (null != details) {
            // Each field is offered to MapUtils.putIfNotEmpty under its decoded key, and that
            // helper decides which values are left out.
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025553346625851L), details.host);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025639245971771L), details.path);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025729440284987L), details.query);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025768094990651L), details.fragment);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025823929565499L), details.userAgent);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025884059107643L), details.referer);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025939893682491L), details.accept);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240025995728257339L), details.language);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026021498061115L), details.encoding);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026047267864891L), details.mimeType);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026094512505147L), details.charset);
            MapUtils.putIfNotEmpty(map, StringTable2.decodeString(-6240026115987341627L), details.cookie);
        }

        return map;
    }

    /**
     * Reads and writes Details straight against the token stream without reflection, and tolerates
     * names it does not know when reading.
     */
    public static class DetailsAdapter extends TypeAdapter<Details> {

        @Override
        public Details read(JsonReader jsonReader) throws IOException {
            Details instance = new Details();

            // Throws IllegalStateException if the next token does not start an object, so a
            // top-level array or string is rejected here.
            jsonReader.beginObject();

            // hasNext turns false at the closing brace, which ends the loop before endObject
            // consumes it.
            while (jsonReader.hasNext()) {
                JsonToken token = jsonReader.peek();

                if (token == JsonToken.NAME) {
                    String fieldName = jsonReader.nextName();

                    // For a JSON null the field is set to null but the NULL token is not consumed
                    // here; on the next pass it falls to the last else branch, whose skipValue
                    // consumes it. nextString also accepts numbers and returns their text, so 8080
                    // becomes "8080", while a boolean throws IllegalStateException. If a name
                    // repeats, the later value overwrites the earlier one.
                    if (fieldName.equals(StringTable2.decodeString(-6240024943461269819L))) {
                        instance.host = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025029360615739L))) {
                        instance.path = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025119554928955L))) {
                        instance.query = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025158209634619L))) {
                        instance.fragment = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025214044209467L))) {
                        instance.userAgent = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025274173751611L))) {
                        instance.referer = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025330008326459L))) {
                        instance.accept = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025385842901307L))) {
                        instance.language = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025411612705083L))) {
                        instance.encoding = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025437382508859L))) {
                        instance.mimeType = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025484627149115L))) {
                        instance.charset = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240025506101985595L))) {
                        instance.cookie = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else {
                        // The whole value of an unrecognised name is skipped, including nested
                        // objects or arrays, so extra fields do not break parsing.
                        jsonReader.skipValue();
                    }
                } else if (token == JsonToken.END_OBJECT) {
                    break;
                } else {
                    jsonReader.skipValue();
                }
            }

            // Consumes the closing brace so that an enclosing reader resumes after this object.
            jsonReader.endObject();

            return instance;
        }

        /**
         * value must not be null, because the first field access would throw NullPointerException.
         */
        @Override
        public void write(JsonWriter jsonWriter, Details value) throws IOException {
            jsonWriter.beginObject();

            // For a null field JsonWriter either writes null or drops the pending name, depending
            // on its serializeNulls setting, so the output can hold fewer than twelve members.
            jsonWriter.name(StringTable2.decodeString(-6240024333575913787L)).value(value.host);
            jsonWriter.name(StringTable2.decodeString(-6240024419475259707L)).value(value.path);
            jsonWriter.name(StringTable2.decodeString(-6240024509669572923L)).value(value.query);
            jsonWriter.name(StringTable2.decodeString(-6240024548324278587L)).value(value.fragment);
            jsonWriter.name(StringTable2.decodeString(-6240024604158853435L)).value(value.userAgent);
            jsonWriter.name(StringTable2.decodeString(-6240024664288395579L)).value(value.referer);
            jsonWriter.name(StringTable2.decodeString(-6240024720122970427L)).value(value.accept);
            jsonWriter.name(StringTable2.decodeString(-6240024775957545275L)).value(value.language);
            jsonWriter.name(StringTable2.decodeString(-6240024801727349051L)).value(value.encoding);
            jsonWriter.name(StringTable2.decodeString(-6240024827497152827L)).value(value.mimeType);
            jsonWriter.name(StringTable2.decodeString(-6240024874741793083L)).value(value.charset);
            jsonWriter.name(StringTable2.decodeString(-6240024896216629563L)).value(value.cookie);
            jsonWriter.endObject();
        }
    }
}
