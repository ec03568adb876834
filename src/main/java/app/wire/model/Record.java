/*
 * Record holds three strings and four nested Part values, each Part a pair of strings, and
 * converts both types to and from JSON, to flat string maps, and by in-place copying.
 * RecordAdapter handles the strings directly and passes every nested part to one shared
 * PartAdapter. In toMap the parts pass through Part.toJson, so each appears as JSON text in the
 * map. copyFrom copies the strings and writes into the existing Part objects rather than replacing
 * them.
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

public class Record {

    public String name;
    public String kind;
    public String note;
    public Part head;
    public Part body;
    public Part footer;
    public Part tail;

    /**
     * Parsing goes through the Gson instance from GsonFactory.getGsonWithAdapters(), and malformed
     * JSON makes Gson throw JsonSyntaxException.
     */
    public static Record fromJson(String jsonString) {
        return GsonFactory.getGsonWithAdapters().fromJson(jsonString, Record.class);
    }

    public static String toJson(Record object) {
        return GsonFactory.getGsonWithAdapters().toJson(object);
    }

    /**
     * A null argument yields an empty map. Otherwise all seven keys are always added: string
     * fields as they are, and each part as the output of Part.toJson, which is called even when
     * that part is null.
     */
    public static Map<String, String> toMap(Record object) {
        Map<String, String> values = new HashMap<>();
        if (object != null) {
            values.put(StringTable2.get(-6240060857977798971L), object.name);
            values.put(StringTable2.get(-6240060900927471931L), object.kind);
            values.put(StringTable2.get(-6240060961057014075L), object.note);
            values.put(StringTable2.get(-6240061038366425403L), Record.Part.toJson(object.head));
            values.put(StringTable2.get(-6240061098495967547L), Record.Part.toJson(object.body));
            values.put(StringTable2.get(-6240061167215444283L), Record.Part.toJson(object.footer));
            values.put(StringTable2.get(-6240061248819822907L), Record.Part.toJson(object.tail));
        }
        return values;
    }

    /**
     * Each part is copied with copyFrom, so the argument and the four Part fields on both sides
     * must be non-null. Part objects held elsewhere see the new key and value.
     */
    public void copyFrom(Record object) {
        this.name = object.name;
        this.kind = object.kind;
        this.note = object.note;
        this.head.copyFrom(object.head);
        this.body.copyFrom(object.body);
        this.footer.copyFrom(object.footer);
        this.tail.copyFrom(object.tail);
    }

    /**
     * A single key and value pair, used for Record's four part fields.
     */
    public static class Part {

        public String key;
        public String value;

        public static Part fromJson(String jsonString) {
            return GsonFactory.getGsonWithAdapters().fromJson(jsonString, Part.class);
        }

        public static String toJson(Part object) {
            return GsonFactory.getGsonWithAdapters().toJson(object);
        }

        /**
         * A null part gives an empty map. Otherwise both keys are present, possibly with null
         * values.
         */
        public static Map<String, String> toMap(Part object) {
            Map<String, String> values = new HashMap<>();
            if (object != null) {
                values.put(StringTable2.get(-6240059844365517115L), object.key);
                values.put(StringTable2.get(-6240059878725255483L), object.value);
            }
            return values;
        }

        /**
         * Overwrites both strings, nulls included; the argument must be non-null.
         */
        public void copyFrom(Part object) {
            this.key = object.key;
            this.value = object.value;
        }

        public static class PartAdapter extends TypeAdapter<Part> {
            @Override
            public Part read(JsonReader in) throws IOException {
                // Missing keys leave key and value null, and for a repeated key its last value
                // wins.
                Part instance = new Part();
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
                        // A string with one of these hashes but different text keeps field at -1
                        // and is skipped below.
                        switch (s.hashCode()) {
                            case -309310695:
                                if (s.equals(StringTable2.get(-6240059784235974971L))) {
                                    field = 0;
                                }
                                break;
                            case 109770977:
                                if (s.equals(StringTable2.get(-6240059818595713339L))) {
                                    field = 1;
                                }
                                break;
                            default:
                                break;
                        }
                        // A null value is not consumed here; the next pass skips it
                        switch (field) {
                            case 0:
                                // nextString also takes a JSON number and returns its text; a
                                // boolean, object or array makes it throw IllegalStateException.
                                instance.key = in.peek() == JsonToken.NULL ? null : in.nextString();
                                break;
                            case 1:
                                instance.value = in.peek() == JsonToken.NULL ? null : in.nextString();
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
            public void write(JsonWriter out, Part instance) throws IOException {
                out.beginObject();
                // Both names are always written. A null value is either written as null or dropped
                // with its name, depending on the writer's serializeNulls setting.
                out.name(StringTable2.get(-6240059724106432827L)).value(instance.key);
                out.name(StringTable2.get(-6240059758466171195L)).value(instance.value);
                out.endObject();
            }
        }
    }

    public static class RecordAdapter extends TypeAdapter<Record> {
        /**
         * One PartAdapter serves all four part fields and is reused across every read and write.
         */
        private final TypeAdapter<Part> partAdapter = new Record.Part.PartAdapter();

        @Override
        public Record read(JsonReader in) throws IOException {
            // Keys that never appear leave their string fields and parts null.
            Record instance = new Record();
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
                    // The cases are ordered by hash, not by field number. Field numbers 0 to 6
                    // follow declaration order from name to tail, and a hash match with different
                    // text keeps -1.
                    switch (s.hashCode()) {
                        case -1994296797:
                            if (s.equals(StringTable2.get(-6240060772078453051L))) {
                                field = 6;
                            }
                            break;
                        case -1590448565:
                            if (s.equals(StringTable2.get(-6240060484315644219L))) {
                                field = 2;
                            }
                            break;
                        case -378480947:
                            if (s.equals(StringTable2.get(-6240060561625055547L))) {
                                field = 3;
                            }
                            break;
                        case -243895754:
                            if (s.equals(StringTable2.get(-6240060424186102075L))) {
                                field = 1;
                            }
                            break;
                        case 1133523225:
                            if (s.equals(StringTable2.get(-6240060690474074427L))) {
                                field = 5;
                            }
                            break;
                        case 1354849333:
                            if (s.equals(StringTable2.get(-6240060621754597691L))) {
                                field = 4;
                            }
                            break;
                        case 1948971308:
                            if (s.equals(StringTable2.get(-6240060381236429115L))) {
                                field = 0;
                            }
                            break;
                        default:
                            break;
                    }
                    // A null value is not consumed here; the next pass skips it
                    switch (field) {
                        case 0:
                            instance.name = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case 1:
                            instance.kind = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case 2:
                            instance.note = in.peek() == JsonToken.NULL ? null : in.nextString();
                            break;
                        case 3:
                            // A JSON null leaves the part null without reading it. Any other value
                            // must be an object, because PartAdapter.read starts with beginObject,
                            // which throws IllegalStateException otherwise.
                            instance.head = in.peek() == JsonToken.NULL ? null : partAdapter.read(in);
                            break;
                        case 4:
                            instance.body = in.peek() == JsonToken.NULL ? null : partAdapter.read(in);
                            break;
                        case 5:
                            instance.footer = in.peek() == JsonToken.NULL ? null : partAdapter.read(in);
                            break;
                        case 6:
                            instance.tail = in.peek() == JsonToken.NULL ? null : partAdapter.read(in);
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
        public void write(JsonWriter out, Record instance) throws IOException {
            // Fields come out in declaration order. The strings go through JsonWriter.value, while
            // each part name is followed by a call into PartAdapter, which writes the nested
            // object under that name.
            out.beginObject();
            out.name(StringTable2.get(-6240059904495059259L)).value(instance.name);
            out.name(StringTable2.get(-6240059947444732219L)).value(instance.kind);
            out.name(StringTable2.get(-6240060007574274363L)).value(instance.note);
            // The name must be written before partAdapter.write, since JsonWriter expects a name
            // before each value inside an object and PartAdapter opens the value with beginObject.
            out.name(StringTable2.get(-6240060084883685691L));
            partAdapter.write(out, instance.head);
            out.name(StringTable2.get(-6240060145013227835L));
            partAdapter.write(out, instance.body);
            out.name(StringTable2.get(-6240060213732704571L));
            partAdapter.write(out, instance.footer);
            out.name(StringTable2.get(-6240060295337083195L));
            partAdapter.write(out, instance.tail);
            out.endObject();
        }
    }
}
