/*
 * Holds nineteen string parameters and a device id, and turns them into JSON, JSON arrays or a
 * flat string map. fromJson, listFromJson, toJson and listToJson delegate to the shared Gson from
 * GsonFactory. DeviceParamsAdapter and DeviceParamsListAdapter are hand-written Gson adapters, one
 * for a single object and one for an array of them. toParamMap builds the map form and fills a
 * missing device id from AppState or a fixed fallback. Every JSON field name and map key comes
 * from a StringTable2 lookup.
 */
package app.model.screen;

import android.text.TextUtils;

import app.json.GsonFactory;

import app.network.state.AppState;

import app.strings.StringTable2;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceParams {

    /**
     * The nineteen numbered parameters are plain strings, and null means unset. Every method here
     * treats them alike, so adding one means changing the adapter's read and write, copyFrom and
     * toParamMap together.
     */
    public String paramOne;
    public String paramTwo;
    public String paramThree;
    public String paramFour;
    public String paramFive;
    public String paramSix;
    public String paramSeven;
    public String paramEight;
    public String paramNine;
    public String paramTen;
    public String paramEleven;
    public String paramTwelve;
    public String paramThirteen;
    public String paramFourteen;
    public String paramFifteen;
    public String paramSixteen;
    public String paramSeventeen;
    public String paramEighteen;
    public String paramNineteen;
    /**
     * Unlike the numbered params, this field is not passed straight through: toParamMap
     * substitutes a value when it is null or empty.
     */
    public String deviceId;

    /**
     * Parses a single JSON object through the shared Gson. Malformed input makes Gson throw
     * JsonSyntaxException.
     */
    public static DeviceParams fromJson(String json) {
        return GsonFactory.getGson().fromJson(json, DeviceParams.class);
    }

    public static List<DeviceParams> listFromJson(String json) {
        // The anonymous TypeToken subclass captures the full generic type List<DeviceParams>.
        // Passing List.class instead would lose the element type, and Gson would then build maps
        // rather than DeviceParams objects.
        TypeToken<List<DeviceParams>> token = new TypeToken<List<DeviceParams>>() {

        };
        return GsonFactory.getGson().fromJson(json, token.getType());
    }

    public static String toJson(DeviceParams deviceParams) {
        return GsonFactory.getGson().toJson(deviceParams);
    }

    public static String listToJson(List<DeviceParams> list) {
        return GsonFactory.getGson().toJson(list);
    }

    /**
     * Returns a new map on every call, and a null argument yields an empty map. Each of the
     * nineteen params is put through String.valueOf, so an unset param becomes the text "null"
     * rather than being left out. For example, with only paramOne set to "a", the map holds "a"
     * under the first key and "null" under the next eighteen.
     */
    public static Map<String, String> toParamMap(DeviceParams deviceParams) {
        Map<String, String> paramMap = new HashMap<>();
        if (null != deviceParams) {
            paramMap.put(StringTable2.decodeString(-6240046697470624059L), String.valueOf(deviceParams.paramOne));
            paramMap.put(StringTable2.decodeString(-6240046766190100795L), String.valueOf(deviceParams.paramTwo));
            paramMap.put(StringTable2.decodeString(-6240046817729708347L), String.valueOf(deviceParams.paramThree));
            paramMap.put(StringTable2.decodeString(-6240046864974348603L), String.valueOf(deviceParams.paramFour));
            paramMap.put(StringTable2.decodeString(-6240046912218988859L), String.valueOf(deviceParams.paramFive));
            paramMap.put(StringTable2.decodeString(-6240046968053563707L), String.valueOf(deviceParams.paramSix));
            paramMap.put(StringTable2.decodeString(-6240047028183105851L), String.valueOf(deviceParams.paramSeven));
            paramMap.put(StringTable2.decodeString(-6240047096902582587L), String.valueOf(deviceParams.paramEight));
            paramMap.put(StringTable2.decodeString(-6240047148442190139L), String.valueOf(deviceParams.paramNine));
            paramMap.put(StringTable2.decodeString(-6240047208571732283L), String.valueOf(deviceParams.paramTen));
            paramMap.put(StringTable2.decodeString(-6240047225751601467L), String.valueOf(deviceParams.paramEleven));
            paramMap.put(StringTable2.decodeString(-6240047264406307131L), String.valueOf(deviceParams.paramTwelve));
            paramMap.put(StringTable2.decodeString(-6240047281586176315L), String.valueOf(deviceParams.paramThirteen));
            paramMap.put(StringTable2.decodeString(-6240047320240881979L), String.valueOf(deviceParams.paramFourteen));
            paramMap.put(StringTable2.decodeString(-6240047346010685755L), String.valueOf(deviceParams.paramFifteen));
            paramMap.put(StringTable2.decodeString(-6240047410435195195L), String.valueOf(deviceParams.paramSixteen));
            paramMap.put(StringTable2.decodeString(-6240047466269770043L), String.valueOf(deviceParams.paramSeventeen));
            paramMap.put(StringTable2.decodeString(-6240047517809377595L), String.valueOf(deviceParams.paramEighteen));
            paramMap.put(StringTable2.decodeString(-6240047595118788923L), String.valueOf(deviceParams.paramNineteen));
            // TextUtils.isEmpty treats null and "" alike, so an empty-string id also takes the
            // fallback path instead of being put as an empty value.
            if (TextUtils.isEmpty(deviceParams.deviceId)) {
                // no id set: fall back to the app-wide one, or a fixed default
                String tempDeviceId = AppState.getInstance().getDeviceId();
                // The AppState id gets the same empty check, so the fixed constant is used only
                // when both this object and AppState lack an id.
                if (TextUtils.isEmpty(tempDeviceId)) {
                    tempDeviceId = StringTable2.decodeString(-6240047672428200251L);
                }
                paramMap.put(StringTable2.decodeString(-6240047706787938619L), tempDeviceId);
            } else {
                // Here deviceId is already known to be non-empty, so String.valueOf returns it
                // unchanged.
                paramMap.put(StringTable2.decodeString(-6240047754032578875L), String.valueOf(deviceParams.deviceId));
            }
        }
        return paramMap;
    }

    /**
     * Overwrites all twenty fields of this object with those of the argument, copying references
     * only. The argument must be non-null, or the first field read throws NullPointerException.
     */
    public void copyFrom(DeviceParams deviceParams) {
        this.paramOne = deviceParams.paramOne;
        this.paramTwo = deviceParams.paramTwo;
        this.paramThree = deviceParams.paramThree;
        this.paramFour = deviceParams.paramFour;
        this.paramFive = deviceParams.paramFive;
        this.paramSix = deviceParams.paramSix;
        this.paramSeven = deviceParams.paramSeven;
        this.paramEight = deviceParams.paramEight;
        this.paramNine = deviceParams.paramNine;
        this.paramTen = deviceParams.paramTen;
        this.paramEleven = deviceParams.paramEleven;
        this.paramTwelve = deviceParams.paramTwelve;
        this.paramThirteen = deviceParams.paramThirteen;
        this.paramFourteen = deviceParams.paramFourteen;
        this.paramFifteen = deviceParams.paramFifteen;
        this.paramSixteen = deviceParams.paramSixteen;
        this.paramSeventeen = deviceParams.paramSeventeen;
        this.paramEighteen = deviceParams.paramEighteen;
        this.paramNineteen = deviceParams.paramNineteen;
        this.deviceId = deviceParams.deviceId;
    }

    public static class DeviceParamsListAdapter extends TypeAdapter<List<DeviceParams>> {

        /**
         * One element adapter is built per list adapter and reused for every element.
         * DeviceParamsAdapter holds no fields, so sharing it carries no state from one element to
         * the next.
         */
        private final TypeAdapter<DeviceParams> elementAdapter = new DeviceParamsAdapter();

        @Override
        public List<DeviceParams> read(JsonReader in) throws IOException {
            // Expects a JSON array and returns an ArrayList in array order, and an empty array
            // gives an empty list. Each element must be an object, because elementAdapter.read
            // starts with beginObject, which throws IllegalStateException on a null or any other
            // token.
            List<DeviceParams> localParamsList = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                DeviceParams params = elementAdapter.read(in);
                localParamsList.add(params);
            }
            in.endArray();
            return localParamsList;
        }

        @Override
        public void write(JsonWriter out, List<DeviceParams> value) throws IOException {
            out.beginArray();
            // Elements are written in list order. The list and each element must be non-null,
            // since the loop and the adapter's field reads dereference them.
            for (DeviceParams params : value) {
                elementAdapter.write(out, params);
            }
            out.endArray();
        }
    }

    /**
     * Reads and writes one DeviceParams as a JSON object of twenty string values, with every name
     * looked up through StringTable2.
     */
    public static class DeviceParamsAdapter extends TypeAdapter<DeviceParams> {

        @Override
        public DeviceParams read(JsonReader in) throws IOException {
            DeviceParams deviceParams = new DeviceParams();
            in.beginObject();
            while (in.hasNext()) {
                JsonToken tokenType = in.peek();
                if (tokenType == JsonToken.NAME) {
                    // The name is tested against each StringTable2 string in turn, and the first
                    // equal one wins. Values under known names must be strings or numbers, because
                    // nextString() accepts both but throws on a nested object or array.
                    String name = in.nextName();
                    if (name.equals(StringTable2.decodeString(-6240045675268407611L))) {
                        // On a JSON null the field stays null and the null token is left unread.
                        // The next loop pass sees NULL rather than NAME, and the final else branch
                        // skips it. The same holds for every branch below.
                        deviceParams.paramOne = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240045743987884347L))) {
                        deviceParams.paramTwo = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240045795527491899L))) {
                        deviceParams.paramThree = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240045842772132155L))) {
                        deviceParams.paramFour = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240045890016772411L))) {
                        deviceParams.paramFive = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240045945851347259L))) {
                        deviceParams.paramSix = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046005980889403L))) {
                        deviceParams.paramSeven = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046074700366139L))) {
                        deviceParams.paramEight = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046126239973691L))) {
                        deviceParams.paramNine = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046186369515835L))) {
                        deviceParams.paramTen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046203549385019L))) {
                        deviceParams.paramEleven = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046242204090683L))) {
                        deviceParams.paramTwelve = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046259383959867L))) {
                        deviceParams.paramThirteen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046298038665531L))) {
                        deviceParams.paramFourteen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046323808469307L))) {
                        deviceParams.paramFifteen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046388232978747L))) {
                        deviceParams.paramSixteen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046444067553595L))) {
                        deviceParams.paramSeventeen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046495607161147L))) {
                        deviceParams.paramEighteen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046572916572475L))) {
                        deviceParams.paramNineteen = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else if (name.equals(StringTable2.decodeString(-6240046650225983803L))) {
                        deviceParams.deviceId = in.peek() == JsonToken.NULL ? null : in.nextString();
                    } else {
                        // An unknown name has its whole value skipped, nested objects included, so
                        // extra fields in the input do not stop parsing.
                        in.skipValue();
                    }
                } else if (tokenType == JsonToken.END_OBJECT) {
                    break;
                } else {
                    in.skipValue();
                }
            }
            // Consumes the closing brace so the reader sits just past this object, which
            // DeviceParamsListAdapter needs in order to read the next element.
            in.endObject();

            return deviceParams;
        }

        @Override
        public void write(JsonWriter out, DeviceParams value) throws IOException {
            // Writes all twenty names in a fixed order, null fields included, using StringTable2
            // keys separate from those read() compares with. Null strings go to
            // JsonWriter.value(String), which passes them to nullValue(), so whether they appear
            // depends on the writer's serializeNulls setting.
            out.beginObject();
            out.name(StringTable2.decodeString(-6240044653066191163L)).value(value.paramOne);
            out.name(StringTable2.decodeString(-6240044721785667899L)).value(value.paramTwo);
            out.name(StringTable2.decodeString(-6240044773325275451L)).value(value.paramThree);
            out.name(StringTable2.decodeString(-6240044820569915707L)).value(value.paramFour);
            out.name(StringTable2.decodeString(-6240044867814555963L)).value(value.paramFive);
            out.name(StringTable2.decodeString(-6240044923649130811L)).value(value.paramSix);
            out.name(StringTable2.decodeString(-6240044983778672955L)).value(value.paramSeven);
            out.name(StringTable2.decodeString(-6240045052498149691L)).value(value.paramEight);
            out.name(StringTable2.decodeString(-6240045104037757243L)).value(value.paramNine);
            out.name(StringTable2.decodeString(-6240045164167299387L)).value(value.paramTen);
            out.name(StringTable2.decodeString(-6240045181347168571L)).value(value.paramEleven);
            out.name(StringTable2.decodeString(-6240045220001874235L)).value(value.paramTwelve);
            out.name(StringTable2.decodeString(-6240045237181743419L)).value(value.paramThirteen);
            out.name(StringTable2.decodeString(-6240045275836449083L)).value(value.paramFourteen);
            out.name(StringTable2.decodeString(-6240045301606252859L)).value(value.paramFifteen);
            out.name(StringTable2.decodeString(-6240045366030762299L)).value(value.paramSixteen);
            out.name(StringTable2.decodeString(-6240045421865337147L)).value(value.paramSeventeen);
            out.name(StringTable2.decodeString(-6240045473404944699L)).value(value.paramEighteen);
            out.name(StringTable2.decodeString(-6240045550714356027L)).value(value.paramNineteen);
            out.name(StringTable2.decodeString(-6240045628023767355L)).value(value.deviceId);
            out.endObject();
        }
    }

}
