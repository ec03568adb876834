package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置存储类，用于管理应用的配置数据存储
 * 采用单例模式确保全局唯一实例
 */
public class PreferenceStore {
    // 单例实例
    private static PreferenceStore instance;

    // 上下文和偏好设置对象
    private Context context;
    private SharedPreferences prefs;

    /**
     * 私有构造器，确保单例模式
     * @param context 用于获取应用上下文
     */
    private PreferenceStore(Context context) {
        // Keeps the application context so the singleton never holds the Activity it was first
        // called with.
        this.context = context.getApplicationContext();
        initPreferences();
    }

    /**
     * 获取单例实例
     * @param context 上下文
     * @return PreferenceStore实例
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        // Lazy creation under the class lock; only the first caller's context is used and later
        // ones are ignored. A null context on the first call throws in the constructor.
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * 初始化偏好设置
     */
    private void initPreferences() {
        // One private file shared by every caller of this store; renaming it starts from empty
        // values.
        prefs = context.getSharedPreferences("p_v_s", Context.MODE_PRIVATE);
    }

    /**
     * 获取布尔值
     * @param key 键名
     * @return 布尔值，默认为false
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * 获取整数值
     * @param key 键名
     * @return 整数值，默认为0
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * 获取字符串值
     * @param key 键名
     * @return 字符串值，默认为空字符串
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * 获取字符串值（带默认值）
     * @param key 键名
     * @param defaultValue 默认值
     * @return 字符串值
     */
    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * 存储布尔值
     * @param key 键名
     * @param value 布尔值
     */
    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk asynchronously, so a process death
        // right after may lose the write.
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * 存储整数值
     * @param key 键名
     * @param value 整数值
     */
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * 存储字符串值
     * @param key 键名
     * @param value 字符串值
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
