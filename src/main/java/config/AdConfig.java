/*
 * Mutable static settings shared across the app: string slot ids, integer switches, timing values,
 * and the company name and contact number used by the About and Contact screens.
 */
package config;

// 广告与联系方式配置
public class AdConfig {
    public static String appId = "5000001";
    public static String pangleCodeId = "887000001";
    public static String homeSlotId = "100000001";
    public static String featureSlotId = "100000002";
    public static String bannerSlotId = "100000003";
    public static String splashSlotId = "100000004";

    // 1 = 开启
    public static int adEnabled = 1;
    public static int homeEnabled = 1;
    public static int featureEnabled = 1;
    public static int bannerEnabled = 1;
    public static int splashEnabled = 1;

    // 间隔（分钟）
    public static int homeIntervalMinutes = 3;
    public static int featureIntervalMinutes = 3;
    public static int bannerIntervalMinutes = 1;
    public static int homeResetOnStart = 1;
    public static int featureStartDelayMinutes = 0;

    public static String company = "示例科技有限公司";
    public static String qq = "10000";
}
