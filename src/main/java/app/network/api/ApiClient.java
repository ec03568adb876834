/*
 * Builds one process-wide HTTP client and hands each public request method's payload and callback,
 * together with the shared service interface, to a new ExtendedRequester. The singleton holder's
 * class initialisation runs the private constructor once. That constructor builds an OkHttp
 * client, wraps it in Retrofit with the custom JSON converter factory and an RxJava2 call adapter,
 * and keeps the generated service. Request bodies pass through RequestConverter as UTF-8 JSON.
 * Response bodies pass through ResponseConverter, which decrypts them with the fixed key and IV,
 * URL-decodes them and then parses them with Gson, while DNS lookups go through DnsResolver, which
 * places IPv4 addresses first.
 */
package app.network.api;

import android.text.TextUtils;
import android.util.Log;

import app.common.util.AesFileUtils;
import app.network.ApiConstants;
import app.network.callback.ErrorCallback;
import app.network.callback.EventCallback;
import app.model.json.AccountInfo;
import app.model.json.DeviceInfo;
import app.model.json.Details;
import app.model.json.Labels;
import app.model.json.ProfileRecord;
import app.model.json.TextRecord;
import app.network.request.ApiService;
import app.network.request.ExtendedRequester;
import app.json.GsonFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import app.strings.StringTable2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * ApiClient 是应用与后端进行 HTTP 通信的入口类。
 *
 * <p>通过静态内部类 {@link SingletonHolder} 实现单例；
 * 对外提供的各请求方法都交由 {@link ExtendedRequester} 完成。
 */
public class ApiClient {

    /** Retrofit 生成的接口实例 */
    private ApiService service;

    /**
     * 获取全局唯一 ApiClient 实例。
     * @return ApiClient
     */
    public static ApiClient getInstance() {
        // Touching SingletonHolder here triggers its class initialisation on the first call, so
        // the client and service are built once and lazily; every later call returns that same
        // object.
        return SingletonHolder.instance;
    }

    /** 私有构造：初始化 Retrofit */
    private ApiClient() {
        // The service field is set only here, so getService and every request method depend on
        // construction having finished, which the holder's static initialiser ensures before
        // instance is visible.
        initService();
    }

    /**
     * 使用 OkHttp 构建 HTTP 客户端，并配置超时、Dns、重试和并发策略。
     *
     * @return 构建好的 OkHttpClient
     */
    private OkHttpClient createHttpClient() {
        // Locking on the class object serialises client construction with any other code that
        // synchronises on ApiClient.class.
        synchronized (ApiClient.class) {
            // Connect, read and write are each capped at 20 seconds. Redirects are not followed,
            // so a 3xx response comes back as is, and OkHttp may retry after a connection failure.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .dns(new DnsResolver())
                    .followRedirects(false);

            OkHttpClient client = builder.build();
            // With at most one request overall and one per host, asynchronous calls queued through
            // this client run one at a time; raising either limit lets them overlap.
            client.dispatcher().setMaxRequestsPerHost(1);
            client.dispatcher().setMaxRequests(1);
            return client;
        }
    }

    /**
     * 使用 Retrofit 组装 HTTP 客户端和自定义转换器，
     * 生成用于发请求的 {@link ApiService} 实例。
     */
    private void initService() {
        // With JsonConverterFactory as the only converter factory, every body parameter and every
        // response body of ApiService goes through Gson and the decrypting response path; the
        // RxJava2 adapter lets service methods return RxJava2 types.
        Retrofit client = new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .client(this.createHttpClient())
                .addConverterFactory(ApiClient.JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = client.create(ApiService.class);
    }

    /** 输出一条警告日志 */
    private static void logWarning(String message) {
        // The log tag and the message prefix both come from the string table, and the message is
        // appended after the prefix.
        Log.w(StringTable2.decodeString(-6240064663318823227L), StringTable2.decodeString(-6240064680498692411L) + message);
    }

    /**
     * Each request method creates a new ExtendedRequester for every call and passes it the shared
     * service, so no requester state carries over between calls; this one delegates to
     * sendPayload.
     */
    public void fetchDetail(Labels event, EventCallback callback) {
        (new ExtendedRequester()).sendPayload(this.getService(), event, callback);
    }

    /**
     * Unlike the other request methods, this one reports through an ErrorCallback rather than an
     * EventCallback.
     */
    public void submitRecord(Details code, ErrorCallback errorCallback) {
        (new ExtendedRequester()).sendStatus(this.getService(), code, errorCallback);
    }

    public void fetchList(AccountInfo data, EventCallback callback) {
        (new ExtendedRequester()).sendDetail(this.getService(), data, callback);
    }

    /**
     * 返回内部 ApiService。
     * @return ApiService 接口对象
     */
    public ApiService getService() {
        return service;
    }

    public void uploadTask(DeviceInfo device, EventCallback callback) {
        (new ExtendedRequester()).sendOrder(this.getService(), device, callback);
    }

    /**
     * uploadTask and deleteTask take the same DeviceInfo type but route it to sendOrder and
     * sendRefund respectively.
     */
    public void deleteTask(DeviceInfo device, EventCallback callback) {
        (new ExtendedRequester()).sendRefund(this.getService(), device, callback);
    }

    public void updateItem(TextRecord event, EventCallback callback) {
        (new ExtendedRequester()).request(this.getService(), event, callback);
    }

    public void cancelTask(ProfileRecord dto, EventCallback callback) {
        (new ExtendedRequester()).sendCancel(this.getService(), dto, callback);
    }

    /**
     * 单例持有者：利用类加载机制保证线程安全的单例初始化。
     */
    public static final class SingletonHolder {

        /** ApiClient 实例，首次访问 SingletonHolder 时初始化 */
        public static final ApiClient instance = new ApiClient();

        private SingletonHolder() {
        }
    }

    /**
     * 自定义 Retrofit 转换器工厂：请求体用 Gson 序列化为 JSON，
     * 响应体先经 AesFileUtils 处理并做 URL 解码，再由 Gson 反序列化。
     */
    public static class JsonConverterFactory extends Converter.Factory {

        /** 执行 JSON 读写的 Gson 实例 */
        private final Gson gson;

        /** 私有构造器，外部通过 create() 创建 */
        private JsonConverterFactory(Gson gson) {
            // Failing fast here means a null Gson from GsonFactory surfaces while ApiClient is
            // being constructed, not on the first request.
            if (gson == null) {
                throw new NullPointerException(StringTable2.decodeString(-6240064607484248379L));
            } else {
                this.gson = gson;
            }
        }

        /**
         * 使用 GsonFactory 提供的 Gson 创建工厂。
         * @return 工厂实例
         */
        public static ApiClient.JsonConverterFactory create() {
            // Every converter made by this factory shares this one Gson, together with whatever
            // adapters GsonFactory registers.
            return new ApiClient.JsonConverterFactory(GsonFactory.getGsonWithAdapters());
        }

        /**
         * 根据请求数据类型，返回把对象写成 JSON 请求体的转换器。
         */
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations,
                                                              Retrofit retrofit) {
            // The adapter is resolved when Retrofit asks for the converter and is then reused on
            // every convert call of that converter.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new ApiClient.JsonConverterFactory.RequestConverter<>(gson, adapter);
        }

        /**
         * 根据响应类型，返回把响应体转为目标对象的转换器。
         */
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                Annotation[] annotations,
                                                                Retrofit retrofit) {
            // No adapter is pre-resolved on the response side, so Gson resolves the target type on
            // each fromJson call.
            return new ApiClient.JsonConverterFactory.ResponseConverter<>(gson, type);
        }

        // ---------- 静态内部类：响应体转换器 ----------
        public static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
            private final Gson gson; // 反序列化依赖的 Gson
            private final Type  type;

            public ResponseConverter(Gson gson, Type type) {
                this.gson = gson;
                this.type = type;
            }

            /**
             * 从网络 ResponseBody → 目标对象。
             * @param response ResponseBody
             * @return 泛型对象 T
             */
            @Override
            public T convert(ResponseBody response) throws IOException {
                // string() reads the whole body into memory and consumes it, so the body cannot be
                // read again after this point.
                String respStr = response.string();
                // The whole body is passed to decrypt with the fixed key and IV from ApiConstants,
                // so the server must send bodies in that encrypted form.
                respStr = AesFileUtils.decrypt(respStr, ApiConstants.ENCRYPT_KEY, ApiConstants.ENCRYPT_IV);
                try {
                    // The decrypted text is URL-decoded with a charset named in the string table.
                    // URLDecoder also turns '+' into a space, so %7B%22a%22%3A1%7D becomes
                    // {"a":1}. If the charset is unsupported, the exception is swallowed and the
                    // undecoded text goes on to parsing.
                    respStr = URLDecoder.decode(respStr, StringTable2.decodeString(-6240064581714444603L));
                } catch (UnsupportedEncodingException ignored) {
                }
                // A null string at this point is returned as a null result instead of being handed
                // to Gson.
                if (respStr == null) {
                    return null;
                }
                // Gson parses with the Retrofit-declared return type, so generic types such as a
                // list of records keep their element type.
                return gson.fromJson(respStr, type);
            }
        }

        // ---------- 静态内部类：请求体转换器 ----------
        public static final class RequestConverter<T> implements Converter<T, RequestBody> {
            /**
             * The media type is parsed from a string-table constant once per converter instance
             * and becomes the body's content type.
             */
            private final MediaType mediaType = MediaType.parse(StringTable2.decodeString(-6240064444275491131L));
            private final Gson gson;
            private final TypeAdapter<T> adapter;

            public RequestConverter(Gson gson, TypeAdapter<T> adapter) {
                this.gson   = gson;
                this.adapter = adapter;
            }

            /**
             * 使用 Gson 的 JsonWriter 把对象流式写入 Buffer，再读作字节串构造 Body。
             * @param value 请求体实例
             */
            @Override
            public RequestBody convert(T value) throws IOException {
                Buffer buffer = new Buffer();
                // Wrapping the Buffer's output stream in a UTF-8 writer makes the JSON bytes UTF-8
                // whatever the platform default charset is.
                OutputStreamWriter osw = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(osw);
                adapter.write(jsonWriter, value);
                // Closing the JsonWriter flushes and closes the underlying writer, pushing
                // buffered characters into the Buffer; reading before this could give a truncated
                // body.
                jsonWriter.close();
                // readByteString drains the Buffer into an immutable byte string, so the resulting
                // body can be written more than once.
                return RequestBody.create(mediaType, buffer.readByteString());
            }
        }
    }

    /**
     * 自定义 Dns：把解析到的 IPv4 地址排在 IPv6 地址之前。
     */
    public static class DnsResolver implements Dns {
        private DnsResolver() {
        }

        /**
         * @param hostname 域名
         * @return IPv4 在前的 InetAddress 列表；域名为空或解析抛出 NullPointerException 时改用 Dns.SYSTEM
         * @throws UnknownHostException 无法解析时抛出
         */
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // A null or empty host name skips the custom ordering and is left to the system
            // resolver.
            if (TextUtils.isEmpty(hostname)) {
                return Dns.SYSTEM.lookup(hostname);
            } else {
                try {
                    // getAllByName throws UnknownHostException for a name it cannot resolve, and
                    // that exception propagates to OkHttp unchanged.
                    InetAddress[] inetAddresses = InetAddress.getAllByName(hostname);
                    // IPv4 地址插到最前，其余地址追加到末尾
                    List<InetAddress> inetAdds = new ArrayList<>();
                    for (InetAddress ipAdd : inetAddresses) {
                        if (ipAdd instanceof Inet4Address) {
                            // Each IPv4 address is inserted at index 0, which puts IPv4 before
                            // IPv6 but reverses the IPv4 addresses among themselves. For resolver
                            // output [v4a, v6a, v4b], the list goes [v4a], then [v4a, v6a], then
                            // [v4b, v4a, v6a].
                            inetAdds.add(0, ipAdd);
                        } else {
                            inetAdds.add(ipAdd);
                        }
                    }
                    return inetAdds;
                } catch (NullPointerException exception) {
                    // Only a NullPointerException from the lookup falls back to the system
                    // resolver; other runtime exceptions propagate.
                    return Dns.SYSTEM.lookup(hostname);
                }
            }
        }
    }
}
