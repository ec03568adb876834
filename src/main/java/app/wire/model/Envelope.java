/*
 * Envelope groups a Payload, a Label, a Record and two long values, and converts itself to and
 * from JSON and to a flat string map. fromJson and toJson use the Gson instance from
 * GsonFactory.getGsonWithAdapters(). EnvelopeAdapter holds a streaming reader and writer that hand
 * each nested object to that nested class's own adapter. toMap relies on the nested classes'
 * toJson, so each nested object becomes a JSON string inside the map. copyFrom writes into the
 * nested objects already held rather than replacing them.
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

public class Envelope {

    public Payload payload;
    public Label label;
    public Record record;
    public long timestamp;
    public long duration;

    public static Envelope fromJson(String jsonString) {
        return GsonFactory.getGsonWithAdapters().fromJson(jsonString, Envelope.class);
    }

    public static String toJson(Envelope object) {
        return GsonFactory.getGsonWithAdapters().toJson(object);
    }

    /**
     * Returns a new map on each call, and a null argument gives an empty map. Null nested objects
     * are left out, while timestamp and duration are always present as decimal text. A timestamp
     * of 1500 becomes "1500", and an unset duration becomes "0".
     */
    public static Map<String, String> toMap(Envelope object) {
        Map<String, String> values = new HashMap<>();
        if (object != null) {
            if (object.payload != null) {
                values.put(StringTable2.get(-6240059397688918331L), Payload.toJson(object.payload));
            }
            if (object.label != null) {
                values.put(StringTable2.get(-6240059453523493179L), Label.toJson(object.label));
            }
            if (object.record != null) {
                values.put(StringTable2.get(-6240059509358068027L), Record.toJson(object.record));
            }
            values.put(StringTable2.get(-6240059552307740987L), String.valueOf(object.timestamp));
            values.put(StringTable2.get(-6240059646797021499L), String.valueOf(object.duration));
        }
        return values;
    }

    /**
     * Copies into the existing nested objects field by field, so anything else holding
     * this.payload, this.label or this.record sees the new values. Each of these is dereferenced,
     * so this requires those three fields, the argument, and the argument's three nested objects
     * to be non-null.
     */
    public void copyFrom(Envelope object) {
        this.payload.copyFrom(object.payload);
        this.label.copyFrom(object.label);
        this.record.copyFrom(object.record);
        this.timestamp = object.timestamp;
        this.duration = object.duration;
    }

    /**
     * One adapter of each nested type is created per EnvelopeAdapter and reused for every nested
     * read and write.
     */
    public static class EnvelopeAdapter extends TypeAdapter<Envelope> {
        private final TypeAdapter<Payload> payloadAdapter = new Payload.PayloadAdapter();
        private final TypeAdapter<Label> labelAdapter = new Label.LabelAdapter();
        private final TypeAdapter<Record> recordAdapter = new Record.RecordAdapter();

        @Override
        public Envelope read(JsonReader in) throws IOException {
            // Keys missing from the input leave the defaults: null for the nested objects and 0
            // for both longs.
            Envelope instance = new Envelope();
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
                    // The cases are ordered by hash, not by field number, and only the number set
                    // here decides the branch taken below. A key whose hash matches but whose text
                    // differs keeps -1 and is skipped.
                    switch (s.hashCode()) {
                        case -2041082371:
                            if (s.equals(StringTable2.get(-6240059127105978683L))) {
                                field = 1;
                            }
                            break;
                        case -1999225538:
                            if (s.equals(StringTable2.get(-6240059182940553531L))) {
                                field = 2;
                            }
                            break;
                        case -204870362:
                            if (s.equals(StringTable2.get(-6240059320379507003L))) {
                                field = 4;
                            }
                            break;
                        case -100140969:
                            if (s.equals(StringTable2.get(-6240059225890226491L))) {
                                field = 3;
                            }
                            break;
                        case 543139516:
                            if (s.equals(StringTable2.get(-6240059071271403835L))) {
                                field = 0;
                            }
                            break;
                        default:
                            break;
                    }
                    // A null value is not consumed here; the next pass skips it
                    switch (field) {
                        case 0:
                            instance.payload = in.peek() == JsonToken.NULL ? null : payloadAdapter.read(in);
                            break;
                        case 1:
                            instance.label = in.peek() == JsonToken.NULL ? null : labelAdapter.read(in);
                            break;
                        case 2:
                            instance.record = in.peek() == JsonToken.NULL ? null : recordAdapter.read(in);
                            break;
                        case 3:
                            // nextLong also accepts a quoted integer, and throws
                            // NumberFormatException for a fractional value or one outside the long
                            // range. A JSON null is read as 0, the same as a missing key.
                            instance.timestamp = in.peek() == JsonToken.NULL ? 0 : in.nextLong();
                            break;
                        case 4:
                            instance.duration = in.peek() == JsonToken.NULL ? 0 : in.nextLong();
                            break;
                        default:
                            // Skips the whole value of an unrecognised key, including nested
                            // objects and arrays.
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
        public void write(JsonWriter out, Envelope instance) throws IOException {
            // Null nested objects are omitted, whereas timestamp and duration are always written,
            // so a default Envelope serialises with just those two numeric keys.
            out.beginObject();
            if (instance.payload != null) {
                out.name(StringTable2.get(-6240058744853889339L));
                payloadAdapter.write(out, instance.payload);
            }
            if (instance.label != null) {
                out.name(StringTable2.get(-6240058800688464187L));
                labelAdapter.write(out, instance.label);
            }
            if (instance.record != null) {
                out.name(StringTable2.get(-6240058856523039035L));
                recordAdapter.write(out, instance.record);
            }
            out.name(StringTable2.get(-6240058899472711995L)).value(instance.timestamp);
            out.name(StringTable2.get(-6240058993961992507L)).value(instance.duration);
            out.endObject();
        }
    }
}
