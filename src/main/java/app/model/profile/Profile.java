/*
 * Combines a version number, three strings and six nested objects, and hands each nested object to
 * that type's own adapter. ProfileAdapter reads one object by matching names: scalar values are
 * read inline and nested values go to the adapter it holds for that type. On write the scalar
 * fields are emitted every time, and each nested field only when it is non-null. fromJson and
 * toJson go through GsonFactory.getGsonWithAdapters, and every name comes from
 * StringTable2.decodeString at run time.
 */
package app.model.profile;

import app.json.GsonFactory;
import app.model.screen.AgeVerification;
import app.model.screen.DeviceParams;
import app.pay.order.AlipayOrder;
import app.pay.order.OrderQueryResponse;
import app.pay.order.OrderQueryResult;
import app.pay.order.WxPayInfo;
import app.strings.StringTable2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class Profile {

    /**
     * version is a primitive, so it reads back as 0 when it is absent or JSON null.
     */
    public int version;
    public String name;
    public DeviceParams owner;
    public String title;
    public WxPayInfo settings;
    public OrderQueryResponse preferences;
    public AlipayOrder layout;
    public OrderQueryResult theme;
    public AgeVerification cache;
    public String email;

    public static Profile fromJson(String profileJson) {
        return GsonFactory.getGsonWithAdapters().fromJson(profileJson, Profile.class);
    }

    public static String toJson(Profile profile) {
        return GsonFactory.getGsonWithAdapters().toJson(profile);
    }

    public static class ProfileAdapter extends TypeAdapter<Profile> {

        /**
         * The nested adapters are created once per ProfileAdapter and reused for every read and
         * write. Each must consume or produce exactly one JSON value, or the outer name loop falls
         * out of step.
         */
        private final TypeAdapter<DeviceParams> deviceParamsAdapter = new DeviceParams.DeviceParamsAdapter();
        private final TypeAdapter<WxPayInfo> wxPayInfoAdapter = new WxPayInfo.WxPayInfoAdapter();
        private final TypeAdapter<OrderQueryResponse> orderQueryResponseAdapter = new OrderQueryResponse.OrderQueryResponseAdapter();
        private final TypeAdapter<AlipayOrder> alipayOrderAdapter = new AlipayOrder.AlipayOrderAdapter();
        private final TypeAdapter<OrderQueryResult> orderQueryResultAdapter = new OrderQueryResult.OrderQueryResultAdapter();
        private final TypeAdapter<AgeVerification> ageVerificationAdapter = new AgeVerification.AgeVerificationAdapter();

        @Override
        public Profile read(JsonReader jsonReader) throws IOException {
            Profile instance = new Profile();

            // Throws IllegalStateException unless the next token starts an object.
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                JsonToken token = jsonReader.peek();

                if (token == JsonToken.NAME) {
                    String fieldName = jsonReader.nextName();

                    if (fieldName.equals(StringTable2.decodeString(-6240022568344355131L))) {
                        // A JSON null gives 0 and the NULL token is skipped by the last else
                        // branch on the next pass. A non-integral number such as 2.5 throws
                        // NumberFormatException.
                        instance.version = jsonReader.peek() == JsonToken.NULL ? 0 : jsonReader.nextInt();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022589819191611L))) {
                        instance.name = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022624178929979L))) {
                        // Unlike the string branches there is no null check here; the value,
                        // including a JSON null, goes straight to the nested adapter, and what
                        // happens then is up to that adapter.
                        instance.owner = deviceParamsAdapter.read(jsonReader);
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022662833635643L))) {
                        instance.title = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022688603439419L))) {
                        instance.settings = wxPayInfoAdapter.read(jsonReader);
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022748732981563L))) {
                        instance.preferences = orderQueryResponseAdapter.read(jsonReader);
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022804567556411L))) {
                        instance.layout = alipayOrderAdapter.read(jsonReader);
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022864697098555L))) {
                        instance.theme = orderQueryResultAdapter.read(jsonReader);
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022920531673403L))) {
                        instance.cache = ageVerificationAdapter.read(jsonReader);
                    } else if (fieldName.equals(StringTable2.decodeString(-6240022972071280955L))) {
                        instance.email = jsonReader.peek() == JsonToken.NULL ? null : jsonReader.nextString();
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
         * value must be non-null. version is always written as a number, while a null name, title
         * or email is written as null or dropped, depending on serializeNulls.
         */
        @Override
        public void write(JsonWriter jsonWriter, Profile value) throws IOException {
            jsonWriter.beginObject();

            jsonWriter.name(StringTable2.decodeString(-6240022130257690939L)).value(value.version);
            jsonWriter.name(StringTable2.decodeString(-6240022151732527419L)).value(value.name);

            // A nested field is written only when it is non-null, so the nested adapters never
            // receive null from here. A missing nested field reads back as null because read never
            // assigns it.
            if (value.owner != null) {
                jsonWriter.name(StringTable2.decodeString(-6240022186092265787L));
                deviceParamsAdapter.write(jsonWriter, value.owner);
            }

            jsonWriter.name(StringTable2.decodeString(-6240022224746971451L)).value(value.title);

            if (value.settings != null) {
                jsonWriter.name(StringTable2.decodeString(-6240022250516775227L));
                wxPayInfoAdapter.write(jsonWriter, value.settings);
            }

            if (value.preferences != null) {
                jsonWriter.name(StringTable2.decodeString(-6240022310646317371L));
                orderQueryResponseAdapter.write(jsonWriter, value.preferences);
            }

            if (value.layout != null) {
                jsonWriter.name(StringTable2.decodeString(-6240022366480892219L));
                alipayOrderAdapter.write(jsonWriter, value.layout);
            }

            if (value.theme != null) {
                jsonWriter.name(StringTable2.decodeString(-6240022426610434363L));
                orderQueryResultAdapter.write(jsonWriter, value.theme);
            }

            if (value.cache != null) {
                jsonWriter.name(StringTable2.decodeString(-6240022482445009211L));
                ageVerificationAdapter.write(jsonWriter, value.cache);
            }

            jsonWriter.name(StringTable2.decodeString(-6240022533984616763L)).value(value.email);
            jsonWriter.endObject();
        }
    }
}
