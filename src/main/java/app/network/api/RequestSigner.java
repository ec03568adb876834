/*
 * Builds an HMAC request signature from a request's method, selected headers, path and sorted
 * query parameters. buildHeaders is the instance entry point: it stamps one formatted timestamp
 * into both the caller's headers and the returned map, then calls buildSignature, which runs
 * signWith, then buildRequestString, then hmacHex. buildRequestString joins a method line, a
 * fixed-header block from buildCanonicalRequest, the prefix-filtered headers from canonicalHeaders
 * and the path-plus-query block from buildSignedString. The appKey and appSecret held by an
 * instance are its only state, and the static helpers share none.
 */
package app.network.api;

import app.json.CodecUtils;

import app.strings.StringTable2;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * RequestSigner —— HTTP 请求签名工具。
 *
 * <p>把请求方法、请求头、路径和查询参数拼成待签名字符串，
 * 用 appSecret 做 HMAC，生成签名相关的请求头。
 */
public class RequestSigner {

    public static final String signerConstant1 = StringTable2.decodeString(-6240066140787573051L);
    public static final String signerConstant2 = StringTable2.decodeString(-6240066166557376827L);
    public static final String signerConstant3 = StringTable2.decodeString(-6240066218096984379L);
    public static final String signerConstant4 = StringTable2.decodeString(-6240066243866788155L);
    public static final String signerConstant5 = StringTable2.decodeString(-6240066265341624635L);
    public static final String signerConstant6 = StringTable2.decodeString(-6240066321176199483L);
    public static final String signerConstant7 = StringTable2.decodeString(-6240066377010774331L);
    private final static String internalConstant1 = StringTable2.decodeString(-6240066437140316475L);
    private final static String internalConstant2 = StringTable2.decodeString(-6240066574579269947L);

    // ========== 类成员状态 =========================================================
    private final String appKey;
    /**
     * appSecret is used only as the HMAC key, reached through buildSignature and hmacHex; appKey,
     * by contrast, is copied into the result string as is.
     */
    private final String appSecret;        // HMAC 使用的密钥

    /**
     * 构造一个签名器。
     * @param appKey 拼进签名结果的 key
     * @param appSecret HMAC 密钥
     */
    public RequestSigner(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * 把 key 转小写后以 separator 开头的请求头，按 key 字典序拼接。
     * @param headers          请求头，可为 null
     * @param separator         用来过滤 key 的前缀
     * @return 拼接后的字符串
     */
    public static String canonicalHeaders(final Map<String, String> headers, final String separator) {
        // A null header map returns a fixed string-table value without iterating anything.
        if (headers == null) {
            return StringTable2.decodeString(-6240066106427834683L);
        }
        // 用 TreeMap 按 key 字典序排序
        final TreeMap<String, String> canonicalHeader = new TreeMap<>();
        String key;
        String value;

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Keys are lower-cased with the default locale before the prefix test, so the
            // separator must be given in lower case to match, while values keep their case. Keys
            // that differ only in case collapse to one entry, and whichever the map iterates last
            // wins.
            key = entry.getKey().toLowerCase();
            value = entry.getValue();
            if (key.startsWith(separator)) {
                canonicalHeader.put(key, value);
            }
        }

        // 每项按 key、':'、value、结尾串的顺序拼接
        final StringBuilder sb = new StringBuilder();
        // TreeMap iterates in ascending key order, so the output does not depend on the input
        // map's order. For example, matching keys b=2 and a=1 give the a:1 segment, then the b:2
        // segment, each followed by the terminator constant.
        for (Map.Entry<String, String> entry : canonicalHeader.entrySet()) {
            sb.append(entry.getKey());
            sb.append(':');
            sb.append(entry.getValue());
            sb.append(StringTable2.decodeString(-6240066110722801979L));
        }
        return sb.toString();
    }

    /**
     * 根据「方法名 + 请求头 + 路径 + 查询参数」构建待签名字符串。
     *
     * @param method  请求方法名
     * @param resourcePath 请求路径
     * @param headers      请求头，可为 null
     * @param params 请求参数，可空
     * @return String 待签名字符串
     */
    public static String buildRequestString(String method,
                                            String resourcePath,
                                            Map<String, String> headers,
                                            Map<String, List<String>> params) {
        // The method name is copied verbatim, with no case change, and followed by a string-table
        // separator.
        StringBuilder stringToSign = new StringBuilder().append(method).append(StringTable2.decodeString(-6240065805780123963L));

        // 把 headers 复制进 HashMap，部分 key 换成统一写法
        Map<String, String> lowCasedHeaders = new HashMap<>();
        if (headers != null) {
            for (String key : headers.keySet()) {
                String lowerKey = key;
                // Three specific header names are matched case-insensitively and rewritten to one
                // fixed spelling, so buildCanonicalRequest can find them with exact-key lookups.
                // The checks run in sequence on lowerKey, so a name rewritten by one check is then
                // tested by the next, and all other keys keep their case.
                if (key.equalsIgnoreCase(StringTable2.decodeString(-6240065814370058555L))) {
                    lowerKey = StringTable2.decodeString(-6240065835844895035L);
                }
                if (lowerKey.equalsIgnoreCase(StringTable2.decodeString(-6240065857319731515L))) {
                    lowerKey = StringTable2.decodeString(-6240065913154306363L);
                }
                if (lowerKey.equalsIgnoreCase(StringTable2.decodeString(-6240065968988881211L))) {
                    lowerKey = StringTable2.decodeString(-6240066020528488763L);
                }
                // If two input keys end up with the same spelling, the one iterated later
                // overwrites the earlier one.
                lowCasedHeaders.put(lowerKey, headers.get(key));
            }
        }

        // 依次拼接：① 固定请求头段 ② 按前缀过滤的请求头 ③ 资源路径+查询参数
        stringToSign.append(
                buildCanonicalRequest(lowCasedHeaders, params)
        ).append(StringTable2.decodeString(-6240066072068096315L));
        // canonicalHeaders lower-cases keys again, so the mixed-case keys kept above still reach
        // its prefix filter.
        stringToSign.append(canonicalHeaders(lowCasedHeaders, StringTable2.decodeString(-6240066080658030907L)));
        // The path and sorted query are appended straight after the header block, and no separator
        // is added between them here.
        stringToSign.append(buildSignedString(resourcePath, params));
        return stringToSign.toString();
    }

    /**
     * 拼接三个固定请求头的值；第三段优先取查询参数里的值，其次取请求头。
     */
    private static String buildCanonicalRequest(Map<String, String> lowCasedHeaders,
                                                Map<String, List<String>> params) {
        StringBuilder canonicalStringBuilder = new StringBuilder();

        // A missing header contributes nothing, but its separator is still appended, so the block
        // always has the same separators and the slots stay aligned.
        if (lowCasedHeaders != null && lowCasedHeaders.get(StringTable2.decodeString(-6240065432117969211L)) != null) {
            canonicalStringBuilder.append(lowCasedHeaders.get(StringTable2.decodeString(-6240065483657576763L)));
        }
        canonicalStringBuilder.append(StringTable2.decodeString(-6240065535197184315L));

        if (lowCasedHeaders != null && lowCasedHeaders.get(StringTable2.decodeString(-6240065543787118907L)) != null) {
            canonicalStringBuilder.append(lowCasedHeaders.get(StringTable2.decodeString(-6240065599621693755L)));
        }
        canonicalStringBuilder.append(StringTable2.decodeString(-6240065655456268603L));

        // For the third slot, a query parameter value takes precedence; the header is used only
        // when that parameter is absent or has no values.
        String value = firstValue(params);
        if (value != null) {
            canonicalStringBuilder.append(value);
        } else if (lowCasedHeaders != null && lowCasedHeaders.get(StringTable2.decodeString(-6240065664046203195L)) != null) {
            canonicalStringBuilder.append(lowCasedHeaders.get(StringTable2.decodeString(-6240065685521039675L)));
        }
        return canonicalStringBuilder.toString();
    }

    /**
     * 拼「资源路径 + 排序后的查询参数」段。
     */
    private static String buildSignedString(String resourcePath, Map<String, List<String>> params) {
        StringBuilder resourcePathStringBuilder = new StringBuilder();
        resourcePathStringBuilder.append(resourcePath);
        // With null params, only the path is emitted. With an empty map, the query separator is
        // still appended, followed by the value joinWith returns for an empty list.
        if (params != null) {
            resourcePathStringBuilder.append(StringTable2.decodeString(-6240065762830451003L));
            List<String> paramStringList = new ArrayList<String>(params.size());
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                String key = param.getKey();
                List<String> values = param.getValue();
                if (values == null || values.isEmpty()) {
                    // A null or empty value list contributes the bare key exactly once.
                    paramStringList.add(key); // 只有 key 没有 value 的参数
                    continue;
                }
                for (String value : values) {
                    // Each value becomes its own entry, so a key with values [x, y] gives two
                    // formatted entries, while a null value inside the list gives the bare key.
                    paramStringList.add(value == null ? key :
                            String.format(StringTable2.decodeString(-6240065771420385595L), key, value));
                }
            }
            // The formatted entries are sorted as whole strings by String's natural order, so the
            // result does not depend on map iteration order.
            Collections.sort(paramStringList);
            resourcePathStringBuilder.append(joinWith(StringTable2.decodeString(-6240065797190189371L), paramStringList));
        }
        return resourcePathStringBuilder.toString();
    }

    /**
     * 组装签名结果：固定前缀 + appKey + 分隔串 + 签名。
     * @param appKey 拼进结果的 key
     * @param appSecret HMAC 密钥
     * @return 签名结果字符串
     */
    public static String buildSignature(String appKey, String appSecret, String method,
                                        Map<String, String> header, String path,
                                        Map<String, List<String>> params) {
        // The result is a fixed prefix, appKey, a separator and the hex-style text from signWith,
        // concatenated with no escaping.
        return StringTable2.decodeString(-6240064852297384251L) + appKey + StringTable2.decodeString(-6240064869477253435L) + signWith(appSecret, method, header, path, params);
    }

    // -------- 一组小工具 --------
    /** 取出参数 Map 中固定 key 的第一个值，无值则返回 null */
    private static String firstValue(Map<String, List<String>> params) {
        if (params == null) {
            return null;
        }
        // Only the first value of the fixed parameter is used in this slot, though
        // buildSignedString still includes all of its values.
        List<String> value = params.get(StringTable2.decodeString(-6240065706995876155L));
        if (value == null || value.isEmpty()) {
            return null;
        }
        return value.get(0);
    }

    /**
     * 把 Date（为空则取当前时间）按固定格式和时区格式化。
     * @param date 可空
     * @return 格式化后的时间字符串
     */
    public static String formatDate(Date date) {
        // A null date means the current time, so buildHeaders gets a fresh timestamp on each call.
        if (date == null) {
            date = new Date();
        }
        // A new SimpleDateFormat is made on each call, so no formatter state is shared between
        // threads, and Locale.ENGLISH keeps text fields independent of the device locale. An
        // unrecognised zone ID makes TimeZone.getTimeZone fall back to GMT.
        TimeZone tz = TimeZone.getTimeZone(StringTable2.decodeString(-6240065015506141499L));
        SimpleDateFormat sdf = new SimpleDateFormat(StringTable2.decodeString(-6240064878067188027L), Locale.ENGLISH);
        sdf.setTimeZone(tz);
        return sdf.format(date);
    }
    /** 路径为空则返回默认路径 */
    private String orDefault(String path) {
        // Null and empty paths both map to the same decoded default, so an empty path is never
        // what gets signed.
        return path == null || path.isEmpty() ? StringTable2.decodeString(-6240064740628234555L) : path;
    }

    /** 把 `Map<String,String>` 转为 `Map<String,List<String>>` */
    private Map<String, List<String>> toMultiValueMap(Map<String, String> headers) {
        // Each entry becomes a one-element list. A null value becomes a list holding null, which
        // buildSignedString then renders as the bare key.
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                List<String> values = new ArrayList<String>();
                values.add(value);
                map.put(key, values);
            }
        }
        return map;
    }

    /**
     * 把参数 Map 转为排序后的查询串。
     * @param params 参数
     * @return 拼接后的查询串
     */
    private static String canonicalQuery(Map<String, List<String>> params) {
        // params and every value list must be non-null here; an empty list adds the bare key.
        List<String> query = new ArrayList<String>();
        for (String key : params.keySet()) {
            List<String> values = params.get(key);
            if (values.isEmpty()) {
                query.add(key);
                continue;
            }
            for (String v : values) {
                // Each entry is the key, a string-table separator and the value, and sorting then
                // works on these combined strings.
                query.add(key + StringTable2.decodeString(-6240066119312736571L) + v);
            }
        }
        Collections.sort(query);
        String separator = StringTable2.decodeString(-6240066127902671163L);
        return joinWith(separator, query);
    }

    /**
     * 签名计算：
     *   1. buildRequestString 拼出待签名字符串；
     *   2. 用 appSecret 对其做 HMAC。
     */
    private static String signWith(String appSecret,
                                   String method,
                                   Map<String, String> headers,
                                   String path,
                                   Map<String, List<String>> params) {
        // In buildHeaders, this headers map already carries the timestamp entry, so the timestamp
        // is part of the signed text.
        String requestString = buildRequestString(method, path, headers, params);
        return hmacHex(requestString, appSecret);
    }

    /**
     * 把字符串列表按指定分隔串拼成一个字符串。
     * @param separator 分隔串
     * @param values 为空时返回固定的空值串
     */
    private static String joinWith(String separator, List<String> values) {
        // Null and empty lists both return a fixed string-table value. For [a, b, c], the result
        // is a, sep, b, sep, c, with no trailing separator.
        if (values == null || values.isEmpty()) {
            return StringTable2.decodeString(-6240066136492605755L);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i));
            if (i != values.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * 计算 HMAC 并交给 CodecUtils 编码为字符串。
     *
     * @param data 待签名字符串
     * @param key   HMAC 密钥
     * @return 编码后的签名
     */
    public static String hmacHex(String data, String key) {
        try {
            // The algorithm name, key charset, key-spec algorithm and data charset all come from
            // the string table. A new Mac per call means concurrent callers share no Mac state,
            // and a null key throws NullPointerException at getBytes.
            String algorithm = StringTable2.decodeString(-6240065032686010683L);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StringTable2.decodeString(-6240065079930650939L)), StringTable2.decodeString(-6240065105700454715L)));
            return CodecUtils.encodeHex(mac.doFinal(data.getBytes(StringTable2.decodeString(-6240065152945094971L))));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(StringTable2.decodeString(-6240065178714898747L));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(StringTable2.decodeString(-6240065286089081147L));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(StringTable2.decodeString(-6240065376283394363L));
        }
    }

    /**
     * 生成签名相关的请求头：当前时间戳与签名结果。
     * 时间戳也会写入传入的请求头 Map，参与签名计算。
     *
     * @param method 方法名
     * @param path 资源路径，为空时用默认路径
     * @param userHeaders 请求头，可空（为空时新建）
     * @param queryParams 查询参数，可空
     * @return 含时间戳与签名的 Map
     */
    public Map<String, String> buildHeaders(String method,
                                            String path,
                                            Map<String, String> userHeaders,
                                            Map<String, String> queryParams) {
        Map<String, String>                 returnHeaders = new HashMap<String, String>();
        // One timestamp is generated and used for both the returned header and the signed header,
        // so the two always match.
        String                              timestamp    = formatDate(null);
        returnHeaders.put(StringTable2.decodeString(-6240064749218169147L), timestamp);

        // A non-null userHeaders map is modified in place and gains the timestamp entry; when it
        // is null, a new map is used and then discarded.
        Map<String, String>                 headers      = userHeaders == null ? new HashMap<String, String>() : userHeaders;
        headers.put(StringTable2.decodeString(-6240064770693005627L), timestamp);
        // Query parameters become single-value lists, so through this entry point each key carries
        // exactly one value.
        String                              signature    = buildSignature(appKey, appSecret, method, headers, orDefault(path),
                toMultiValueMap(queryParams));
        // The returned map holds only the timestamp and signature entries, so the caller must
        // merge them with its own headers.
        returnHeaders.put(StringTable2.decodeString(-6240064792167842107L), signature);
        return returnHeaders;
    }
}
