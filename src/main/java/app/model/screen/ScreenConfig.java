/*
 * Holds one screen's layout settings and its nested lists (columns, blocks, elements, groups,
 * goods, users, server entries, a brand) as public fields, and converts them to and from JSON. The
 * static fromJson and toJson helpers hand the work to the Gson instance that GsonFactory supplies,
 * while ScreenConfigAdapter and ScreenColumn.ColumnAdapter stream the same shape by hand with
 * JsonReader and JsonWriter. Each hand-written read walks an object's properties, maps each name
 * to an index through its hash plus an equals check against StringTable2, then parses the value by
 * that index. Nested values go to one adapter per element type, created once per outer adapter and
 * reused. Writing emits properties in the same index order, omitting list and brand fields that
 * are null.
 */
package app.model.screen;

import app.json.GsonFactory;

import app.model.screen.block.ScreenBlock;

import app.pay.brand.Brand;

import app.pay.order.GoodsInfo;

import app.session.ServerConfig;

import app.session.UserInfo;

import app.strings.StringTable2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable data holder with no constructor logic, so a freshly created instance has 0, false
 * and null in every field until a read fills them; any property absent from the JSON keeps that
 * default.
 */
public class ScreenConfig {
    public String background_color;
    public int text_size;
    public int icon_tint;
    public boolean scroll_enabled;
    public int right;
    public String icon_resource;
    public int icon_size;
    /**
     * List fields stay null unless their property appears in the JSON; an empty JSON array gives
     * an empty list instead, and the writer only emits a list that is not null, so the two cases
     * survive a round trip differently.
     */
    public List<ServerConfig> server_configs;
    public List<UserInfo> users;
    public List<GoodsInfo> goods_list;
    public List<GoodsInfo> extra_goods_list;
    public int max_width;
    public int max_height;
    public List<ScreenBlock> blocks;
    public Brand brand;
    public int left;
    public int top;
    public List<String> labels;
    public int bottom;
    public int margin;
    public int zoom;
    public int alpha;
    public int rotation_degree;
    public String text_style;
    public List<ScreenElement> elements;
    public List<ScreenGroup> groups;
    /**
     * Read with nextLong rather than nextInt, so values beyond the int range such as 5000000000
     * are accepted here and in end_time.
     */
    public long start_time;
    public long end_time;
    public int weight;
    /**
     * Unlike ScreenColumn.scale this one is an int and is parsed with nextInt, so a fractional
     * value such as 1.5 makes JsonReader throw NumberFormatException instead of being truncated.
     */
    public int scale;
    public int spacing;
    public int padding;
    public int gap;
    public int tint;
    public int opacity;
    public int shadow;
    public int border_width;
    public int corner_radius;
    /**
     * All three column lists share one ColumnAdapter instance in ScreenConfigAdapter and differ
     * only in the property they are read from and written to.
     */
    public List<ScreenColumn> first_columns;
    public List<ScreenColumn> second_columns;
    public List<ScreenColumn> third_columns;

    /**
     * Parses through whatever Gson instance GsonFactory returns, so this produces the same result
     * as ScreenConfigAdapter only if that instance routes ScreenConfig to it; otherwise Gson's own
     * reflection decides the mapping.
     */
    public static ScreenConfig fromJson(String json) {
        return GsonFactory.getGsonWithAdapters().fromJson(json, ScreenConfig.class);
    }

    /**
     * Mirror of fromJson: serialization also goes through the GsonFactory instance, so null
     * handling and field order follow that instance's configuration.
     */
    public static String toJson(ScreenConfig config) {
        return GsonFactory.getGsonWithAdapters().toJson(config);
    }

    /**
     * One column of a screen, with its own position, appearance and item list; it is nested inside
     * ScreenConfig through first_columns, second_columns and third_columns.
     */
    public static class ScreenColumn {
        public int left;
        public int top;
        public List<GoodsInfo> list_items;
        public int bottom;
        public int margin;
        public int zoom;
        public int alpha;
        public int rotation_degree;
        public int tint;
        /**
         * The only floating-point field in the column; its reader accepts any JSON number via
         * nextDouble and narrows it to float, so 1.25 becomes 1.25f and very precise decimals lose
         * digits.
         */
        public float scale;
        public int columns_count;
        public int rows_count;
        public boolean visible;
        public boolean enabled;

        /**
         * Same delegation as ScreenConfig.fromJson, but for a standalone column document rather
         * than a column embedded in a screen.
         */
        public static ScreenColumn fromJson(String json) {
            return GsonFactory.getGsonWithAdapters().fromJson(json, ScreenColumn.class);
        }

        /**
         * Serializes a single column through the GsonFactory instance; a column nested in a
         * ScreenConfig is written by ColumnAdapter instead when that adapter is used.
         */
        public static String toJson(ScreenColumn column) {
            return GsonFactory.getGsonWithAdapters().toJson(column);
        }

        /**
         * Hand-written streaming codec for a column: read consumes exactly one JSON object from
         * the reader and write produces exactly one, which lets ScreenConfigAdapter call it
         * repeatedly inside an array loop.
         */
        public static class ColumnAdapter extends TypeAdapter<ScreenColumn> {
            /**
             * Created once per ColumnAdapter and reused for every item of every column it reads or
             * writes, both when parsing list_items and when writing them back.
             */
            private final GoodsInfo.GoodsInfoAdapter goodsInfoAdapter = new GoodsInfo.GoodsInfoAdapter();

            /**
             * Expects the reader to be positioned at the start of an object and leaves it just
             * past that object's closing brace; a missing property leaves the field at its Java
             * default, and a property that appears twice keeps the value of its last occurrence.
             */
            @Override
            public ScreenColumn read(JsonReader reader) throws IOException {
                // A new instance per call, so nothing read into one column can leak into the next
                // column of the same array.
                ScreenColumn item = new ScreenColumn();

                // beginObject throws if the current token is not an object start, so a JSON null
                // or array in a column slot fails here rather than yielding a null column.
                reader.beginObject();
                // hasNext turns false when the reader reaches this object's END_OBJECT, which is
                // what ends the loop in normal input.
                while (reader.hasNext()) {
                    // Peeking first lets the loop decide how to consume the token without
                    // advancing past it.
                    JsonToken nextToken = reader.peek();
                    if (nextToken == JsonToken.NAME) {
                        // Consumes the property name; the reader is now positioned on that
                        // property's value, which the second switch must consume exactly once.
                        String name = reader.nextName();
                        // -1 marks a name that matched no case; it falls through to the default
                        // branch below, which skips the value so the stream stays aligned.
                        int index = -1;
                        // Declared inside the loop so every property starts from true and 0; a
                        // boolean property becomes false only when its value is null or false, and
                        // a null numeric property stores 0.
                        boolean boolValue = true;
                        // Also serves as the default for null numbers: when the value is JSON null
                        // the reader is not advanced here, the stored value is 0, and the null
                        // token itself is left for the reader.
                        int intValue = 0;
                        // Resolve the property name to a field index
                        switch (name.hashCode()) {
                            // Each case label is a String.hashCode value; the equals check against
                            // the StringTable2 entry confirms the actual name, so a different name
                            // that happens to share the hash keeps index -1 and is skipped.
                            case -1896777695:
                                if (name.equals(StringTable2.get(-6240055356124692795L))) {
                                    index = 10;
                                }
                                break;
                            case -1332540810:
                                if (name.equals(StringTable2.get(-6240055424844169531L))) {
                                    index = 11;
                                }
                                break;
                            case -1204878054:
                                if (name.equals(StringTable2.get(-6240055313175019835L))) {
                                    index = 9;
                                }
                                break;
                            case -1142900704:
                                if (name.equals(StringTable2.get(-6240055497858613563L))) {
                                    index = 12;
                                }
                                break;
                            case -45410000:
                                if (name.equals(StringTable2.get(-6240055089836720443L))) {
                                    index = 3;
                                }
                                break;
                            case 107502:
                                if (name.equals(StringTable2.get(-6240055137081360699L))) {
                                    index = 4;
                                }
                                break;
                            case 3107611:
                                if (name.equals(StringTable2.get(-6240055244455543099L))) {
                                    index = 7;
                                }
                                break;
                            case 3530567:
                                if (name.equals(StringTable2.get(-6240055034002145595L))) {
                                    index = 1;
                                }
                                break;
                            case 94755363:
                                if (name.equals(StringTable2.get(-6240055562283123003L))) {
                                    index = 13;
                                }
                                break;
                            case 100346066:
                                if (name.equals(StringTable2.get(-6240055008232341819L))) {
                                    index = 0;
                                }
                                break;
                            case 410953717:
                                if (name.equals(StringTable2.get(-6240055201505870139L))) {
                                    index = 6;
                                }
                                break;
                            case 672836989:
                                if (name.equals(StringTable2.get(-6240055154261229883L))) {
                                    index = 5;
                                }
                                break;
                            case 1487656226:
                                if (name.equals(StringTable2.get(-6240055265930379579L))) {
                                    index = 8;
                                }
                                break;
                            case 1559801053:
                                if (name.equals(StringTable2.get(-6240055055476982075L))) {
                                    index = 2;
                                }
                                break;
                            // An unrecognised hash also leaves index at -1, so unknown properties
                            // are tolerated rather than rejected.
                            default:
                                break;
                        }
                        // Indexes run 0 to 13 in the same order that write emits the column's
                        // properties, so adding a property means a new hash case, a new index case
                        // here and a write line at the matching position.
                        switch (index) {
                            case 0:
                                // Only a non-null token is parsed; nextInt accepts a whole number
                                // or a numeric string that fits an int, so 12 and "12" both give
                                // 12 while 12.5 throws NumberFormatException.
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.left = intValue;
                                break;
                            case 1:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.top = intValue;
                                break;
                            case 2:
                                // A fresh list replaces any earlier one, so if list_items appears
                                // twice only the items of the last occurrence remain.
                                item.list_items = new ArrayList<>();
                                // The value must be an array; beginArray throws on JSON null or on
                                // any other token, so this property has no null default like the
                                // scalar ones.
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    // The shared GoodsInfo adapter consumes one array element per
                                    // call, and the loop relies on it leaving the reader on the
                                    // next element or on the array's end.
                                    GoodsInfo element = goodsInfoAdapter.read(reader);
                                    item.list_items.add(element);
                                }
                                reader.endArray();
                                break;
                            case 3:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.bottom = intValue;
                                break;
                            case 4:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.margin = intValue;
                                break;
                            case 5:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.zoom = intValue;
                                break;
                            case 6:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.alpha = intValue;
                                break;
                            case 7:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.rotation_degree = intValue;
                                break;
                            case 8:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.tint = intValue;
                                break;
                            case 9:
                                // Null becomes 0.0F; any other token must be a number or numeric
                                // string for nextDouble, whose result is cast to float.
                                item.scale = reader.peek() == JsonToken.NULL ? 0.0F : (float) reader.nextDouble();
                                break;
                            case 10:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.columns_count = intValue;
                                break;
                            case 11:
                                if (reader.peek() != JsonToken.NULL) {
                                    intValue = reader.nextInt();
                                }
                                item.rows_count = intValue;
                                break;
                            case 12:
                                // Short-circuit order matters: nextBoolean is only called when the
                                // value is not null, and a false result also clears boolValue, so
                                // true gives true while false or null gives false.
                                if (reader.peek() == JsonToken.NULL || !reader.nextBoolean()) {
                                    boolValue = false;
                                }
                                item.visible = boolValue;
                                break;
                            case 13:
                                if (reader.peek() == JsonToken.NULL || !reader.nextBoolean()) {
                                    boolValue = false;
                                }
                                item.enabled = boolValue;
                                break;
                            // Covers index -1; skipValue consumes the whole value, including
                            // nested objects or arrays, so the next loop pass starts on the next
                            // property name.
                            default:
                                reader.skipValue();
                                break;
                        }
                    } else if (nextToken == JsonToken.END_OBJECT) {
                        // Stops the loop if the end of the object is seen as a token, leaving it
                        // for endObject below to consume.
                        break;
                    } else {
                        // Any token that is neither a name nor the object's end is consumed whole
                        // so the loop can continue.
                        reader.skipValue();
                    }
                }

                // Consumes the closing brace so the caller's reader sits on whatever follows this
                // column, such as the next array element.
                reader.endObject();

                return item;
            }

            /**
             * Writes every scalar property unconditionally, including zeros and false, so a read
             * followed by a write produces all fourteen properties except list_items, which is
             * written only when not null.
             */
            @Override
            public void write(JsonWriter writer, ScreenColumn item) throws IOException {
                writer.beginObject();
                // Property names come from StringTable2 with keys separate from those used in
                // read, so the read and write names for a field only agree if both table entries
                // hold the same text.
                writer.name(StringTable2.get(-6240054389757051195L)).value(item.left);
                writer.name(StringTable2.get(-6240054415526854971L)).value(item.top);

                // A null list is left out entirely rather than written as JSON null, which read
                // would reject at beginArray.
                if (item.list_items != null) {
                    writer.name(StringTable2.get(-6240054437001691451L));
                    writer.beginArray();
                    for (GoodsInfo element : item.list_items) {
                        // Each element goes through the same GoodsInfo adapter that read uses,
                        // keeping the nested format symmetric.
                        goodsInfoAdapter.write(writer, element);
                    }
                    writer.endArray();
                }

                writer.name(StringTable2.get(-6240054471361429819L)).value(item.bottom);
                writer.name(StringTable2.get(-6240054518606070075L)).value(item.margin);
                writer.name(StringTable2.get(-6240054535785939259L)).value(item.zoom);
                writer.name(StringTable2.get(-6240054583030579515L)).value(item.alpha);
                writer.name(StringTable2.get(-6240054625980252475L)).value(item.rotation_degree);
                writer.name(StringTable2.get(-6240054647455088955L)).value(item.tint);
                // The float field is passed to JsonWriter, which writes it as a JSON number;
                // JsonWriter rejects NaN and infinite values unless the writer is lenient.
                writer.name(StringTable2.get(-6240054694699729211L)).value(item.scale);
                writer.name(StringTable2.get(-6240054737649402171L)).value(item.columns_count);
                writer.name(StringTable2.get(-6240054806368878907L)).value(item.rows_count);
                // Booleans are written as JSON true or false, which read turns back into the same
                // value.
                writer.name(StringTable2.get(-6240054879383322939L)).value(item.visible);
                writer.name(StringTable2.get(-6240054943807832379L)).value(item.enabled);

                // Closes the object opened at the start so callers can keep writing sibling
                // values, such as the next column in an array.
                writer.endObject();
            }

        }
    }

    /**
     * Streaming codec for the whole screen; like ColumnAdapter, read consumes exactly one JSON
     * object and write produces exactly one, and nested values are delegated to the element
     * adapters held below.
     */
    public static class ScreenConfigAdapter extends TypeAdapter<ScreenConfig> {
        /**
         * One instance of each nested adapter is created with this adapter and reused for every
         * element of every list it reads or writes, so those adapters' own state, if any, is
         * shared across calls.
         */
        private final ScreenColumn.ColumnAdapter screenColumnAdapter = new ScreenColumn.ColumnAdapter();
        private final ScreenBlock.BlockAdapter blockAdapter = new ScreenBlock.BlockAdapter();
        private final ServerConfig.ServerConfigAdapter serverConfigAdapter = new ServerConfig.ServerConfigAdapter();
        private final UserInfo.UserInfoAdapter userInfoAdapter = new UserInfo.UserInfoAdapter();
        private final GoodsInfo.GoodsInfoAdapter goodsInfoAdapter = new GoodsInfo.GoodsInfoAdapter();
        private final ScreenElement.ElementAdapter elementAdapter = new ScreenElement.ElementAdapter();
        private final ScreenGroup.GroupAdapter groupAdapter = new ScreenGroup.GroupAdapter();
        private final Brand.BrandAdapter brandAdapter = new Brand.BrandAdapter();

        /**
         * Same contract as ColumnAdapter.read: starts at an object's opening brace, ends just past
         * its closing brace, leaves absent properties at their defaults and keeps the last value
         * of any repeated property.
         */
        @Override
        public ScreenConfig read(JsonReader reader) throws IOException {
            // Built fresh per call, so parsing two screens with the same adapter never mixes their
            // fields.
            ScreenConfig config = new ScreenConfig();

            // beginObject throws unless the current token opens an object, so a top-level JSON
            // null cannot produce a null ScreenConfig here.
            reader.beginObject();
            while (reader.hasNext()) {
                JsonToken nextToken = reader.peek();
                if (nextToken == JsonToken.NAME) {
                    String name = reader.nextName();
                    // Stays -1 for any name not matched below, which routes its value to
                    // skipValue.
                    int index = -1;
                    // Reset for each property: boolean properties read true only from an explicit
                    // true, and a JSON null yields false.
                    boolean boolValue = true;
                    // Also the stored value when an int property is JSON null, because the null
                    // token is then not consumed by nextInt.
                    int intValue = 0;
                    // Resolve the property name to a field index
                    switch (name.hashCode()) {
                        // Hash values pick the candidate, and equals against the StringTable2
                        // entry makes the final decision, so hash collisions cannot map a wrong
                        // name to a field.
                        case -2055476912:
                            if (name.equals(StringTable2.get(-6240051615208177979L))) {
                                index = 2;
                            }
                            break;
                        case -1897386709:
                            if (name.equals(StringTable2.get(-6240053268770586939L))) {
                                index = 23;
                            }
                            break;
                        case -1752506398:
                            if (name.equals(StringTable2.get(-6240052504266408251L))) {
                                index = 13;
                            }
                            break;
                        case -1623410946:
                            if (name.equals(StringTable2.get(-6240052079064645947L))) {
                                index = 8;
                            }
                            break;
                        case -1394434569:
                            if (name.equals(StringTable2.get(-6240053689677381947L))) {
                                index = 29;
                            }
                            break;
                        case -1327319176:
                            if (name.equals(StringTable2.get(-6240054084814373179L))) {
                                index = 36;
                            }
                            break;
                        case -1325355465:
                            if (name.equals(StringTable2.get(-6240053835706270011L))) {
                                index = 31;
                            }
                            break;
                        case -1198562913:
                            if (name.equals(StringTable2.get(-6240051778416935227L))) {
                                index = 4;
                            }
                            break;
                        case -1055412714:
                            if (name.equals(StringTable2.get(-6240053191461175611L))) {
                                index = 22;
                            }
                            break;
                        case -1051441820:
                            if (name.equals(StringTable2.get(-6240052731899674939L))) {
                                index = 16;
                            }
                            break;
                        case -896932461:
                            if (name.equals(StringTable2.get(-6240052873633595707L))) {
                                index = 18;
                            }
                            break;
                        case -615495481:
                            if (name.equals(StringTable2.get(-6240051933035757883L))) {
                                index = 6;
                            }
                            break;
                        case -587322120:
                            if (name.equals(StringTable2.get(-6240054209368424763L))) {
                                index = 38;
                            }
                            break;
                        case -437996452:
                            if (name.equals(StringTable2.get(-6240053998915027259L))) {
                                index = 34;
                            }
                            break;
                        case -437917247:
                            if (name.equals(StringTable2.get(-6240053947375419707L))) {
                                index = 33;
                            }
                            break;
                        case -381634686:
                            if (name.equals(StringTable2.get(-6240053758396858683L))) {
                                index = 30;
                            }
                            break;
                        case -226200952:
                            if (name.equals(StringTable2.get(-6240052671770132795L))) {
                                index = 15;
                            }
                            break;
                        case -204870362:
                            if (name.equals(StringTable2.get(-6240052426956996923L))) {
                                index = 12;
                            }
                            break;
                        case -197467060:
                            if (name.equals(StringTable2.get(-6240052813504053563L))) {
                                index = 17;
                            }
                            break;
                        case -168837909:
                            if (name.equals(StringTable2.get(-6240053041137320251L))) {
                                index = 20;
                            }
                            break;
                        case -154576374:
                            if (name.equals(StringTable2.get(-6240053341785030971L))) {
                                index = 24;
                            }
                            break;
                        case -100140969:
                            if (name.equals(StringTable2.get(-6240052332467716411L))) {
                                index = 11;
                            }
                            break;
                        case 94093057:
                            if (name.equals(StringTable2.get(-6240054363987247419L))) {
                                index = 40;
                            }
                            break;
                        case 191362176:
                            if (name.equals(StringTable2.get(-6240053101266862395L))) {
                                index = 21;
                            }
                            break;
                        case 365411922:
                            if (name.equals(StringTable2.get(-6240051542193733947L))) {
                                index = 1;
                            }
                            break;
                        case 375171316:
                            if (name.equals(StringTable2.get(-6240053552238428475L))) {
                                index = 27;
                            }
                            break;
                        case 414641848:
                            if (name.equals(StringTable2.get(-6240051718287393083L))) {
                                index = 3;
                            }
                            break;
                        case 426491787:
                            if (name.equals(StringTable2.get(-6240053487813919035L))) {
                                index = 26;
                            }
                            break;
                        case 632057573:
                            if (name.equals(StringTable2.get(-6240053904425746747L))) {
                                index = 32;
                            }
                            break;
                        case 807329674:
                            if (name.equals(StringTable2.get(-6240051868611248443L))) {
                                index = 5;
                            }
                            break;
                        case 863867324:
                            if (name.equals(StringTable2.get(-6240054153533849915L))) {
                                index = 37;
                            }
                            break;
                        case 968369614:
                            if (name.equals(StringTable2.get(-6240052006050201915L))) {
                                index = 7;
                            }
                            break;
                        case 1025449302:
                            if (name.equals(StringTable2.get(-6240053633842807099L))) {
                                index = 28;
                            }
                            break;
                        case 1266979877:
                            if (name.equals(StringTable2.get(-6240051473474257211L))) {
                                index = 0;
                            }
                            break;
                        case 1301975922:
                            if (name.equals(StringTable2.get(-6240052173553926459L))) {
                                index = 9;
                            }
                            break;
                        case 1367759227:
                            if (name.equals(StringTable2.get(-6240052259453272379L))) {
                                index = 10;
                            }
                            break;
                        case 1376835296:
                            if (name.equals(StringTable2.get(-6240054321037574459L))) {
                                index = 39;
                            }
                            break;
                        case 1446574117:
                            if (name.equals(StringTable2.get(-6240052959532941627L))) {
                                index = 19;
                            }
                            break;
                        case 1559801053:
                            if (name.equals(StringTable2.get(-6240054050454634811L))) {
                                index = 35;
                            }
                            break;
                        case 1588233961:
                            if (name.equals(StringTable2.get(-6240053414799475003L))) {
                                index = 25;
                            }
                            break;
                        case 1735885890:
                            if (name.equals(StringTable2.get(-6240052585870786875L))) {
                                index = 14;
                            }
                            break;
                        // A name whose hash is not listed leaves index -1 and is skipped later
                        // rather than raising an error.
                        default:
                            break;
                    }
                    // Declared per property like the int and boolean holders, so a null long
                    // stores 0 and a null string stores null instead of a value left from an
                    // earlier property.
                    long longValue = 0L;
                    String stringValue = null;
                    // Index 0 to 40 follow the exact order in which write emits properties, so a
                    // new field needs a hash case, a case here and a write line at the matching
                    // position.
                    switch (index) {
                        case 0:
                            // nextInt takes a whole number or numeric string within int range; for
                            // example 15 or "15" gives 15, while 15.5 or a value over 2147483647
                            // throws NumberFormatException.
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.left = intValue;
                            break;
                        case 1:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.top = intValue;
                            break;
                        case 2:
                            // A new list replaces any earlier labels list, so a repeated labels
                            // property keeps only the last array's entries.
                            config.labels = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Null entries are kept as null elements, so an array like ["a",
                                // null] yields a two-element list whose second item is null; other
                                // tokens must be strings or numbers for nextString.
                                String label = reader.peek() == JsonToken.NULL ? null : reader.nextString();
                                config.labels.add(label);
                            }
                            reader.endArray();
                            break;
                        case 3:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.bottom = intValue;
                            break;
                        case 4:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.margin = intValue;
                            break;
                        case 5:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.zoom = intValue;
                            break;
                        case 6:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.alpha = intValue;
                            break;
                        case 7:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.rotation_degree = intValue;
                            break;
                        case 8:
                            if (reader.peek() != JsonToken.NULL) {
                                // A null value stores null, and a number here is returned as its
                                // text by nextString, so 12 becomes the string "12".
                                stringValue = reader.nextString();
                            }
                            config.text_style = stringValue;
                            break;
                        case 9:
                            // Requires an array value; each ScreenElement is read by the shared
                            // element adapter, which must consume exactly one array element per
                            // call.
                            config.elements = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                ScreenElement element = elementAdapter.read(reader);
                                config.elements.add(element);
                            }
                            reader.endArray();
                            break;
                        case 10:
                            // Same array pattern as elements, reading each group through the
                            // shared group adapter and replacing any earlier list.
                            config.groups = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                ScreenGroup group = groupAdapter.read(reader);
                                config.groups.add(group);
                            }
                            reader.endArray();
                            break;
                        case 11:
                            // Long parsing allows values past the int range, such as 5000000000; a
                            // null value stores 0L.
                            if (reader.peek() != JsonToken.NULL) {
                                longValue = reader.nextLong();
                            }
                            config.start_time = longValue;
                            break;
                        case 12:
                            if (reader.peek() != JsonToken.NULL) {
                                longValue = reader.nextLong();
                            }
                            config.end_time = longValue;
                            break;
                        case 13:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.weight = intValue;
                            break;
                        // Screen-level scale is an int, so the integral rule of nextInt applies
                        // here, unlike the column's float scale.
                        case 14:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.scale = intValue;
                            break;
                        case 15:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.spacing = intValue;
                            break;
                        case 16:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.padding = intValue;
                            break;
                        case 17:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.gap = intValue;
                            break;
                        case 18:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.tint = intValue;
                            break;
                        case 19:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.opacity = intValue;
                            break;
                        case 20:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.shadow = intValue;
                            break;
                        case 21:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.border_width = intValue;
                            break;
                        case 22:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.corner_radius = intValue;
                            break;
                        case 23:
                            // The three column properties share the same ColumnAdapter; each read
                            // consumes one column object, and a repeated property replaces rather
                            // than appends to its list.
                            config.first_columns = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                ScreenColumn column = screenColumnAdapter.read(reader);
                                config.first_columns.add(column);
                            }
                            reader.endArray();
                            break;
                        case 24:
                            config.second_columns = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                ScreenColumn column = screenColumnAdapter.read(reader);
                                config.second_columns.add(column);
                            }
                            reader.endArray();
                            break;
                        case 25:
                            config.third_columns = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                ScreenColumn column = screenColumnAdapter.read(reader);
                                config.third_columns.add(column);
                            }
                            reader.endArray();
                            break;
                        case 26:
                            if (reader.peek() != JsonToken.NULL) {
                                stringValue = reader.nextString();
                            }
                            config.background_color = stringValue;
                            break;
                        case 27:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.text_size = intValue;
                            break;
                        case 28:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.icon_tint = intValue;
                            break;
                        case 29:
                            // nextBoolean runs only for a non-null value, so true gives true,
                            // false or null give false, and a string such as "true" makes
                            // nextBoolean throw.
                            if (reader.peek() == JsonToken.NULL || !reader.nextBoolean()) {
                                boolValue = false;
                            }
                            config.scroll_enabled = boolValue;
                            break;
                        case 30:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.right = intValue;
                            break;
                        case 31:
                            if (reader.peek() != JsonToken.NULL) {
                                stringValue = reader.nextString();
                            }
                            config.icon_resource = stringValue;
                            break;
                        case 32:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.icon_size = intValue;
                            break;
                        case 33:
                            config.server_configs = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Server entries, users and both goods lists follow the same array
                                // pattern, each element consumed by its own shared adapter.
                                ServerConfig serverConfig = serverConfigAdapter.read(reader);
                                config.server_configs.add(serverConfig);
                            }
                            reader.endArray();
                            break;
                        case 34:
                            config.users = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                UserInfo user = userInfoAdapter.read(reader);
                                config.users.add(user);
                            }
                            reader.endArray();
                            break;
                        case 35:
                            config.goods_list = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                GoodsInfo goods = goodsInfoAdapter.read(reader);
                                config.goods_list.add(goods);
                            }
                            reader.endArray();
                            break;
                        case 36:
                            // Filled separately from goods_list but through the same GoodsInfo
                            // adapter instance, so the two lists share one element format.
                            config.extra_goods_list = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                GoodsInfo goods = goodsInfoAdapter.read(reader);
                                config.extra_goods_list.add(goods);
                            }
                            reader.endArray();
                            break;
                        case 37:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.max_width = intValue;
                            break;
                        case 38:
                            if (reader.peek() != JsonToken.NULL) {
                                intValue = reader.nextInt();
                            }
                            config.max_height = intValue;
                            break;
                        case 39:
                            config.blocks = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Each block is read by the shared block adapter, which must leave
                                // the reader on the next element or the end of the array.
                                ScreenBlock block = blockAdapter.read(reader);
                                config.blocks.add(block);
                            }
                            reader.endArray();
                            break;
                        case 40:
                            // Unlike the list fields, the brand value is passed straight to the
                            // brand adapter, so how a JSON null here is handled depends on that
                            // adapter.
                            config.brand = brandAdapter.read(reader);
                            break;
                        default:
                            // Consumes the entire value of an unrecognised property, nested
                            // objects and arrays included, so the following name is read
                            // correctly.
                            reader.skipValue();
                            break;
                    }
                } else if (nextToken == JsonToken.END_OBJECT) {
                    // Ends the loop if the closing brace appears as a token, leaving it for
                    // endObject.
                    break;
                } else {
                    reader.skipValue();
                }
            }

            // Consumes the closing brace so a caller reading this screen from a larger document
            // continues at the next token.
            reader.endObject();

            return config;
        }

        /**
         * Emits properties in index order; numeric and boolean fields are always written, while
         * each list and the brand are written only when not null, so a null list is absent from
         * the output and reads back as null.
         */
        @Override
        public void write(JsonWriter writer, ScreenConfig config) throws IOException {
            writer.beginObject();
            // Names come from StringTable2 keys distinct from those in read, so read and write
            // agree on a field's name only when both entries hold the same text.
            writer.name(StringTable2.get(-6240048557191463227L)).value(config.left);
            writer.name(StringTable2.get(-6240048625910939963L)).value(config.top);

            // A null labels list is omitted; a non-null list writes each entry, with null entries
            // going to value(String), which JsonWriter treats as a null value.
            if (config.labels != null) {
                writer.name(StringTable2.get(-6240048698925383995L));
                writer.beginArray();
                for (String label : config.labels) {
                    writer.value(label);
                }
                writer.endArray();
            }

            writer.name(StringTable2.get(-6240048802004599099L)).value(config.bottom);
            writer.name(StringTable2.get(-6240048862134141243L)).value(config.margin);
            writer.name(StringTable2.get(-6240048952328454459L)).value(config.zoom);
            writer.name(StringTable2.get(-6240049016752963899L)).value(config.alpha);
            writer.name(StringTable2.get(-6240049089767407931L)).value(config.rotation_degree);
            // Strings are written even when null, through value(String), which JsonWriter treats
            // as a null value and handles according to its serializeNulls setting.
            writer.name(StringTable2.get(-6240049162781851963L)).value(config.text_style);

            if (config.elements != null) {
                writer.name(StringTable2.get(-6240049257271132475L));
                writer.beginArray();
                for (ScreenElement element : config.elements) {
                    elementAdapter.write(writer, element);
                }
                writer.endArray();
            }

            if (config.groups != null) {
                writer.name(StringTable2.get(-6240049343170478395L));
                writer.beginArray();
                for (ScreenGroup group : config.groups) {
                    groupAdapter.write(writer, group);
                }
                writer.endArray();
            }

            // Longs are written without narrowing, matching the nextLong parsing on read.
            writer.name(StringTable2.get(-6240049416184922427L)).value(config.start_time);
            writer.name(StringTable2.get(-6240049510674202939L)).value(config.end_time);
            writer.name(StringTable2.get(-6240049587983614267L)).value(config.weight);
            writer.name(StringTable2.get(-6240049669587992891L)).value(config.scale);
            writer.name(StringTable2.get(-6240049755487338811L)).value(config.spacing);
            writer.name(StringTable2.get(-6240049815616880955L)).value(config.padding);
            writer.name(StringTable2.get(-6240049897221259579L)).value(config.gap);
            writer.name(StringTable2.get(-6240049957350801723L)).value(config.tint);
            writer.name(StringTable2.get(-6240050043250147643L)).value(config.opacity);
            writer.name(StringTable2.get(-6240050124854526267L)).value(config.shadow);
            writer.name(StringTable2.get(-6240050184984068411L)).value(config.border_width);
            writer.name(StringTable2.get(-6240050275178381627L)).value(config.corner_radius);

            // Column lists are each written only when not null, every column going through the
            // same ColumnAdapter used by read.
            if (config.first_columns != null) {
                writer.name(StringTable2.get(-6240050352487792955L));
                writer.beginArray();
                for (ScreenColumn column : config.first_columns) {
                    screenColumnAdapter.write(writer, column);
                }
                writer.endArray();
            }

            if (config.second_columns != null) {
                writer.name(StringTable2.get(-6240050425502236987L));
                writer.beginArray();
                for (ScreenColumn column : config.second_columns) {
                    screenColumnAdapter.write(writer, column);
                }
                writer.endArray();
            }

            if (config.third_columns != null) {
                writer.name(StringTable2.get(-6240050498516681019L));
                writer.beginArray();
                for (ScreenColumn column : config.third_columns) {
                    screenColumnAdapter.write(writer, column);
                }
                writer.endArray();
            }

            // Another nullable string written directly, with the same null behaviour as
            // text_style.
            writer.name(StringTable2.get(-6240050571531125051L)).value(config.background_color);
            writer.name(StringTable2.get(-6240050635955634491L)).value(config.text_size);
            writer.name(StringTable2.get(-6240050717560013115L)).value(config.icon_tint);
            // Written as a JSON boolean, which read converts back to the same value.
            writer.name(StringTable2.get(-6240050773394587963L)).value(config.scroll_enabled);
            writer.name(StringTable2.get(-6240050842114064699L)).value(config.right);
            writer.name(StringTable2.get(-6240050919423476027L)).value(config.icon_resource);
            writer.name(StringTable2.get(-6240050988142952763L)).value(config.icon_size);

            // Server entries, users, goods_list and extra_goods_list each follow the same pattern:
            // omitted when null, otherwise an array built by the matching shared adapter.
            if (config.server_configs != null) {
                writer.name(StringTable2.get(-6240051031092625723L));
                writer.beginArray();
                for (ServerConfig serverConfig : config.server_configs) {
                    serverConfigAdapter.write(writer, serverConfig);
                }
                writer.endArray();
            }

            if (config.users != null) {
                writer.name(StringTable2.get(-6240051082632233275L));
                writer.beginArray();
                for (UserInfo user : config.users) {
                    userInfoAdapter.write(writer, user);
                }
                writer.endArray();
            }

            if (config.goods_list != null) {
                writer.name(StringTable2.get(-6240051134171840827L));
                writer.beginArray();
                for (GoodsInfo goods : config.goods_list) {
                    goodsInfoAdapter.write(writer, goods);
                }
                writer.endArray();
            }

            if (config.extra_goods_list != null) {
                writer.name(StringTable2.get(-6240051168531579195L));
                writer.beginArray();
                for (GoodsInfo goods : config.extra_goods_list) {
                    goodsInfoAdapter.write(writer, goods);
                }
                writer.endArray();
            }

            writer.name(StringTable2.get(-6240051237251055931L)).value(config.max_width);
            writer.name(StringTable2.get(-6240051293085630779L)).value(config.max_height);

            // Blocks are written only when the list is not null, each through the shared block
            // adapter.
            if (config.blocks != null) {
                writer.name(StringTable2.get(-6240051404754780475L));
                writer.beginArray();
                for (ScreenBlock block : config.blocks) {
                    blockAdapter.write(writer, block);
                }
                writer.endArray();
            }

            // Brand is a single object rather than a list and is left out when null, so a read
            // after write leaves brand null as well.
            if (config.brand != null) {
                writer.name(StringTable2.get(-6240051447704453435L));
                brandAdapter.write(writer, config.brand);
            }

            // Closes the screen object so the writer is ready for any sibling value the caller
            // writes next.
            writer.endObject();
        }

    }

}
