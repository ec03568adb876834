/*
 * Models a status entry made of a code, a name and a status text, with JSON conversion and lookups
 * over lists of entries. fromJson and toJson go through the shared Gson from GsonFactory.
 * StatusItemAdapter reads and writes the three fields under names fetched from StringTable2. The
 * four findFirstByStatus methods run the same first-match scan and differ only in which
 * StringTable2 key supplies the status text they compare against.
 */
package app.model.screen;

import android.text.TextUtils;

import app.json.GsonFactory;

import app.strings.StringTable2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class StatusItem {

    /**
     * Each field stays null when read() finds no matching name or finds a JSON null.
     */
    public String code;
    public String name;
    public String status;


    public static StatusItem fromJson(String json) {
        return GsonFactory.getGson().fromJson(json, StatusItem.class);
    }

    /**
     * Scans in list order and returns the first item whose status equals the StringTable2 string
     * for this key, ignoring case, so "X" and "x" both match. A null or empty list, or no match,
     * returns null. An item with a null or empty status is passed over without being compared.
     */
    public static StatusItem findFirstByStatusOne(List<StatusItem> statusItemList) {
        if (null != statusItemList && !statusItemList.isEmpty()) {
            for (StatusItem statusItem : statusItemList) {
                if (!TextUtils.isEmpty(statusItem.status)
                        && StringTable2.decodeString(-6240048170644406587L).equalsIgnoreCase(statusItem.status)) {
                    return statusItem;
                }
            }
        }
        return null;
    }

    /**
     * Same rules as findFirstByStatusOne, matching a different status constant.
     */
    public static StatusItem findFirstByStatusTwo(List<StatusItem> statusItemList) {
        if (null != statusItemList && !statusItemList.isEmpty()) {
            for (StatusItem statusItem : statusItemList) {
                // The constant is fetched again for each item, one decodeString call per non-empty
                // status examined.
                if (!TextUtils.isEmpty(statusItem.status)
                        && StringTable2.decodeString(-6240048127694733627L).equalsIgnoreCase(statusItem.status)) {
                    return statusItem;
                }
            }
        }
        return  null;
    }

    /**
     * Same rules as findFirstByStatusOne, matching a different status constant.
     */
    public static StatusItem findFirstByStatusThree(List<StatusItem> statusItemList) {
        if (null != statusItemList && !statusItemList.isEmpty()) {
            for (StatusItem statusItem : statusItemList) {
                if (!TextUtils.isEmpty(statusItem.status)
                        && StringTable2.decodeString(-6240048149169570107L).equalsIgnoreCase(statusItem.status)) {
                    return statusItem;
                }
            }
        }
        return null;
    }

    /**
     * Same rules as findFirstByStatusOne, matching a different status constant.
     */
    public static StatusItem findFirstByStatusFour(List<StatusItem> statusItemList) {
        if (null != statusItemList && !statusItemList.isEmpty()) {
            for (StatusItem statusItem : statusItemList) {
                if (!TextUtils.isEmpty(statusItem.status)
                        && StringTable2.decodeString(-6240048200709177659L).equalsIgnoreCase(statusItem.status)) {
                    return statusItem;
                }
            }
        }
        return null;
    }

    public static String toJson(StatusItem item) {
        return GsonFactory.getGson().toJson(item);
    }

    public static class StatusItemAdapter extends TypeAdapter<StatusItem> {

        @Override
        public StatusItem read(JsonReader in) throws IOException {
            StatusItem item = new StatusItem();
            in.beginObject();
            while (in.hasNext()) {
                JsonToken tokenType = in.peek();
                if (tokenType == JsonToken.NAME) {
                    String name = in.nextName();
                    // Names are compared exactly, case included, and any other name has its value
                    // skipped. A null value leaves the field null, and the else branch skips the
                    // null token itself on the next loop pass.
                    if (name.equals(StringTable2.decodeString(-6240047964485976379L))) {
                        item.code = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240047998845714747L))) {
                        item.name = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240048046090355003L))) {
                        item.status = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else {
                        in.skipValue();
                    }
                } else if (tokenType == JsonToken.END_OBJECT) {
                    break;
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return item;
        }

        @Override
        public void write(JsonWriter out, StatusItem value) throws IOException {
            out.beginObject();
            // Writes all three names in a fixed order, null values included, with StringTable2
            // keys separate from those read() matches.
            out.name(StringTable2.decodeString(-6240047801277219131L)).value(value.code);
            out.name(StringTable2.decodeString(-6240047835636957499L)).value(value.name);
            out.name(StringTable2.decodeString(-6240047882881597755L)).value(value.status);
            out.endObject();
        }
    }

}
