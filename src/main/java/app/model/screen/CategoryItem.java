/*
 * Models a key/value category entry, with JSON conversion and lookups over lists of entries.
 * fromJson and toJson go through the shared Gson from GsonFactory. CategoryItemAdapter reads and
 * writes the two fields under names fetched from StringTable2. The four findFirstByValue methods
 * share one loop and differ only in the StringTable2 key whose string they compare each item's
 * value against.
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

public class CategoryItem {

    public String key;
    public String value;

    public static CategoryItem fromJson(String json) {
        return GsonFactory.getGson().fromJson(json, CategoryItem.class);
    }

    /**
     * Returns the first item, in list order, whose value equals the string StringTable2 gives for
     * this key, ignoring case. A null or empty list, or a list with no match, gives null. Items
     * with a null or empty value are passed over before the compare is made.
     */
    public static CategoryItem findFirstByValueOne(List<CategoryItem> categoryItemList) {
        if (null != categoryItemList && !categoryItemList.isEmpty()) {
            for (CategoryItem item : categoryItemList) {
                // The constant is fetched again for every item checked, so a list of n non-empty
                // values costs up to n decodeString calls.
                if (!TextUtils.isEmpty(item.value)
                        && StringTable2.decodeString(-6240048497061921083L).equalsIgnoreCase(item.value)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static CategoryItem findFirstByValueTwo(List<CategoryItem> categoryItemList) {
        if (null != categoryItemList && !categoryItemList.isEmpty()) {
            for (CategoryItem item : categoryItemList) {
                if (!TextUtils.isEmpty(item.value)
                        && StringTable2.decodeString(-6240048454112248123L).equalsIgnoreCase(item.value)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static CategoryItem findFirstByValueThree(List<CategoryItem> categoryItemList) {
        if (null != categoryItemList && !categoryItemList.isEmpty()) {
            for (CategoryItem item : categoryItemList) {
                if (!TextUtils.isEmpty(item.value)
                        && StringTable2.decodeString(-6240048475587084603L).equalsIgnoreCase(item.value)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static CategoryItem findFirstByValueFour(List<CategoryItem> categoryItemList) {
        if (null != categoryItemList && !categoryItemList.isEmpty()) {
            for (CategoryItem item : categoryItemList) {
                if (!TextUtils.isEmpty(item.value)
                        && StringTable2.decodeString(-6240048527126692155L).equalsIgnoreCase(item.value)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static String toJson(CategoryItem item) {
        return GsonFactory.getGson().toJson(item);
    }

    public static class CategoryItemAdapter extends TypeAdapter<CategoryItem> {

        @Override
        public CategoryItem read(JsonReader in) throws IOException {
            CategoryItem item = new CategoryItem();
            in.beginObject();
            while (in.hasNext()) {
                JsonToken tokenType = in.peek();
                if (tokenType == JsonToken.NAME) {
                    String name = in.nextName();
                    // Field names are matched exactly, with equals and case included. A name that
                    // matches neither lookup has its value skipped. A null value leaves the field
                    // null, and the null token is skipped on the next loop pass.
                    if (name.equals(StringTable2.decodeString(-6240048342443098427L))) {
                        item.key = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240048372507869499L))) {
                        item.value = in.peek() == JsonToken.NULL ? null : in.nextString();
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
        public void write(JsonWriter out, CategoryItem value) throws IOException {
            out.beginObject();
            // Output names come from their own StringTable2 keys, separate from the ones read()
            // compares against. Both fields are written even when null.
            out.name(StringTable2.decodeString(-6240048230773948731L)).value(value.key);
            out.name(StringTable2.decodeString(-6240048260838719803L)).value(value.value);
            out.endObject();
        }
    }
}
