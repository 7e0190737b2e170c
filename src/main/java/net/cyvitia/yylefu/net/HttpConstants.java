package net.cyvitia.yylefu.net;

public class HttpConstants {

    private static final String HOST = "http://cms.example:95";

    public static final int TYPE_COMMAND = 1;   // JSON 命令接口
    public static final int TYPE_UPLOAD = 2;    // 文件上传

    private static final String PUBKEY = "yylefu-android";
    private static final String PRIVATE_KEY = "yylefu-private";

    public static String getUrl(int type) {
        switch (type) {
            case TYPE_UPLOAD:
                return HOST + "/api/upload";
            default:
                return HOST + "/api/command";
        }
    }

    public static String getPubkey() {
        return PUBKEY;
    }

    public static String getPrivateKey() {
        return PRIVATE_KEY;
    }
}
